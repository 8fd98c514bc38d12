/*
 * Shows the series the user is reading as cover tiles with badges, and opens a series home screen
 * when a cover is tapped. The adapter holds the list and a Glide RequestManager.
 * onCreateViewHolder inflates one binding per tile, and onBindViewHolder hands off to the holder's
 * bind, which reads its row from the adapter position. The click listener is attached once per
 * holder in init and looks its row up only when tapped, so a recycled holder acts on the row it
 * shows at that moment. Each tap starts the activity, then sends a map log, an AI click log and a
 * GA click log.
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
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MySeries
import com.sybenex.android.buff.databinding.LayoutMySeriesListItemBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener
import org.json.JSONObject

class MyTabReadsAdapter(private val context: Context,
                        private var mRequestManager: RequestManager,
                        private var mReads: List<MySeries.Read>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared inner so bind and the click listener can read mReads, context and mRequestManager
     * of the enclosing adapter.
     */
    inner class MyTabReadsViewHolder(
        private val binding: LayoutMySeriesListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The row comes from bindingAdapterPosition, not from a passed index, so bind is only
            // meaningful while the holder is bound to a valid position.
            var item = mReads[bindingAdapterPosition]

            // Every badge is first reset to GONE because holders are recycled; without the reset a
            // tile could keep a badge from the row it showed before. This badge shows only when
            // some entry in badgeCode has code 100005, and a null badgeCode list leaves it hidden.
            binding.myItemOriginalBadge.visibility = View.GONE
            item.badgeCode?.firstOrNull { b -> b.code == 100005 }?.let {
                binding.myItemOriginalBadge.visibility = View.VISIBLE
            }

            binding.moamuBadgeImageView.visibility = View.GONE
            if(item.isWaitFree){
                binding.moamuBadgeImageView.visibility = View.VISIBLE
            }
            // Which drawable pair is used depends on whether both badges show. The combo art is
            // used when both are visible and the single art otherwise.
            if(binding.myItemOriginalBadge.visibility == View.VISIBLE){
                if(binding.moamuBadgeImageView.visibility == View.VISIBLE){
                    binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                }else{
                    binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            }else{
                binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            binding.updateBadgeImageView.visibility = View.GONE
            // Compared with true so that a null isTodayUpdate counts as false and the badge stays
            // hidden.
            if(item.isTodayUpdate == true){
                binding.updateBadgeImageView.visibility = View.VISIBLE
            }

            // The URL is the CDN base from BFUtils with coverImgPath appended directly. The
            // placeholder shows until the bitmap arrives, and loading through the shared
            // RequestManager ties the request to that manager's lifecycle.
            mRequestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(binding.root.context) + mReads[bindingAdapterPosition].coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.myItemIv)

            // The corner radius is 3dp, converted to pixels for the current display density.
            binding.myItemIv.roundAll(BFLayoutUtils.dpToPx(binding.root.context, 3f))
        }

        init {
            binding.myItemIv.setOnSingleClickListener(binding.root.context) {
                // The position is read when the tap happens, so the intent carries the series
                // shown at that moment, not the one from when the listener was set.
                val title = mReads[layoutPosition].title
                val seriesIdx = mReads[layoutPosition].seriesIdx
                BFMapLog.sendMapLog(binding.root.context, "감상중인작품", "MY", seriesIdx.toString())
                // The intent is built from the adapter's constructor context, while the logs use
                // the view's context.
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("seriesIdx", seriesIdx)
                context.startActivity(intent)

                BFAILog.getInstance().sendClickLog(
                    binding.root.context,
                    "my",
                    listOf("내서재", "작품"),
                    seriesIdx,
                    null,
                    JSONObject(mapOf(
                        "groupName" to "감상 중인 작품",
                    )).toString(),
                )
                BFGAClickLog.sendGAClickMyReadSeries(binding.root.context, seriesIdx)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutMySeriesListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MyTabReadsViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return mReads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is MyTabReadsViewHolder){
            holder.bind()
        }
    }

}
