/*
 * Turns home-screen quick-menu taps into navigation, optionally recording the tap first. Each
 * button method takes a nullable Context and does nothing when it is null. It reads seriesType,
 * where 0 selects the webtoon variant and 2 the novel variant of the logs and sometimes of the
 * target screen. When isClickLog is true, a recognized seriesType sends three logs in a fixed
 * order. These are a map log, a GA click log tagged with the matching HomeFragment.HOME_MENU
 * value, and an AI click log whose extra data is a one-key JSON object holding groupName. The
 * methods share no state and can be called in any order.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.activity.AllDayActivity
import com.sybenex.android.buff.activity.MoreEventActivity
import com.sybenex.android.buff.activity.MyTicketReceivableActivity
import com.sybenex.android.buff.activity.RankViewAllActivity
import com.sybenex.android.buff.activity.SeriesViewAllActivity
import com.sybenex.android.buff.activity.UpdateNovelActivity
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.fragment.HomeFragment

import org.json.JSONObject

/**
 * All five methods follow the same guard, log, navigate shape, but they differ in whether an
 * unknown seriesType still navigates.
 */
object BFQuickMenuUtils {
    /**
     * UP 버튼 클릭 시, 해당하는 Activity 화면으로 이동합니다.
     *
     * @param context context 객체
     * @param seriesType 작품 타입 (0: 웹툰, 2: 웹소설)
     * @param isClickLog 클릭 로그 전송 여부 (true: 전송, false: 미전송)
     */
    fun upButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        // run makes this Context the receiver, so the bare startActivity calls below go through
        // it.
        context?.run {
            // Only 0 and 2 lead anywhere; any other seriesType returns without logging or starting
            // a screen.
            when (seriesType) {
                0 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_webtoon", "quick_menu", "up")
                        BFGAClickLog.sendGAClickQuickMenuUp(
                            context,
                            HomeFragment.HOME_MENU.WEBTOON
                        )
                        // The AI log lists MAIN, the series kind and QUICK_MENU as its action
                        // path, plus a JSON string serialized from a single-entry map.
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.WEBTOON,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "오늘 UP")
                            ).toString()
                        )
                    }


                    // NEW_TASK lets this start from a non-Activity Context such as the application
                    // context.
                    startActivity(
                        Intent(
                            context,
                            AllDayActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                }
                // The novel branch differs from the webtoon one in its labels, its groupName and
                // its target screen, which is UpdateNovelActivity rather than AllDayActivity.
                2 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_novel", "quick_menu", "up")
                        BFGAClickLog.sendGAClickQuickMenuUp(context, HomeFragment.HOME_MENU.NOVEL)
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "최근 UP")
                            ).toString()
                        )
                    }
                    startActivity(
                        Intent(
                            context,
                            UpdateNovelActivity::class.java
                        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                }
                else -> {}
            }
        }
    }

    /**
     * 랭킹 버튼 클릭 시, 해당하는 Activity 화면으로 이동합니다.
     *
     * @param context context 객체
     * @param seriesType 작품 타입 (0: 웹툰, 2: 웹소설)
     * @param isClickLog 클릭 로그 전송 여부 (true: 전송, false: 미전송)
     */
    fun rankButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        // Unlike in upButton, navigation sits outside the when, so an unrecognized seriesType
        // still opens the ranking screen, only without logs.
        context?.run {
            when (seriesType) {
                0 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_webtoon", "quick_menu", "rank")
                        BFGAClickLog.sendGAClickQuickMenuRank(
                            context,
                            HomeFragment.HOME_MENU.WEBTOON
                        )
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.WEBTOON,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "랭킹")
                            ).toString()
                        )
                    }
                }
                2 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_novel", "quick_menu", "rank")
                        BFGAClickLog.sendGAClickQuickMenuRank(context, HomeFragment.HOME_MENU.NOVEL)
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "랭킹")
                            ).toString()
                        )
                    }
                }
            }

            // seriesType is forwarded unchanged as an Int extra, for example 2 for novels. The
            // ranking screen therefore receives the same code used here, and a value like 1
            // reaches it too.
            startActivity(
                Intent(context, RankViewAllActivity::class.java).apply {
                    putExtra("seriesType", seriesType)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }

    /**
     * HOT 버튼 클릭 시, 해당하는 Activity 화면으로 이동합니다.
     *
     * @param context context 객체
     * @param seriesType 작품 타입 (0: 웹툰, 2: 웹소설)
     * @param isClickLog 클릭 로그 전송 여부 (true: 전송, false: 미전송)
     */
    fun hotButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        context?.run {
            // As in upButton, navigation is inside each branch, so only 0 and 2 open a screen.
            when (seriesType) {
                0 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_webtoon", "quick_menu", "moa")
                        BFGAClickLog.sendGAClickQuickMenuHot(
                            context,
                            HomeFragment.HOME_MENU.WEBTOON
                        )
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.WEBTOON,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "인기 모아무")
                            ).toString()
                        )
                    }
                    startActivity(
                        Intent(
                            context, SeriesViewAllActivity::class.java
                        ).apply {
                            // Webtoons open the list with ZEROTIME_ITEM and a "webtoon" string,
                            // while novels use NEW_ITEM and "novel". The seriesType extra here is
                            // a String, not the Int code that rankButton sends.
                            putExtra("typeCode", HomeListAdapter.ZEROTIME_ITEM)
                            putExtra("seriesType", "webtoon")
                        }
                    )
                }
                2 -> {
                    if (isClickLog) {
                        // The map log label here is new rather than moa, matching the NEW_ITEM
                        // list opened below.
                        BFMapLog.sendMapLog(context, "click_quick_novel", "quick_menu", "new")
                        BFGAClickLog.sendGAClickQuickMenuHot(context, HomeFragment.HOME_MENU.NOVEL)
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "인기 신작")
                            ).toString()
                        )
                    }
                    startActivity(
                        Intent(context, SeriesViewAllActivity::class.java).apply {
                            putExtra(
                                "typeCode",
                                HomeListAdapter.NEW_ITEM
                            )
                            putExtra("seriesType", "novel")
                        }
                    )
                }
            }
        }
    }

    /**
     * TICKET(무료 이용권) 버튼 클릭 시, 해당하는 Activity 화면으로 이동합니다.
     *
     * @param context context 객체
     * @param seriesType 작품 타입 (0: 웹툰, 2: 웹소설)
     * @param isClickLog 클릭 로그 전송 여부 (true: 전송, false: 미전송)
     */
    fun ticketButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        // Both branches send the same groupName; only the map category, the GA menu value and the
        // AI action type tell webtoon from novel.
        context?.run {
            when (seriesType) {
                0 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_webtoon", "quick_menu", "vou")
                        BFGAClickLog.sendGAClickQuickMenuTicket(
                            context,
                            HomeFragment.HOME_MENU.WEBTOON
                        )
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.WEBTOON,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "무료 이용권")
                            ).toString()
                        )
                    }
                }
                2 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_novel", "quick_menu", "vou")
                        BFGAClickLog.sendGAClickQuickMenuTicket(context, HomeFragment.HOME_MENU.NOVEL)
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "무료 이용권")
                            ).toString()
                        )
                    }
                }
            }

            // The ticket screen is opened for any seriesType and receives no extras from this
            // call.
            startActivity(Intent(context, MyTicketReceivableActivity::class.java))
        }
    }

    /**
     * EVENT(이벤트) 버튼 클릭 시, 해당하는 Activity 화면으로 이동합니다.
     *
     * @param context context 객체
     * @param seriesType 작품 타입 (0: 웹툰, 2: 웹소설)
     * @param isClickLog 클릭 로그 전송 여부 (true: 전송, false: 미전송)
     */
    fun eventsButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        // Same layout as ticketButton: the logs depend on seriesType, but navigation does not.
        context?.run {
            when (seriesType) {
                0 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_webtoon", "quick_menu", "event")
                        BFGAClickLog.sendGAClickQuickMenuEvent(
                            context,
                            HomeFragment.HOME_MENU.WEBTOON
                        )
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.WEBTOON,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "이벤트")
                            ).toString()
                        )
                    }
                }
                2 -> {
                    if (isClickLog) {
                        BFMapLog.sendMapLog(context, "click_quick_novel", "quick_menu", "event")
                        BFGAClickLog.sendGAClickQuickMenuEvent(context, HomeFragment.HOME_MENU.NOVEL)
                        BFAILog.getInstance().sendClickLog(
                            context, "home", listOf(
                                BFAILog.ActionType.MAIN,
                                BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.QUICK_MENU
                            ), null, null, JSONObject(
                                mapOf("groupName" to "이벤트")
                            ).toString()
                        )
                    }
                }
            }

            // Like the ticket screen, the event list is started with no extras and no flags.
            startActivity(Intent(context, MoreEventActivity::class.java))
        }
    }
}
