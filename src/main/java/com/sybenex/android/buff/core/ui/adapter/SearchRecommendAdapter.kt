/*
 * Binds a list of recommended series to cards built from the shared next-view item layout, and
 * opens the series home screen when a card is tapped. onCreateViewHolder inflates the layout. The
 * holder's init sets the tap handler once per holder, so the handler looks up its item by the
 * holder's current adapter position instead of capturing an item. onBindViewHolder sets every view
 * it touches on each bind (spacers, badges, cover), because recycled holders keep the previous
 * item's state. The title passed in is sent as the group name in both click logs.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Recommend
import com.sybenex.android.buff.databinding.LayoutHomeNextViewItemBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import org.json.JSONObject

/**
 * list is read by index both when binding and inside the click handler, so its contents must match
 * what the adapter was last notified of.
 */
class SearchRecommendAdapter(val context: Context, val list: List<Recommend.RecommendSeriesItem>, val title: String, private val requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class RecommendSeriesViewHolder(val binding: LayoutHomeNextViewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnSingleClickListener(binding.root.context) {
                // The position is read at click time, so the item matches whatever this recycled
                // holder currently shows.
                val item = list[bindingAdapterPosition]

                context.startActivity(
                        Intent(context, SeriesHomeActivity::class.java).apply {
                            putExtra("title", "")
                            putExtra("seriesIdx", item.seriesIdx)
                        }
                )

                BFGAClickLog.sendGAClickSearchLog(context, title)

                // The extra payload is a JSON string holding groupName and the position as text;
                // for example, position 2 in group X gives groupName X and index "2".
                BFAILog.getInstance().sendClickLog(context, "search", listOf("검색", "작품"), item.seriesIdx, null, JSONObject(mapOf("groupName" to title, "index" to "$bindingAdapterPosition")).toString())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutHomeNextViewItemBinding.bind(layoutInflater.inflate(R.layout.layout_home_next_view_item, parent, false))

        return RecommendSeriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendSeriesViewHolder) {
            val binding = holder.binding
            val item = list[position]

            // Only the first card gets the start spacer and only the last gets the end spacer.
            // With 5 items, position 0 gets the start spacer and position 4 (4 >= 4) gets the end
            // spacer. A single item gets both.
            if (position == 0) {
                binding.contentStartMargin.visibility = View.VISIBLE
            } else {
                binding.contentStartMargin.visibility = View.GONE
            }

            if (position >= list.size - 1) {
                binding.contentEndMargin.visibility = View.VISIBLE
            } else {
                binding.contentEndMargin.visibility = View.GONE
            }

            // badge code 100005 marks an original series
            binding.originalBadgeImageView.visibility = View.GONE
            // If badgeCode is null the badge stays hidden. A null entry is treated as code 0, so
            // it never matches.
            item.badgeCode?.let { badgeCode ->
                if (badgeCode.any { it?.code ?: 0 == 100005 }) {
                    binding.originalBadgeImageView.visibility = View.VISIBLE
                }
            }

            binding.moamuBadgeImageView.visibility = View.GONE
            if (item.isWaitFree) {
                binding.moamuBadgeImageView.visibility = View.VISIBLE
            }

            // The images depend on both flags. If both badges are visible, each uses its combo
            // drawable. If only the original badge is visible, both use single drawables.
            // Otherwise only the moamu image is set to single, which shows only when isWaitFree
            // made it visible.
            if (binding.originalBadgeImageView.visibility == View.VISIBLE) {
                if (binding.moamuBadgeImageView.visibility == View.VISIBLE) {
                    binding.originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                } else {
                    binding.originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            } else {
                binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            // With no cover path, any pending load on this recycled view is cleared first, so an
            // earlier request cannot later replace the default thumbnail.
            if (item.coverImgPath != null) {
                requestManager.asBitmap()
                        .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                        .placeholder(R.drawable.ic_thumb_vertical_default)
                        .into(binding.nextContentImageview)

                // The 3dp corner radius is converted to pixels for the current display.
                binding.nextContentImageview.roundAll(BFLayoutUtils.dpToPx(context, 3.0f))
            } else {
                requestManager.clear(binding.nextContentImageview)
                binding.nextContentImageview.setImageResource(R.drawable.ic_thumb_vertical_default)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
