/*
 * Shows a ranking list as a header row followed by one row per ranked series, using ListAdapter so
 * that submitted lists are diffed. The view type from getItemViewType picks the holder in
 * onCreateViewHolder, and onBindViewHolder fills only the series rows. The header text is fixed
 * when its holder is created, from the constructor's seriesType. Each series row resets every
 * badge, label and padding on every bind because holders are recycled, and its click opens the
 * series screen and sends a click log.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Rank
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.databinding.LayoutRankSeriesItemBinding
import com.sybenex.android.buff.databinding.LayoutRankViewAllHeaderItemBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import org.json.JSONObject
import java.io.Serializable

class RankViewAllAdapter(private val requestManager: RequestManager, private val seriesType: Int) : ListAdapter<RankItem, RecyclerView.ViewHolder>(diffUtil) {
    companion object {
        /**
         * Both callbacks use ==, so an item that compares unequal to its old version is treated as
         * removed and inserted rather than changed in place.
         */
        val diffUtil = object : DiffUtil.ItemCallback<RankItem>() {
            override fun areItemsTheSame(oldItem: RankItem, newItem: RankItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: RankItem, newItem: RankItem): Boolean = oldItem == newItem

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 comes from a Header entry and 1 from an Item entry, matching getItemViewType
        // below.
        return if (viewType == 0) {
            val binding = LayoutRankViewAllHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RankAllHeaderViewHolder(binding)
        }else {
            val binding = LayoutRankSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RankViewAllViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RankItem.Header -> 0
            is RankItem.Item -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header holder needs nothing per position because its text is set once in init.
        when (holder) {
            is RankAllHeaderViewHolder -> { }
            is RankViewAllViewHolder -> {
                val item = getItem(position) as RankItem.Item
                val rank = item.rank
                holder.bind(rank)
            }
        }
    }

    inner class RankAllHeaderViewHolder(binding: LayoutRankViewAllHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Built once per header holder, so a holder always shows the seriesType the adapter
            // was created with: 0 gives the first suffix and any other value gives the second.
            val builder = SpannableStringBuilder("지금 가장 핫한 버프툰 TOP 랭킹 ${if(seriesType==0)"웹툰!" else "웹소설!"}")
            // Offset 13 is where "TOP" begins in the 20-character prefix, so the accent color runs
            // from "TOP" through the suffix to the end of the text.
            builder.setSpan(ForegroundColorSpan(Color.parseColor("#ff7d3b")), 13, "지금 가장 핫한 버프툰 TOP 랭킹 ${if(seriesType==0)"웹툰!" else "웹소설!"}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.seriesBanner.text = builder
        }
    }

    inner class RankViewAllViewHolder(val binding: LayoutRankSeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Rank) {
            // The extra top margin is shown only for the row at adapter position 1, and every
            // other position hides it.
            if((bindingAdapterPosition - 1)==0) {
                binding.topMarginView.visibility = View.VISIBLE
            }
            else {
                binding.topMarginView.visibility = View.GONE
            }

            requestManager.load(BFUtils.getCDNUrl(binding.root.context) + item.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.rankSeriesThumbnail)
            binding.rankSeriesThumbnail.roundAll(BFLayoutUtils.dpToPx(binding.root.context, 3f))

            if(item.badgeCode?.find { (it?.code ?: 0) == 100005 } != null) {
                binding.rankSeriesOriginalIcon.visibility = View.VISIBLE
            }
            else {
                binding.rankSeriesOriginalIcon.visibility = View.GONE
            }

            if(item.isWaitFree) {
                binding.rankSeriesMoamuIcon.visibility = View.VISIBLE
            }
            else {
                binding.rankSeriesMoamuIcon.visibility = View.GONE
            }

            // Runs after both visibilities are set. Combo drawables are used only when both badges
            // show, and single drawables otherwise. When the original badge is hidden, only the
            // other icon's drawable is set.
            if(binding.rankSeriesOriginalIcon.visibility == View.VISIBLE) {
                if(binding.rankSeriesMoamuIcon.visibility == View.VISIBLE) {
                    binding.rankSeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.rankSeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                }
                else {
                    binding.rankSeriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.rankSeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            }
            else {
                binding.rankSeriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            binding.rankSeriesNumber.text = "${item.rank}"
            binding.rankSeriesTitle.text = "${item.title}"

            // Each badge starts as GONE so a recycled row never keeps an icon from the series it
            // showed before.
            binding.rankSeriesNewIcon.visibility = View.GONE
            if(item.badgeCode?.find { (it?.code ?: 0) == 100001 } != null) {
                binding.rankSeriesNewIcon.visibility = View.VISIBLE
            }

            binding.rankSeriesRestIcon.visibility = View.GONE
            if(item.badgeCode?.find { (it?.code ?: 0) == 100003 } != null) {
                binding.rankSeriesRestIcon.visibility = View.VISIBLE
                binding.rankSeriesRestIcon.roundAll(BFLayoutUtils.dpToPx(binding.root.context, 1f))
            }

            binding.rankSeriesUpIcon.visibility = View.GONE
            // The update icon is suppressed whenever the rest badge is visible, even if the series
            // updated today.
            if(item.isTodayUpdate == true && binding.rankSeriesRestIcon.visibility != View.VISIBLE) {
                binding.rankSeriesUpIcon.visibility = View.VISIBLE
            }

            // Cleared first so a null or empty genre list leaves no stale genre. Only the first
            // genre's title is shown.
            binding.rankSeriesGenre.text = ""
            item.genres?.takeIf { list -> list.isNotEmpty() }?.let { _item ->
                binding.rankSeriesGenre.text = _item.first().title
            }


            ArrayList<String>().let {
                item.talents?.let { talents ->
                    it.clear()
                    // Type-2 names come before type-1 names. The final distinct keeps each name
                    // once, at its first place. For example, talents (A,1), (B,2), (A,2) give B,
                    // A, then A, which becomes "B, A". Null talents give an empty string.
                    it.addAll(talents.filter { talent -> talent.type == 2 }.map { talent -> talent.name }.distinct())
                    it.addAll(talents.filter { talent -> talent.type == 1 }.map { talent -> talent.name }.distinct())
                }
                binding.rankSeriesWriter.text = it.distinct().joinToString(separator = ", ")
            }


            // The !! throws if freeEpisodeCount is null. A count of 0 or less leaves the label
            // empty.
            if(item.freeEpisodeCount!! > 0) {
                binding.rankSeriesFreeNumber.text = "${item.freeEpisodeCount}화 무료"
            }
            else {
                binding.rankSeriesFreeNumber.text = ""
            }

            binding.rankSeriesHit.text = ""
            // A null view count keeps the cleared text, and a positive count is formatted by
            // BFUtils.getNumberConvert.
            item.pageViewCount?.let {
                if(it > 0) {
                    binding.rankSeriesHit.text = BFUtils.getNumberConvert(it)
                }
                else {
                    binding.rankSeriesHit.text = ""
                }
            }

            // A 2dp left gap separates the title from the new, update or rest icon whenever any of
            // them is visible.
            if(binding.rankSeriesNewIcon.visibility == View.VISIBLE || binding.rankSeriesUpIcon.visibility == View.VISIBLE || binding.rankSeriesRestIcon.visibility == View.VISIBLE) binding.rankSeriesTitle.setPadding(BFLayoutUtils.dpToPx(binding.root.context, 2f).toInt(), 0, 0, 0)
            else binding.rankSeriesTitle.setPadding(0, 0, 0, 0)


            binding.rankAllViewSeriesLayout.setOnSingleClickListener(binding.root.context) {
                binding.root.context?.let { context ->
                    Intent(context, SeriesHomeActivity::class.java).apply {
                        putExtra("title", item.title)
                        putExtra("seriesIdx", item.seriesIdx as Serializable)
                    }.run { context.startActivity(this) }

                    // The second path element follows the stored home type, not the adapter's
                    // seriesType. The JSON payload records the group name and the item's rank as
                    // its index.
                    BFAILog.getInstance().sendClickLog(context, "ranking", listOf("랭킹", if(UserPreference.getHomeType(context) == "webtoon") "웹툰" else "웹소설", "작품목록"), item.seriesIdx,null, JSONObject(mapOf("groupName" to "랭킹","index" to item.rank)).toString())
                }
            }
        }
    }
}
