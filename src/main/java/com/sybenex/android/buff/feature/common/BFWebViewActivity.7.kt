package com.sybenex.android.buff.feature.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUrlUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.listener.OnWebViewUrlHandleListener
import com.sybenex.android.buff.event.OnPaymentSchemeEventListener
import com.sybenex.android.buff.event.OnSchemeEventListener
import com.sybenex.android.buff.event.OnWebChromeClientListener
import com.sybenex.android.buff.event.OnWebViewClientListener
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.my.MyCoinHistoryActivity
import com.sybenex.android.buff.feature.my.MyTabFragment
import com.sybenex.android.buff.feature.my.MyTicketHistoryActivity
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity
import com.sybenex.android.buff.feature.my.MyViewAllActivity
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

@AndroidEntryPoint
open class BFWebViewActivity : BaseCheckAccessActivity(), OnWebViewClientListener, OnWebChromeClientListener, OnSchemeEventListener, OnWebViewUrlHandleListener, OnPaymentSchemeEventListener, OnLoginAndLogoutObserver {

    /**
     * Compared with the handled url at the end of showNativeActivity to decide whether this
     * activity finishes.
     */
    var originalUrl: String? = null

    enum class WebViewType {
        SERIES_TYPE,
        EVENTS_TYPE,
        CHARGE_GIVE_TYPE,
        LOGIN_TYPE,
        TICKET_TYPE,
        MY_TICKET_HISTORY,
        TAG_TYPE,
        CHARGE_USED_TYPE,
        MY_TICKET_HISTORY_USED
    }

