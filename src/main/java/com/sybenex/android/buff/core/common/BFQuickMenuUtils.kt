/*
 * Handles the home screen quick-menu buttons for up, rank, hot, ticket and events. Each handler
 * returns at once on a null context. When isClickLog is true, it sends the click to the map log,
 * the GA click log and the AI click log, with labels chosen by seriesType 0 or 2, then starts the
 * target activity. Other seriesType values log nothing; upButton and hotButton then open nothing,
 * while rankButton, ticketButton and eventsButton still navigate. Only upButton and rankButton set
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.feature.home.AllDayActivity
import com.sybenex.android.buff.feature.home.RankViewAllActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.home.UpdateNovelActivity
import com.sybenex.android.buff.feature.more.MoreEventActivity
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity

import org.json.JSONObject

/***
 * Bufftoon 홈화면에서 사용하는 퀵메뉴 버튼 클릭 시 사용하는 이동 함수입니다
 * (seriesType 0: 웹툰, 2: 웹소설)
 */
object BFQuickMenuUtils {

    fun upButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        // The elvis return lets the rest of the method treat context as non-null.
        context ?: return

        if (seriesType == 0) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹툰홈", "오늘up")
                BFGAClickLog.sendGAClickQuickMenuUp(context, "webtoon")
                // logText is a JSON object string with one groupName key, e.g. {"groupName":"오늘
                // UP"}, while page and action name the screen path. seriesIdx and episodeIdx are
                // null because the click is not tied to a series.
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹툰", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "오늘 UP")).toString(),
                )
            }
            Intent(context, AllDayActivity::class.java).apply {
                // Assigning flags replaces any earlier flags. NEW_TASK lets the activity start
                // even when context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { context.startActivity(it) }
        } else if (seriesType == 2) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹소설홈", "최근up")
                BFGAClickLog.sendGAClickQuickMenuUp(context, "novel")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹소설", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "최근 UP")).toString(),
                )
            }
            // The novel branch opens a different screen from the webtoon branch rather than the
            // same screen with a type extra.
            Intent(context, UpdateNovelActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { context.startActivity(it) }
        }
    }

    fun rankButton(context: Context?, seriesType: Int, isClickLog: Boolean) {
        context ?: return

        if (seriesType == 0) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹툰홈", "랭킹")
                BFGAClickLog.sendGAClickQuickMenuRank(context, "webtoon")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹툰", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "랭킹")).toString(),
                )
            }
        } else if (seriesType == 2) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹소설홈", "랭킹")
                BFGAClickLog.sendGAClickQuickMenuRank(context, "novel")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹소설", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "랭킹")).toString(),
                )
            }
        }
        // Navigation sits outside the seriesType branches, so the rank screen opens for any value.
        // seriesType is passed as an Int extra, e.g. 2 for novels.
        Intent(context, RankViewAllActivity::class.java).apply {
            putExtra("seriesType", seriesType)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also { context.startActivity(it) }
    }

    fun hotButton(context: Context?, seriesType: Int, isClickLog: Boolean) {

        context ?: return

        if (seriesType == 0) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹툰홈", "인기모아무")
                BFGAClickLog.sendGAClickQuickMenuHot(context, "webtoon")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹툰", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "인기 모아무")).toString(),
                )
            }

            // Here seriesType is put as the String "webtoon" rather than a number, and typeCode
            // selects the list to show. So readers of this extra get a String, unlike the Int from
            // rankButton.
            Intent(context, SeriesViewAllActivity::class.java).apply {
                putExtra("typeCode", HomeListAdapter.ZEROTIME_ITEM)
                putExtra("seriesType", "webtoon")
            }.also { context.startActivity(it) }
        } else if (seriesType == 2) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹소설홈", "인기 신작")
                BFGAClickLog.sendGAClickQuickMenuHot(context, "novel")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹소설", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "인기 신작")).toString(),
                )
            }
            Intent(context, SeriesViewAllActivity::class.java).apply {
                // Novels open the same list screen but with the new-item type code instead of the
                // zero-time code.
                putExtra("typeCode", HomeListAdapter.NEW_ITEM)
                putExtra("seriesType", "novel")
            }.also { context.startActivity(it) }
        }
    }

    fun ticketButton(context: Context?, seriesType: Int, isClickLog: Boolean) {

        context ?: return

        if (seriesType == 0) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹툰홈", "무료이용권")
                BFGAClickLog.sendGAClickQuickMenuTicket(context, "webtoon")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹툰", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "무료 이용권")).toString(),
                )
            }
        } else if (seriesType == 2) {
            if (isClickLog) {
                BFMapLog.sendMapLog(context, "퀵메뉴", "웹소설홈", "무료이용권")
                BFGAClickLog.sendGAClickQuickMenuTicket(context, "novel")
                BFAILog.getInstance().sendClickLog(
                    context = context,
                    page = "home",
                    action = listOf("홈", "웹소설", "퀵메뉴"),
                    seriesIdx = null,
                    episodeIdx = null,
                    logText = JSONObject(mapOf("groupName" to "무료 이용권")).toString(),
                )
            }

        }
        // The ticket screen opens with no extras or flags, so it receives nothing about which home
        // tab was used.
        context.startActivity(Intent(context, MyTicketReceivableActivity::class.java))
    }

    fun eventsButton(context: Context?, seriesType: Int, isClickLog: Boolean) {

        context ?: return

        // isClickLog is folded into each condition instead of nested, with the same effect as the
        // other handlers: nothing is logged when it is false.
        if (isClickLog && seriesType == 0) {
            BFMapLog.sendMapLog(context, "퀵메뉴", "웹툰홈", "이벤트")
            BFGAClickLog.sendGAClickQuickMenuEvent(context, "webtoon")
            BFAILog.getInstance().sendClickLog(
                context = context,
                page = "home",
                action = listOf("홈", "웹툰", "퀵메뉴"),
                seriesIdx = null,
                episodeIdx = null,
                logText = JSONObject(mapOf("groupName" to "이벤트")).toString(),
            )
        } else if (isClickLog && seriesType == 2) {
            BFMapLog.sendMapLog(context, "퀵메뉴", "웹소설홈", "이벤트")
            BFGAClickLog.sendGAClickQuickMenuEvent(context, "novel")
            BFAILog.getInstance().sendClickLog(
                context = context,
                page = "home",
                action = listOf("홈", "웹소설", "퀵메뉴"),
                seriesIdx = null,
                episodeIdx = null,
                logText = JSONObject(mapOf("groupName" to "이벤트")).toString(),
            )
        }
        // Like ticketButton, the event screen opens for any seriesType, with no extras or flags.
        context.startActivity(Intent(context, MoreEventActivity::class.java))
    }
}
