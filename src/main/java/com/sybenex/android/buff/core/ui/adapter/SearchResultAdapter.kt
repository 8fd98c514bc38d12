/*
 * Binds search result series to rows showing title, genre, talent names, free-episode count, view
 * count and status icons, and reports taps to a listener by position. Each holder records the
 * title's start margin from the inflated layout. Binding then switches between a 2dp margin when a
 * status icon sits before the title and that recorded margin otherwise. The badge code list drives
 * the original, rest and new icons, isWaitFree drives the moamu icon, and isTodayUpdate drives the
 * up icon unless the rest badge is present. Visibility and text are set on every bind because
 * holders are recycled.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.SearchResult
import com.sybenex.android.buff.databinding.LayoutSearchResultSeriesItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The adapter only forwards a position on click, so the listener must resolve that position
 * against the same list passed here.
 */
class SearchResultAdapter(private val requestManager: RequestManager, private val list: List<SearchResult.SeriesItem>, val onSearchResultListener: OnSearchResultListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class SearchResultViewHolder(val binding: LayoutSearchResultSeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is read once from the inflated layout, before any bind changes marginStart, so it
         * remains the value to restore later.
         */
        val titleMarginStart = (binding.seriesTitle.layoutParams as ConstraintLayout.LayoutParams).marginStart
        init {
            binding.root.setOnSingleClickListener(binding.root.context) {
                // The position is taken at click time, so it reflects the holder's current place
                // after recycling or moves.
                onSearchResultListener.onClickItem(bindingAdapterPosition)
            }
        }
    }

    interface OnSearchResultListener {
        fun onClickItem(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutSearchResultSeriesItemBinding.bind(layoutInflater.inflate(R.layout.layout_search_result_series_item, parent, false))

        return SearchResultViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchResultViewHolder) {
            val binding = holder.binding
            val context = binding.root.context
            val item = list[position]

            binding.topMarginView.visibility = View.GONE
            // Position 0 always gets the top spacer. On tablets position 1 gets it too. Every
            // other position keeps it hidden.
            when (position) {
                0 -> {
                    binding.topMarginView.visibility = View.VISIBLE
                }
                1 -> {
                    if (BFUtils.isTablet(context)) {
                        binding.topMarginView.visibility = View.VISIBLE
                    }
                }
            }

            requestManager.asBitmap()
                    .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(binding.seriesThumbnail)

            context?.let {
                binding.seriesThumbnail.roundAll(BFLayoutUtils.dpToPx(it, 3.0f))
            }

            binding.seriesTitle.text = item.title
            binding.seriesGenre.text = item.genres.firstOrNull()?.title ?: ""
            binding.seriesWriter.text = ""

            // talents of type 2 are listed before those of type 1
            val list = ArrayList<String>()
            // This local list shadows the adapter's list for the rest of the method. Names are
            // deduplicated within each type, with type 2 first, and the final distinct() drops a
            // name listed under both types while keeping its type 2 slot. For example, talents
            // A(1), B(2), A(2) give [B, A], then [B, A, A], which joins as "B, A".
            list.addAll(item.talents.filter { it.type == 2 }.map { it.name }.distinct())
            list.addAll(item.talents.filter { it.type == 1 }.map { it.name }.distinct())

            binding.seriesWriter.text = list.distinct().joinToString(", ")

            // A count of zero or below shows empty text. For example, 3 shows "3" followed by the
            // fixed suffix.
            if (item.freeEpisodeCount > 0) {
                binding.seriesFreeNumber.text = item.freeEpisodeCount.toString() + "화 무료"
            } else {
                binding.seriesFreeNumber.text = ""
            }

            // A positive count is formatted through BFUtils.getNumberConvert. Zero or below leaves
            // the text empty.
            if (item.pageViewCount > 0) {
                binding.seriesHit.text = BFUtils.getNumberConvert(item.pageViewCount)
            } else {
                binding.seriesHit.text = ""
            }

            // badge code 100005 marks an original series
            binding.seriesOriginalIcon.visibility = View.GONE
            // If badgeCode is null the icon stays hidden. A null entry counts as code 0 and never
            // matches.
            item.badgeCode?.let { badgeCode ->
                if (badgeCode.any { it?.code ?: 0 == 100005 }) {
                    binding.seriesOriginalIcon.visibility = View.VISIBLE
                }
            }

            binding.seriesMoamuIcon.visibility = View.GONE
            if (item.isWaitFree) {
                binding.seriesMoamuIcon.visibility = View.VISIBLE
            }

            // Both icons visible use the combo drawables, and the original icon alone uses single
            // drawables. Otherwise only the moamu image is reset to single.
            if (binding.seriesOriginalIcon.visibility == View.VISIBLE) {
                if (binding.seriesMoamuIcon.visibility == View.VISIBLE) {
                    binding.seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                } else {
                    binding.seriesOriginalIcon.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            } else {
                binding.seriesMoamuIcon.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            // badge code 100003 shows the rest icon
            binding.seriesRestIcon.visibility = View.GONE
            // The result is kept in a flag because it also decides whether the up icon may show
            // below.
            var restFound = false
            item.badgeCode?.let { badgeCode ->
                if (badgeCode.any { it?.code ?: 0 == 100003 }) {
                    restFound = true
                }
            }
            if (restFound) {
                binding.seriesRestIcon.visibility = View.VISIBLE
                context?.let {
                    // The rest icon gets a 1dp corner radius, converted to pixels.
                    binding.seriesRestIcon.roundAll(BFLayoutUtils.dpToPx(it, 1.0f))
                }
            }

            // badge code 100001 shows the new icon
            binding.seriesNewIcon.visibility = View.GONE
            item.badgeCode?.let { badgeCode ->
                if (badgeCode.any { it?.code ?: 0 == 100001 }) {
                    binding.seriesNewIcon.visibility = View.VISIBLE
                }
            }

            binding.seriesUpIcon.visibility = View.GONE
            // The up icon requires a today update and no rest badge, so the up and rest icons
            // never appear together.
            if (item.isTodayUpdate && !restFound) {
                binding.seriesUpIcon.visibility = View.VISIBLE
            }

            // Any visible status icon shrinks the title's start margin to 2dp. Otherwise the
            // recorded layout margin is restored, which a recycled holder needs because a changed
            // margin would otherwise persist into the next bind.
            if (binding.seriesNewIcon.visibility == View.VISIBLE || binding.seriesUpIcon.visibility == View.VISIBLE || binding.seriesRestIcon.visibility == View.VISIBLE) {
                val params = binding.seriesTitle.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = BFLayoutUtils.dpToPx(context, 2.0f).toInt()
                binding.seriesTitle.layoutParams = params
            } else {
                val params = binding.seriesTitle.layoutParams as ConstraintLayout.LayoutParams
                params.marginStart = holder.titleMarginStart
                binding.seriesTitle.layoutParams = params
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
