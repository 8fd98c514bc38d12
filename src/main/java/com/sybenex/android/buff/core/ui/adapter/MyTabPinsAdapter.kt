/*
 * Shows the user's pinned series as a RecyclerView list, one cover cell per MySeries.Pin in mPins.
 * onCreateViewHolder wraps each inflated item binding in a MyTabPinsViewHolder, whose init
 * attaches the tap handler once, and onBindViewHolder calls bind to set the badges and cover. A
 * tap sends the map, AI and GA click logs for the tapped series and only then starts
 * SeriesHomeActivity with its index.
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
 * mPins is read in place and never swapped, so getItemCount and every position lookup index this
 * list.
 */
class MyTabPinsAdapter(
	val mContext: Context,
	private val mRequestManager: RequestManager,
	val mPins: List<MySeries.Pin>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemBinding = LayoutMySeriesListItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)

		return MyTabPinsViewHolder(itemBinding)
	}

	override fun getItemCount(): Int {
		return mPins.size
	}

	/**
	 * The base implementation returns the same type for every position, so onCreateViewHolder
	 * always builds the same holder.
	 */
	override fun getItemViewType(position: Int): Int {
		return super.getItemViewType(position)
	}

	/**
	 * The holder reads its own bindingAdapterPosition, so the position argument is not passed
	 * along.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is MyTabPinsViewHolder) {
			holder.bind()
		}
	}

	inner class MyTabPinsViewHolder(val binding: LayoutMySeriesListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {

		/**
		 * The listener is created once per holder and is reused across rebinds, so it looks up
		 * layoutPosition when tapped instead of capturing an item.
		 */
		init {
			binding.myItemIv.setOnSingleClickListener(binding.root.context) {
				val title = mPins[layoutPosition].title
				val idx = mPins[layoutPosition].seriesIdx
				BFMapLog.sendMapLog(binding.root.context, "찜한 작품", "MY", idx.toString())
				val intent = Intent(mContext, SeriesHomeActivity::class.java)
				// SeriesHomeActivity gets the series index under the key seriesIdx.
				intent.putExtra("seriesIdx", idx)
				// The last argument is a JSON string, here {"groupName":"찜한 작품"}, that tags the
				// click with its shelf group.
				BFAILog.getInstance().sendClickLog(
					binding.root.context,
					"my",
					listOf("내서재", "작품"),
					idx,
					null,
					JSONObject(mapOf("groupName" to "찜한 작품")).toString()
				)
				BFGAClickLog.sendGAClickMyPinSeries(binding.root.context, idx)
				mContext.startActivity(intent)
			}
		}

		fun bind() {
			val data = mPins[bindingAdapterPosition]

			// Visibility starts at GONE on every bind because a recycled cell may still show
			// badges from its previous item.
			binding.myItemOriginalBadge.visibility = GONE

			// Badge code 100005 marks an original series
			if (data.badgeCode?.find { it.code == 100005 } != null) {
				binding.myItemOriginalBadge.visibility = VISIBLE
			}
			binding.moamuBadgeImageView.visibility = GONE
			if (data.isWaitFree) {
				binding.moamuBadgeImageView.visibility = VISIBLE
			}
			// The combo artwork is used only when both badges show. The single artwork is used
			// when only one badge shows.
			if (binding.myItemOriginalBadge.visibility == VISIBLE) {
				if (binding.moamuBadgeImageView.visibility == VISIBLE) {
					binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
					binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
				} else {
					binding.myItemOriginalBadge.setImageResource(R.drawable.ic_icon_badge_original_square_single)
					binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
				}
			} else {
				// When only the wait-free badge shows, it gets the single artwork, so a recycled
				// cell does not keep combo artwork.
				binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
			}

			// Unlike the buys adapter, the CDN base and the dp conversion use mContext rather than
			// the view's context. The URL is the base followed by coverImgPath, with the
			// placeholder shown while it loads.
			mRequestManager
				.asBitmap()
				.load(BFUtils.getCDNUrl(mContext) + mPins[bindingAdapterPosition].coverImgPath)
				.placeholder(R.drawable.ic_thumb_vertical_default)
				.into(binding.myItemIv)

			// The cover corners are rounded by 3dp, which BFLayoutUtils converts to pixels.
			binding.myItemIv.roundAll(
				BFLayoutUtils.dpToPx(
					mContext,
					3f
				)
			)
		}
	}
}
