/*
 * Shows the user's pinned series as a RecyclerView list, one cover cell per MySeries.Pin in mPins.
 * onCreateViewHolder wraps each inflated LayoutMySeriesListItemBinding in a MyTabPinsViewHolder.
 * The holder's init attaches a tap handler once, and onBindViewHolder calls bind to set the badges
 * and cover for the holder's current position. A tap sends a map log, opens SeriesHomeActivity for
 * that series, and then sends AI and GA click logs.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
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
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject

/**
 * The list is fixed at construction and nothing here replaces it, so item count and positions
 * follow mBuys directly.
 */
class MyTabBuysAdapter(
	val mContext: Context,
	private val mRequestManager: RequestManager,
	val mBuys: List<MySeries.Buy>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemBinding = LayoutMySeriesListItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		return MyTabBuysViewHolder(itemBinding)
	}

	override fun getItemCount(): Int {
		return mBuys.size
	}

	/**
	 * This delegates to the base class, so every row shares one view type and the same inflated
	 * layout.
	 */
	override fun getItemViewType(position: Int): Int {
		return super.getItemViewType(position)
	}

	/**
	 * position is not forwarded; bind reads bindingAdapterPosition itself, which equals position
	 * during a normal bind.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is MyTabBuysViewHolder) {
			holder.bind()
		}
	}

	inner class MyTabBuysViewHolder(val binding: LayoutMySeriesListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		/**
		 * The listener is set once per holder, not on each bind, so it reads layoutPosition at tap
		 * time to find the series that the recycled holder shows now.
		 */
		init {
			binding.myItemIv.setOnSingleClickListener(binding.root.context) {
				val title = mBuys[layoutPosition].title
				val idx = mBuys[layoutPosition].seriesIdx
				BFMapLog.sendMapLog(binding.root.context, "구매한 작품", "MY", idx.toString())
				val intent = Intent(mContext, SeriesHomeActivity::class.java)
				intent.putExtra("seriesIdx", idx)
				mContext.startActivity(intent)
				BFAILog.getInstance().sendClickLog(
					binding.root.context,
					"my",
					listOf("내서재", "작품"),
					idx,
					null,
					JSONObject(mapOf("groupName" to "구매한 작품")).toString()
				)
				BFGAClickLog.sendGAClickMyBuySeries(binding.root.context, idx)
			}
		}

		fun bind() {
			val data = mBuys[bindingAdapterPosition]

			// Both badges are reset to GONE before the checks because holders are recycled;
			// without the reset, a cell could keep a badge from the item it showed before.
			binding.myItemOriginalBadge.visibility = GONE

			// Badge code 100005 marks an original series
			if (data.badgeCode?.find { it.code == 100005 } != null) {
				binding.myItemOriginalBadge.visibility = VISIBLE
			}
			binding.moamuBadgeImageView.visibility = GONE
			if (data.isWaitFree) {
				binding.moamuBadgeImageView.visibility = VISIBLE
			}
			// Artwork is chosen only when the original badge shows. Both visible gives the combo
			// pair, and original alone gives the single pair. When only the wait-free badge shows,
			// its image is not changed here.
			if (binding.myItemOriginalBadge.visibility == VISIBLE) {
				if (binding.moamuBadgeImageView.visibility == VISIBLE) {
					binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
					binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
				} else {
					binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
					binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
				}
			}

			// The cover URL is the CDN base with coverImgPath appended unchanged; the placeholder
			// stays until the bitmap arrives.
			mRequestManager
				.asBitmap()
				.load(BFUtils.getCDNUrl(binding.root.context) + mBuys[bindingAdapterPosition].coverImgPath)
				.placeholder(R.drawable.ic_thumb_vertical_default)
				.into(binding.myItemIv)

			binding.myItemIv.roundAll(
				BFLayoutUtils.dpToPx(
					binding.root.context,
					3f
				)
			)
		}
	}
}
