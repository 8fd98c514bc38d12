/*
 * Handles a click on a home section header by opening the screen for that section and then sending
 * three click logs that name it. The section is the MainContent.Content in adapter.list one slot
 * before the holder's layoutPosition. Its mainType.code picks both the Activity and the group name
 * that is logged. A mainArea.code of 1 marks webtoon content, and any other code marks novel
 * content.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Intent
import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.DISCOUNT_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.HEIGHT_THUMB_TEXT_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.NEW_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.NEW_UP
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.NEXT_CONTENT_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.ORIGINAL_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.RANK_ITEM
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.TODAY_UP
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter.Companion.ZEROTIME_ITEM
import com.sybenex.android.buff.feature.home.AllDayActivity
import com.sybenex.android.buff.feature.home.MyReadActivity
import com.sybenex.android.buff.feature.home.RankViewAllActivity
import com.sybenex.android.buff.feature.home.SeriesViewAllActivity
import com.sybenex.android.buff.feature.home.UpdateNovelActivity

import org.json.JSONObject

internal class HomeViewHolderItemClickListener(
    private val adapter: HomeListAdapter,
    private val holder: HomeListAdapter.HomeViewHolder
) : (View) -> Unit {
    /**
     * 헤더 아이템 클릭 이벤트
     * 텍스트부분..
     */
    override fun invoke(v: View) {
        // 컨텐츠 타입별
        val mainContent = adapter.list.get(holder.layoutPosition - 1) as MainContent.Content
        // Example: a header at layoutPosition 3 reads adapter.list[2], so the list has no entry
        // for adapter position 0. If that entry is not a Content, the cast throws before anything
        // happens.
        when (mainContent.mainType.code) {
            NEXT_CONTENT_ITEM -> {
                // Each branch does nothing when adapter.context is null, so no screen opens, but
                // execution still goes on to the logging below.
                adapter.context?.let {
                    val intent = Intent(it, MyReadActivity::class.java)
                    // Area code 1 sends "webtoon", and any other area code sends "novel".
                    intent.putExtra("seriesType", if (mainContent.mainArea.code == 1) "webtoon" else "novel")
                    it.startActivity(intent)
                }
            }
            RANK_ITEM -> {
                adapter.context?.let {
                    val intent = Intent(it, RankViewAllActivity::class.java)
                    // RankViewAllActivity gets an Int seriesType here: 0 for area code 1 and 2
                    // otherwise, unlike the String extras the other screens receive.
                    intent.putExtra("seriesType", if (mainContent.mainArea.code == 1) 0 else 2)
                    it.startActivity(intent)
                }
            }
            // TODAY_UP and NEW_UP open their screens with no extras at all.
            TODAY_UP -> {
                adapter.context?.let {
                    it.startActivity(Intent(it, AllDayActivity::class.java))
                }
            }
            NEW_UP -> {
                adapter.context?.let {
                    it.startActivity(Intent(it, UpdateNovelActivity::class.java))
                }
            }
            else -> {
                // Any type code not matched above opens SeriesViewAllActivity, which also receives
                // the section's type code and mainIdx.
                adapter.context?.let {
                    val intent = Intent(it, SeriesViewAllActivity::class.java)
                    intent.putExtra("seriesType", if (mainContent.mainArea.code == 1) "webtoon" else "novel")
                    intent.putExtra("typeCode", mainContent.mainType.code)
                    intent.putExtra("seriesType", adapter.homeMenuState)
                    intent.putExtra("mainIdx", mainContent.mainIdx)
                    it.startActivity(intent)
                }
            }
        }

        // tmpArr holds the group name in two parts: "<seriesTitle>_" and a section label. A null
        // seriesTitle gives an empty prefix. Example: seriesTitle "A" in a rank section joins to
        // "A_" followed by the rank title string.
        val tmpArr = arrayOf(mainContent.seriesTitle?.let { "${it}_" } ?: "", "")
        // This when sets labels for more types than the navigation when does. ORIGINAL_ITEM,
        // NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM, ZEROTIME_ITEM and DISCOUNT_ITEM get fixed string
        // resources, read through the bound view's context, which is never null.
        when (mainContent.mainType.code) {
            NEXT_CONTENT_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_next_content_item_title)
            }
            ORIGINAL_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_original_title)
            }
            NEW_ITEM, HEIGHT_THUMB_TEXT_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_new_item_title)
            }
            ZEROTIME_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_zero_time_item_title)
            }
            DISCOUNT_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_discount_item_title)
            }
            TODAY_UP, NEW_UP -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_today_up_item_title)
            }
            RANK_ITEM -> {
                tmpArr[1] =
                    holder.binding.root.context.resources.getString(R.string.str_section_rank_item_title)
            }
            else -> {
                // Types with no fixed label fall back to the section's own title, so the group
                // name can read "<seriesTitle>_<title>".
                tmpArr[1] = mainContent.title
            }
        }
        // adapter.context must be non-null here, because the !! throws otherwise. Any
        // homeMenuState other than "webtoon" is logged as 웹소설. JSONObject escapes the group name,
        // so a title with quotes still gives valid JSON.
        BFAILog.getInstance().sendClickLog(
            adapter.context!!,
            "home",
            listOf(
                "홈",
                if (adapter.homeMenuState == "webtoon") "웹툰" else "웹소설",
                "전체보기"
            ),
            null,
            null,
            JSONObject(mapOf("groupName" to tmpArr.joinToString(""))).toString()
        )
        // The map log labels the click as the section title followed by "_전체보기", under the
        // curation area of the current home tab.
        BFMapLog.sendMapLog(
            adapter.context,
            "큐레이션 영역",
            if (adapter.homeMenuState == "webtoon") "웹툰홈" else "웹소설홈",
            "${mainContent.title}_전체보기"
        )
        // The GA log takes the home type from UserPreference rather than from
        // adapter.homeMenuState, and records the section title.
        BFGAClickLog.sendGAClickWebtoonAndNovelRecommendViewAllLog(
            adapter.context,
            UserPreference.getHomeType(adapter.context),
            mainContent.title
        )
    }
}
