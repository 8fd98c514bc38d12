/*
 * Shows a growing list of series items in a RecyclerView, adding them in batches. addItems appends
 * to the private list and reports only the inserted range. onBindViewHolder passes the item at
 * each position to the single holder type. Each item gets a Glide-loaded thumbnail, badge icons,
 * title, genre, writers, free-episode text and view count. The holder's bind resets each badge
 * view, text and title padding it sets before filling it, so a recycled row keeps none of these
 * from its previous item. Taps reach the constructor callback with the item and its position at
 * tap time.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Today
import com.sybenex.android.buff.databinding.LayoutViewAllTodaySeriesItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The callback gets the tapped item and its adapter position; the requestManager is shared by
 * every holder for thumbnail loads.
 */
class TodayViewAllAdapter(private val requestManager: RequestManager, val callback: (item: Today.TodayItem, position: Int) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items stay in display order; they are only ever appended, never removed or replaced.
     */
    private val mItems = mutableListOf<Today.TodayItem>()

    fun addItems(items: List<Today.TodayItem>) {
        // The size is read before addAll so the inserted range starts at the first new index, e.g.
        // 20 existing plus 10 new gives notifyItemRangeInserted(20, 10); an empty batch reports a
        // range of 0.
        val oldSize = mItems.size
        mItems.addAll(items)
        Log.d("dev_test", "addItems: oldSize = ${oldSize} / items.size = ${items.size}")
        notifyItemRangeInserted(oldSize, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return TodayViewAllViewHolder(LayoutViewAllTodaySeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The safe cast skips binding for any holder that is not a TodayViewAllViewHolder; the
     * position indexes straight into mItems.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? TodayViewAllViewHolder)?.bind(mItems[position])
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Inner so bind can reach the adapter's requestManager and callback.
     */
    inner class TodayViewAllViewHolder(private val binding: LayoutViewAllTodaySeriesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Today.TodayItem) {
            // The thumbnail URL is the CDN base from BFUtils plus coverImgPath, decoded at a fixed
            // 200 by 300 pixels with the placeholder shown until it loads.
            val ctx = binding.root.context
            // 썸네일
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(ctx) + item.coverImgPath)
                .override(200, 300)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.allViewTodaySeriesThumbnail)

            if (ctx != null) {
                binding.allViewTodaySeriesThumbnail.roundAll(BFLayoutUtils.dpToPx(ctx, 3F))
            }

            // 썸네일 상단 > 오리지널 아이콘
            binding.allViewTodaySeriesOriginalIcon.visibility = View.GONE
            // Entries in badgeCode may be null, hence badge?.code; any entry with code 100005
            // shows the icon, otherwise it stays GONE from the line above.
            item.badgeCode?.let { badgeCodes ->
                badgeCodes.find { badge ->
                    badge?.code == 100005
                }?.run {
                    binding.allViewTodaySeriesOriginalIcon.visibility = View.VISIBLE
                }
            }

            // 썸네일 상단 > 모아무 아이콘
            binding.allViewTodaySeriesMoamuIcon.visibility = View.GONE
            // Comparing with true makes a null isWaitFree count as false.
            if (item.isWaitFree == true) {
                binding.allViewTodaySeriesMoamuIcon.visibility = View.VISIBLE
            }

            // 썸네일 상단 > 오리지널, 모아무 아이콘 동시 노출 여부에 따라 이미지 분기
            if (binding.allViewTodaySeriesOriginalIcon.isVisible) {
                // This choice reads both visibilities, so it must run after both badge steps. Both
                // shown gives the combo images, only the original icon gives single images, and
                // without the original icon the moamu icon always gets its single image.
                if (binding.allViewTodaySeriesMoamuIcon.isVisible) {        // (ORIGINAL + WAITFREE) In Model
                    binding.allViewTodaySeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.allViewTodaySeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                } else {
                    binding.allViewTodaySeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.allViewTodaySeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            } else {
                binding.allViewTodaySeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            // 썸네일 하단 > NEW 아이콘
            binding.allViewTodaySeriesNewIcon.visibility = View.GONE
            item.badgeCode?.let { badgeCodes ->
                badgeCodes.find { badge ->
                    badge?.code == 100001
                }?.run {
                    binding.allViewTodaySeriesNewIcon.visibility = View.VISIBLE
                }
            }

            // 썸네일 하단 > 휴재 아이콘
            var isHolidayBadged = false
            // isHolidayBadged is read by the UP step, so this block must run first; an item with
            // code 100003 and isTodayUpdate true shows only this icon.
            binding.allViewTodaySeriesRestIcon.visibility = View.GONE
            item.badgeCode?.let { badgeCodes ->
                badgeCodes.find { badge ->
                    badge?.code == 100003
                }?.run {
                    binding.allViewTodaySeriesRestIcon.visibility = View.VISIBLE
                    if (ctx != null) {
                        binding.allViewTodaySeriesRestIcon.roundAll(BFLayoutUtils.dpToPx(ctx, 1F))
                    }
                    isHolidayBadged = true
                }
            }

            // 썸네일 하단 > UP 아이콘
            binding.allViewTodaySeriesUpIcon.visibility = View.GONE
            // A null isTodayUpdate leaves the UP icon hidden.
            item.isTodayUpdate?.let { isTodayUpdate ->
                if (isTodayUpdate && !isHolidayBadged) {
                    binding.allViewTodaySeriesUpIcon.visibility = View.VISIBLE
                }
            }

            // title
            binding.allViewTodaySeriesTitle.text = item.title

            // 상세정보 > genre
            binding.allViewTodaySeriesGenre.text = ""
            item.genres?.let {
                if (it.isNotEmpty()) {
                    // Only the first genre's title is shown; a null or empty list leaves the text
                    // blank.
                    binding.allViewTodaySeriesGenre.text = it.first().title
                }
            }

            // 상세정보 > 작가 (type 2 먼저, 이어서 type 1)
            val writerNames = arrayListOf<String?>()
            // Type 2 names come first, then type 1, each deduplicated. The final distinct drops a
            // name present in both groups from its type 1 spot, e.g. type 2 [A] and type 1 [B, A]
            // gives "A, B". Null talents gives empty text.
            item.talents?.let { talents ->
                writerNames.addAll(
                    talents
                        .filter { talentInfo ->
                            talentInfo.type == 2
                        }
                        .map {
                            it.name
                        }.distinct()
                )
                writerNames.addAll(
                    talents
                        .filter { talentInfo ->
                            talentInfo.type == 1
                        }
                        .map {
                            it.name
                        }.distinct()
                )
            }
            binding.allViewTodaySeriesWriter.text = writerNames.distinct().joinToString(", ")

            // 상세정보 > 무료 특화 수
            binding.allViewTodaySeriesFreeNumber.text = ""
            item.freeEpisodeCount?.let {
                // Zero, negative or null counts leave the text blank.
                if (it > 0) {
                    binding.allViewTodaySeriesFreeNumber.text =
                        "${item.freeEpisodeCount}화 무료"
                }
            }

            // 상세정보 > 조회 수
            binding.allViewTodaySeriesHit.text = ""
            item.pageViewCount?.let {
                // A zero, negative or null count clears the text.
                if (it > 0) {
                    binding.allViewTodaySeriesHit.text = BFUtils.getNumberConvert(it)
                } else {
                    binding.allViewTodaySeriesHit.text = ""
                }
            }

            // 대상 아이콘 중 하나라도 보여질 경우 타이틀 패딩
            if (
                (binding.allViewTodaySeriesNewIcon.isVisible ||
                binding.allViewTodaySeriesUpIcon.isVisible ||
                binding.allViewTodaySeriesRestIcon.isVisible) && ctx != null
            ) {
                // The 2 dp left inset applies only when one of the NEW, UP or rest icons is
                // visible. It is reset to 0 otherwise, and because it reads their visibility this
                // step must follow them.
                binding.allViewTodaySeriesTitle.setPadding(BFLayoutUtils.dpToPx(ctx, 2F).toInt(), 0, 0, 0)
            } else {
                binding.allViewTodaySeriesTitle.setPadding(0, 0, 0, 0)
            }

            // 아이템 클릭
            binding.allViewTodaySeriesLayout.setOnSingleClickListener(binding.root.context) {
                // The position is read at click time rather than captured in bind, so it reflects
                // later insertions; NO_POSITION, as during removal, skips the callback.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    callback(item, bindingAdapterPosition)
            }
        }
    }
}
