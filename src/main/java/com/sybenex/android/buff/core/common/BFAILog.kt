/*
 * Builds analytics logs for clicks, series views and episode reads, and sends them with a session
 * id that lasts as long as calls keep arriving. Each send method starts from getCommonParams,
 * which first runs sessionCheck to renew or replace the session and then fills in the user, time,
 * device and session fields. The send method then adds its own fields. On the OPDEV server it only
 * prints the map; otherwise it posts the map through a use case taken from the Hilt entry point on
 * an IO coroutine. The one instance from getInstance holds the session state, so all callers share
 * one session.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.util.Log
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.DevicePreference
import dagger.hilt.EntryPoints
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/* AI 로그 세션 관리 및 전송 */
class BFAILog {
    /* 디버그용 로깅 */
    private var debug = BFUtils.ServerType.OPDEV == BFUtils.APIServer
    /**
     * Session events are printed only on the OPDEV and RC servers. This flag is separate from
     * debug, which decides whether logs are sent at all.
     */
    private val isLog = listOf(BFUtils.ServerType.OPDEV, BFUtils.ServerType.RC).contains(BFUtils.APIServer)
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms of idle time before the session is replaced.
     */
    private val SESSION_UPDATE_TIME = 30 * 60 * 1000 // ms * sec * min : 30
    private var session =  UUID.randomUUID().toString()
    /**
     * The deadline starts one window after construction, so the first sessionCheck keeps the
     * initial UUID.
     */
    private var expire = Calendar.getInstance(Locale.KOREA).timeInMillis + SESSION_UPDATE_TIME

    fun init() {
        if(isLog) {
            Log.d("#AI_SESSION", "[세션초기화] $session | $expire")
        }
    }

    /**
     * The expiry slides: a call after the deadline gets a new UUID, and every call moves the
     * deadline to 30 minutes past now. For example, calls at 10:00 and 10:20 share one session and
     * the deadline moves to 10:50; a call at 10:51 finds expire < now and replaces the session.
     */
    private fun sessionCheck(context: Context) {
        val now = Calendar.getInstance(Locale.KOREA).timeInMillis
        var isSessionUpdate = false

        val new_expire = Calendar.getInstance(Locale.KOREA).timeInMillis + SESSION_UPDATE_TIME
        // This guard treats an unset deadline as fresh rather than expired.
        if(expire == 0L) {
            expire = new_expire
        }
        val old_session = session

        if (expire < now) {
            session = UUID.randomUUID().toString()
            isSessionUpdate = true
        }
        if(isLog) {
            if (isSessionUpdate) {
                Log.d(
                    "#AI_SESSION",
                    "[세션교체] 현재시간: ${BFDateUtils.formatByUnixTime(context, now)} | 만료시간: ${BFDateUtils.formatByUnixTime(context, expire)}" +
                            "\n $old_session => $session"
                )
            } else {
                Log.d(
                    "#AI_SESSION",
                    "[세션업데이트] 현재시간: ${BFDateUtils.formatByUnixTime(context, now)} | 만료시간: ${BFDateUtils.formatByUnixTime(context, new_expire)}" +
                            "\n $session"
                )
            }
        }

        // This runs on both paths, so the deadline is extended even right after the session is
        // replaced.
        expire = new_expire
    }

    /**
     * A new mutable map is returned on each call so that senders can add their own keys. A missing
     * user index becomes an empty string.
     */
    private fun getCommonParams(context: Context): MutableMap<String,Any> {
        sessionCheck(context)
        val userIdx = AccountPreference.getUserIdx(context)

        val dataMap = mutableMapOf<String, Any>(
            "userIdx" to (userIdx ?: ""),
            "time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(Date()),
            "uuid" to DevicePreference.getDeviceUniqueId(context),
            "sessionId" to session,
            "referrer" to ""
        )

        return dataMap
    }