    @Throws(UnsupportedEncodingException::class)
    private fun showNativeActivity(context: Context, url: String, type: WebViewType) {
        var result = true
        val uri = Uri.parse(url)
        var intent: Intent? = null
        when (type) {
            WebViewType.SERIES_TYPE -> {
                val list: List<Any?> = BFUrlUtils.getUrlSplited(url)
                intent = Intent(context, SeriesHomeActivity::class.java)
                when (list.size) {
                    1 -> {
                        try {
                            // A non-Int first segment shows an error dialog and returns. The
                            // activity closes when OK is pressed.
                            intent.putExtra("seriesIdx", list[0] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }
                        // A ticketCode that is not numeric is dropped silently, and the series
                        // still opens.
                        val ticketCode = uri.getQueryParameter("ticketCode")
                        if (ticketCode != null && ticketCode.isNotEmpty()) {
                            try {
                                intent.putExtra("ticketCode", ticketCode.toInt())
                            } catch (e: Exception) {
                            }
                        }
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    2 -> {
                        try {
                            intent.putExtra("seriesIdx", list[0] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "작품 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }
                        try {
                            intent.putExtra("episodeIdx", list[1] as Int)
                        } catch (e: Exception) {
                            BFAlertDialogUtils.show(this@BFWebViewActivity, null, "화차 정보를 확인할 수 없습니다.", "확인", object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    finish()
                                    return super.onClickOk(dialog, which)
                                }
                            })
                            return
                        }

                        // The flag is passed as the string "true", not as a Boolean extra.
                        intent.putExtra("openEpisode", true.toString())

                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                    else -> {
                        result = false
                    }
                }
            }
            WebViewType.EVENTS_TYPE -> {
                val segmentList = Uri.parse(url).path?.split("/")?.filter { it.isNotEmpty() } ?: listOf()
                var msg = Uri.parse(url).getQueryParameter("msg")
                if (msg != null) {
                    // The message is passed through URLDecoder with UTF-8. That call is the source
                    // of the declared UnsupportedEncodingException.
                    msg = URLDecoder.decode(msg, "UTF-8")
                }
                // A path of "/events/12" splits into ["events", "12"]. That link is rebuilt on the
                // home url and handled as a scheme again, and no screen is started here.
                if (segmentList.size == 2) {
                    // IDX 받으면 해당 이벤트로 이동
                    BFSchemeUtils.handleScheme(
                        this,
                        "${UserPreference.getHomeUrl(context)}/events/${segmentList[1]}"
                    )
                } else {
                    intent = Intent(context, MoreEventActivity::class.java)
                    if (msg != null) {
                        intent.putExtra("msg", msg)
                    }
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
            WebViewType.CHARGE_GIVE_TYPE -> {
                intent = Intent(context, MyCoinHistoryActivity::class.java)
                // Tab 0 is the given-coin history. CHARGE_USED_TYPE opens the same screen at tab
                // 1.
                intent.putExtra("tab", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.CHARGE_USED_TYPE -> {
                intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.LOGIN_TYPE -> {
                intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.TICKET_TYPE -> {
                intent = Intent(context, MyTicketReceivableActivity::class.java)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.MY_TICKET_HISTORY -> {
                intent = Intent(context, MyTicketHistoryActivity::class.java)
                // Index 0 selects the first history page. MY_TICKET_HISTORY_USED opens the same
                // screen with index 1.
                intent.putExtra("index", 0)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.MY_TICKET_HISTORY_USED -> {
                intent = Intent(context, MyTicketHistoryActivity::class.java)
                intent.putExtra("index", 1)
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            WebViewType.TAG_TYPE -> {
                val segmentList = uri.path?.split("/")?.filter { it.isNotEmpty() } ?: listOf()

                // An empty path returns before the result check, so nothing opens and nothing
                // finishes.
                if (segmentList.isEmpty()) return

                val currentType = uri.getQueryParameter("currentType")

                // Only index 1 is read, so a path such as "/tag/12" picks the screen by "12". A
                // path of exactly one segment is not guarded by the empty check above.
                intent = when (segmentList[1]) {
                    "waitFree", "discount", "new", "original" -> {
                        Intent(context, SeriesViewAllActivity::class.java).apply {
                            if(currentType != null) {
                                putExtra("seriesType", currentType)
                            }

                            val typeCode = when (segmentList[1]) {
                                "new" -> HomeListAdapter.NEW_ITEM // 새로운 작품
                                "waitFree" -> HomeListAdapter.ZEROTIME_ITEM // 대기 후 무료
                                "discount" -> HomeListAdapter.DISCOUNT_ITEM // 할인한 작품
                                "original" -> HomeListAdapter.ORIGINAL_ITEM // 오리지널 전용
                                else -> 0
                            }
                            // This return leaves showNativeActivity itself, not just the apply
                            // block. No screen opens and the finish step below is skipped.
                            if (typeCode == 0) return
                            putExtra("typeCode", typeCode)
                        }
                    }
                    "reads" -> {
                        Intent(context, MyReadActivity::class.java)
                            .apply {
                                // Only "webtoon" and "novel" are forwarded. Other values open the
                                // screen without a series type.
                                if(currentType != null && listOf("webtoon", "novel").contains(currentType)) {
                                    putExtra("seriesType", currentType)
                                }
                            }
                    }
                    "pins" -> {
                        // When the login check fails, the intent stays null. Result then becomes
                        // false and this activity is not finished.
                        if(BFUtils.checkLoginPopup(context)) {
                            Intent(context, MyViewAllActivity::class.java).apply {
                                putExtra("type", MyTabFragment.ViewAllType.Pins.type)
                            }
                        } else {
                            null
                        }
                    }
                    else -> {
                        // If the tag number does not parse, the tag screen still opens, but
                        // without tagIdx. It also lacks contentsType, because that extra is set
                        // inside the same try after the parse.
                        try {
                            Intent(context, TagSeriesActivity::class.java).apply {
                                // 태그 번호를 읽지 못해도 태그 화면은 연다
                                try {
                                    putExtra("tagIdx", segmentList[1].toString().toInt())
                                    if (currentType != null) {
                                        putExtra("contentsType", currentType)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }
                }

                if (intent != null) {
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                } else {
                    result = false
                }
            }
        }

        // This runs only when a screen was started or handed off. A failed cast above returns
        // early, and the dialog's OK button finishes the activity instead.
        if (result) {
            // 최초로 들어왔을 때와 originalUrl 비교해서 같을 때만 finish 해줌
            if (originalUrl == url) {
                finish()
                (context as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            } else if (url.contains("events?msg=")) {
                finish()
            }
        }
    }

    private fun checkPaymentApp(url: String, finalUrl: String?): Boolean {
        var preReturn = true
        // The first three prefixes are tested on url. The card and pay schemes are tested on
        // finalUrl.
        if (url.startsWith("ispmobile://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("ISP", url)
        } else if (url.startsWith("smartvaccinecheck://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("VACCINE", url)
        } else if (url.startsWith("intent://")) {
            /*앱 설치 팝업창*/
            showAppInstallDialog("ETC", url)
        } else if (finalUrl!!.startsWith("hdcardappcardansimclick://")) {
            showAppInstallDialog("HYUNDAI_CARD", url)
        } else if (finalUrl.startsWith("shinhan-sr-ansimclick://")) {
            showAppInstallDialog("SHINHAN_CARD", url)
        } else if (finalUrl.startsWith("mpocket.online.ansimclick://")) {
            showAppInstallDialog("SAMSUNG_CARD", url)
        } else if (finalUrl.startsWith("lottesmartpay://")) {
            showAppInstallDialog("LOTTE_CARD_PAY", url)
        } else if (finalUrl.startsWith("lotteappcard://")) {
            showAppInstallDialog("LOTTE_CARD", url)
        } else if (finalUrl.startsWith("kb-acp://")) {
            showAppInstallDialog("KB_CARD", url)
        } else if (finalUrl.startsWith("hanaansim://")) {
            showAppInstallDialog("HANA_CARD", url)
        } else if (finalUrl.startsWith("droidxantivirusweb://")) {
            showAppInstallDialog("DROIDX", url)
        } else if (finalUrl.startsWith("payco://")) {
            showAppInstallDialog("PAYCO", url)
        } else if (finalUrl.startsWith("vguardend://")) {

        } else {
            preReturn = false
        }

        return preReturn
    }

    private fun showAppInstallDialog(type: String, outerUrl: String) {
        val paymentApp = HashMap<String, String>()
        paymentApp["ISP"] = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp" // ISP
        paymentApp["HYUNDAI_CARD"] = "market://details?id=com.hyundaicard.appcard" // HYUNDAI_CARD
        paymentApp["SAMSUNG_CARD"] = "market://details?id=kr.co.samsungcard.mpocket" // SAMSUNG_CARD
        paymentApp["LOTTE_CARD_PAY"] = "market://details?id=com.lotte.lottesmartpay" // LOTTE_CARD_PAY
        paymentApp["LOTTE_CARD"] = "market://details?id=com.lcacApp" // LOTTE_CARD
        paymentApp["SHINHAN_CARD"] = "market://details?id=com.shcard.smartpay" // SHINHAN_CARD
        paymentApp["KB_CARD"] = "market://details?id=com.kbcard.cxh.appcard" // KB_CARD
        paymentApp["HANA_CARD"] = "market://details?id=com.ilk.visa3d" //HANA_CARD
        paymentApp["PAYCO"] = "market://details?id=com.nhnent.payapp" //  PAYCO
        paymentApp["DROIDX"] = "market://search?id=net.nshc.droidxantivirus" // DROIDX
        paymentApp["VACCINE"] = "market://details?id=com.TouchEn.mVaccine.webs" // VACCINE
        paymentApp["ETC"] = "market://search?q=" // ETC

        BFAlertDialogUtils.show(
            this,
            "",
            getString(R.string.txt_payment_not_app_install),
            getString(R.string.txt_install),
            getString(R.string.txt_cancel),
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    val marketUrl = if (type == "ETC") {
                        // intent:// 링크의 패키지명으로 마켓 검색
                        val packageName = try {
                            Intent.parseUri(outerUrl, Intent.URI_INTENT_SCHEME).`package`
                        } catch (e: Exception) {
                            null
                        }
                        paymentApp[type] + (packageName ?: "")
                    } else {
                        paymentApp[type]
                    }
                    // A type that has no entry in the map gives null, and then nothing is
                    // launched.
                    if (marketUrl != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)))
                    }
                    return super.onClickOk(dialog, which)
                }
            }
        )
    }

    /**
     * 현재 화면이 코인충전하기 화면인지 확인
     * url 주소에 Userpreference.getCheckHomeUrl + UserPreference.getChargeUrl 이 포함되면
     * 코인충전화면이라고 판별한다
     */
    private fun isCurrentCoinChargePage(url: String): Boolean {
        // This is a substring match, so query strings or extra path segments after the charge path
        // still count.
        return url.contains(UserPreference.getCheckHomeUrl(this) + UserPreference.getChargeUrl(this))
    }
}
