/*
 * Sends Firebase Analytics screen_view events whose screen_name is built from fixed labels plus
 * titles, types and indexes from the caller. Every public method first lazily creates the shared
 * FirebaseAnalytics instance and the shared Bundle, then hands one composed string to createGALog,
 * which overwrites the Bundle's screen_name and logs the event. Both fields live in the object for
 * the whole process, so the Context passed on the first call is the one used to obtain the
 * analytics instance. Null arguments become empty strings, so segments stay separated by
 * underscores even when a value is missing.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

object BFGALog {

    /**
     * Created on the first call of any send method; createGALog relies on it being set, so it must
     * only be reached through those methods.
     */
    private lateinit var firebaseAnalytics : FirebaseAnalytics
    /**
     * One Bundle reused for every event; only its screen_name key is ever written, so each call
     * replaces the previous value instead of adding keys.
     */
    private lateinit var params : Bundle

    fun sendGAHomeMenuLog(context: Context, menuState : String){
        // Initialization guard repeated in every public method; once the instance exists, the
        // context given to later calls is ignored.
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Only "webtoon" and "novel" log anything; any other menuState returns without sending an
        // event.
        when(menuState){
            "webtoon"->{
                createGALog("홈_웹툰")
            }

            "novel"->{
                createGALog("홈_웹소설")
            }
        }
    }

    fun sendGAHomeCurationLog(context: Context, menuState : String?, curationTitle : String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // A null menuState becomes "" and matches neither branch, so nothing is logged. With
        // "webtoon" and a null title the name is "홈_웹툰_", keeping the trailing separator.
        when(menuState ?: ""){
            "webtoon"->{
                createGALog("홈_웹툰_${curationTitle ?: ""}")
            }

            "novel"->{
                createGALog("홈_웹소설_${curationTitle ?: ""}")
            }
        }
    }

    fun sendGAHomeSeriesHomeLog(context: Context, seriesTypeName: String?, seriesTitle : String?,
    seriesIdx: String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Example: type "T", title "A" and index "7" give "컨텐츠_T_A_7"; a null index gives
        // "컨텐츠_T_A_".
        createGALog("컨텐츠_${seriesTypeName ?: ""}_${seriesTitle ?: ""}_${seriesIdx ?: ""}")
    }

    fun sendGAHomeViewerLog(context: Context, seriesTypeName: String?, seriesTitle : String?,
    seriesIdx: String?, episodeTitle: String?, episodeIdx: String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // The episode title sits before both indexes: type "T", title "A", index "7", episode "E"
        // and episode index "3" produce "컨텐츠_T_A_E_7_3".
        createGALog("컨텐츠_${seriesTypeName ?: ""}_${seriesTitle ?: ""}_${episodeTitle ?: ""}_${seriesIdx ?: ""}_${episodeIdx ?: ""}")
    }

    fun sendGAHomeCommentLog(context: Context, seriesTypeName: String?, seriesTitle : String?,
    seriesIdx: String?, episodeTitle: String?, episodeIdx: String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Same layout as the viewer name with a fixed suffix appended, so the two events differ
        // only in that last segment.
        createGALog("컨텐츠_${seriesTypeName ?: ""}_${seriesTitle ?: ""}_${episodeTitle ?: ""}_${seriesIdx ?: ""}_${episodeIdx ?: ""}_댓글")
    }

    fun sendGAHomeSelectBuyLog(context: Context, seriesTypeName: String?, seriesTitle : String?,
    seriesIdx: String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // The suffix follows the series index, unlike the previewer name below, which inserts its
        // fixed label right after the type.
        createGALog("컨텐츠_${seriesTypeName ?: ""}_${seriesTitle ?: ""}_${seriesIdx ?: ""}_선택구매")
    }

    fun sendGAHomePreviewerLog(context: Context, seriesTypeName: String?, seriesTitle : String?,
    seriesIdx: String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // The label sits between type and title: type "T", title "A" and index "7" give
        // "컨텐츠_T_일탄맛보기_A_7".
        createGALog("컨텐츠_${seriesTypeName ?: ""}_일탄맛보기_${seriesTitle ?: ""}_${seriesIdx ?: ""}")
    }

    fun sendGASearchLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("검색")
    }

    fun sendGASearchResultLog(context: Context, keyword : String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // A null keyword still logs, producing the prefix with a trailing underscore.
        createGALog("검색_결과_${keyword ?: ""}")
    }

    fun sendGAMyLog(context: Context, screenName : String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("MY_${screenName ?: ""}")
    }

    fun sendGANotiLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("알림")
    }

    fun sendGAMoaLog(context: Context, homeMenuType : String){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Only "webtoon" picks the first label; every other value, including an empty string,
        // falls to the else branch.
        when(homeMenuType) {
            "webtoon"->{
                createGALog("홈_웹툰_시간모아무료! 모아무 웹툰")
            }

            else->{
                createGALog("홈_웹소설_시간모아무료! 모아무 웹소설")
            }
        }
    }

    fun sendGANewLog(context: Context, homeMenuType : String){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // As in sendGAMoaLog, any value other than "webtoon" logs the second name.
        when(homeMenuType) {
            "webtoon"->{
                createGALog("홈_웹툰_신작 추천")
            }

            else->{
                createGALog("홈_웹소설_신작 추천")
            }
        }
    }

    fun sendGAUpdateLog(context: Context, screenName: String){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // The caller's string is sent unchanged as the screen name, with no prefix added.
        createGALog(screenName)
    }

    fun sendGARankingLog(context: Context, homeMenuType : String){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Any value other than "webtoon" logs the second ranking name.
        when(homeMenuType) {
            "webtoon"->{
                createGALog("웹툰_랭킹")
            }

            else->{
                createGALog("웹소설_랭킹")
            }
        }
    }

    fun sendGAMoreLog(context: Context, screenName : String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // A null screenName logs just the prefix followed by its underscore.
        createGALog("더보기_${screenName ?: ""}")
    }

    fun sendGAHelpCenterLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("고객센터")
    }

    fun sendGAContactLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("연재문의")
    }

    fun sendGAChargeLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("코인충전")
    }

    fun sendGAHelpSaleLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("도움말")
    }

    fun sendGAPolicyServiceLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("이용약관")
    }

    fun sendGASecessionLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("서비스해지")
    }

    fun sendGABusinessLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("사업자정보")
    }

    fun sendGALoginLog(context: Context){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        createGALog("로그인")
    }

    fun sendGATagLog(context: Context, menuState: String?, tagIdx: Int?, tagName : String?){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // Three recognised states; anything else, including null, sends nothing. A null tagIdx
        // interpolates as "", so "webtoon" with a null index and name "N" gives "웹툰_태그__N".
        when(menuState){
            "webtoon"->{
                createGALog("웹툰_태그_${tagIdx ?: ""}_${tagName ?: ""}")
            }

            "novel"->{
                createGALog("웹소설_태그_${tagIdx ?: ""}_${tagName ?: ""}")
            }

            "all"->{
                createGALog("전체_태그_${tagIdx ?: ""}_${tagName ?: ""}")
            }
        }
    }

    fun sendGASuperTicketLog(context: Context, superSubscribeTicketIdx : Int){
        if(!::firebaseAnalytics.isInitialized){
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        if(!::params.isInitialized){
            params = Bundle()
        }

        // The index is a non-null Int, so it is always appended as digits.
        createGALog("슈퍼이용권 상세_${superSubscribeTicketIdx}")
    }

    /**
     * GA 로거
     */
    private fun createGALog(value : String){
        // putString on the same key replaces the prior value, so the Bundle carries just this
        // screen name when passed to logEvent as a SCREEN_VIEW event.
        params?.putString("screen_name", value)
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