    fun sendClickLog(context: Context, page: String, action: List<String>, seriesIdx: Int?, episodeIdx: Int?, logText: String?) {
        val params = getCommonParams(context)
        params["page"] = page
        // The action words are joined with spaces and the click word is added at the end, so
        // listOf(MAIN, RANKING) gives "홈 랭킹 클릭".
        params["action"] = "${action.joinToString(" ")} ${ActionType.CLICK}"
        // Null indexes are sent as empty strings, so these keys are always present.
        params["seriesIdx"] = seriesIdx ?: ""
        params["episodeIdx"] = episodeIdx ?: ""
        params["logText"] = logText ?: ""

        // On OPDEV the log is only printed and never posted.
        if(debug) {
            Log.d("#AILOG", "CLICK:: $params")
        } else {
            // Each call creates a new IO scope that is not tied to any lifecycle. collect() is
            // what actually runs the use case flow, and its results are discarded.
            CoroutineScope(Dispatchers.IO).launch {
                EntryPoints.get(
                    BuffApplication.getApplicationContext(),
                    UseCaseInterface::class.java
                ).postClickLogUseCase()
                    .invoke(params).collect()
            }
        }
    }

    /**
     * This follows the same path as sendClickLog, but the page is fixed to "series" and the action
     * gets no click suffix.
     */
    fun sendSeriesLog(context: Context, seriesIdx: Int, action: List<String>, logText: String?) {
        val params = getCommonParams(context)
        params["page"] = "series"
        params["seriesIdx"] = seriesIdx
        params["action"] = action.joinToString(" ")
        params["logText"] = logText ?: ""

        if(debug) {
            Log.d("#AILOG", "SERIES:: $params")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                EntryPoints.get(
                    BuffApplication.getApplicationContext(),
                    UseCaseInterface::class.java
                ).postSeriesLogUseCase()
                    .invoke(params).collect()
            }
        }
    }

    /**
     * Dwell time and progress are sent as given. The page is fixed to "episode" and no action key
     * is set.
     */
    fun sendEpisodeReadLog(context: Context, seriesIdx: Int, episodeIdx: Int, dwellTime: Int, progress: Int, logText: String?) {
        val params = getCommonParams(context)
        params["page"] = "episode"
        params["seriesIdx"] = seriesIdx
        params["episodeIdx"] = episodeIdx
        params["dwellTime"] = dwellTime
        params["progress"] = progress
        params["logText"] = logText ?: ""

        if(debug) {
            Log.d("#AILOG", "EPISODE_READ:: $params")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                EntryPoints.get(
                    BuffApplication.getApplicationContext(),
                    UseCaseInterface::class.java
                ).postEpisodeReadLogUseCase()
                    .invoke(params).collect()
            }
        }
    }

    // 페이지별 액션 정의
    object ActionType {
        // MAIN
        const val MAIN = "홈"
        const val TAB_HOME = "홈 탭바"
        const val ALL = "전체보기"
        const val NEW = "신작"
        const val UPDATE = "업데이트"
        const val ORIGINAL = "오리지날"
        const val WAIT_FREE = "모아무"
        const val DISCOUNT = "할인중"
        const val RANKING = "랭킹"

        // 상세
        const val SERIES = "작품"
        const val SERIES_LIST = "작품목록"
        const val LOGO = "로고"
        const val FIRST = "첫화보기"
        const val CONTINUE = "이어보기"
        const val EPISODE = "일반화차"
        const val PREVIEW_EPISODE = "미리보기 화차"
        const val PIN = "관심툰"
        const val SHARE = "공유하기"
        const val TAG = "태그"
        const val TOP_BANNER = "탑배너"
        const val LINE_BANNER = "띠배너"

        // 통합 공통
        const val IN_PAGE = "페이지 접근"
        const val MY = "내서재"
        const val MENU = "메뉴"
        const val TAB_SEARCH = "검색 탭바"
        const val TAB_NOTIFICATION = "알림 탭바"
        const val TAB_MORE = "더보기 탭바"
        const val TAB_MY = "마이 탭바"
        const val QUICK_MENU = "퀵메뉴"
        const val NOTI = "알람"
        const val SEARCH = "검색"

        // 웹소설
        const val WEBTOON = "웹툰"
        const val NOVEL = "웹소설"
        const val READ_SERIES = "감상 중인 작품"

        // 배너
        const val BANNER = "배너"
        const val BOTTOM_BANNER = "진입배너"

        const val ALL_TYPE = "전체"
        /**
         * sendClickLog appends this to every click action.
         */
        const val CLICK = "클릭"
    }

    companion object {

        @Volatile
        private var instance: BFAILog? = null

        @JvmStatic
        fun getInstance(): BFAILog {
            // This is double-checked locking. The @Volatile read skips the lock once the instance
            // exists, and the second null check inside synchronized keeps two threads from
            // creating two instances and two sessions.
            return instance ?: synchronized(this) {
                instance ?: BFAILog().also {
                    instance = it
                }
            }
        }

    }
}
