/*
 * Binds MainContent.Content.MainItem entries into discount cards. Each card has a cover image
 * loaded through the given Glide RequestManager, up to two badges and a maximum-discount caption.
 * All binding happens in onBindViewHolder, while the holder only keeps the binding and forwards
 * taps. setItemClickListener must be called before any card is tapped, because the listener field
 * is lateinit. Every view state is written on each bind, so recycled holders keep nothing from
 * their previous item.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutHomeDiscountViewItemBinding
import com.sybenex.android.buff.roundBottom
import com.sybenex.android.buff.roundTop
import com.sybenex.android.buff.setOnSingleClickListener

class DiscountItemAdapter(
    private val list: List<MainContent.Content.MainItem>,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutHomeDiscountViewItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_discount_view_item, parent, false)
        )
        return DiscountItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DiscountItemViewHolder -> {
                with(holder.binding) {
                    val context = root.context
                    // Spacer views pad only the outer edges. With 3 items, position 0 shows the
                    // start margin, position 2 (>= 3 - 1) shows the end margin and position 1
                    // shows neither; a single item shows both.
                    if (position == 0) contentStartMargin.visibility = View.VISIBLE
                    else contentStartMargin.visibility = View.GONE
                    if (position >= list.size - 1) contentEndMargin.visibility = View.VISIBLE
                    else contentEndMargin.visibility = View.GONE

                    val item = list[position]
                    // The original badge shows only when some badge entry has code 100005. A null
                    // badgeCode list or null entries leave it hidden.
                    if (item.badgeCode?.any { it?.code == 100005 } == true) originalBadgeImageView.visibility =
                        View.VISIBLE
                    else originalBadgeImageView.visibility = View.GONE
                    if (item.isWaitFree) moamuBadgeImageView.visibility = View.VISIBLE
                    else moamuBadgeImageView.visibility = View.GONE

                    // When both badges show, the combo drawables are used; when only one badge
                    // shows, the single ones are used.
                    if (originalBadgeImageView.visibility == View.VISIBLE) {
                        if (moamuBadgeImageView.visibility == View.VISIBLE) {
                            originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                            moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                        } else {
                            originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                            moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                        }
                    } else {
                        // With no original badge, the single moamu drawable is set whether or not
                        // the moamu badge is visible.
                        moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                    }

                    // The caption is cleared first so a recycled card does not keep old text. A
                    // coin maximum is written next, and a rate maximum, when present, replaces it.
                    // For example, a coin max of 500 with a rate max of 30 ends with the percent
                    // string built from 30; with neither, the caption stays empty.
                    discountCoinTextView1.text = ""
                    item.multipleOrderDiscountCoinMax?.toInt()?.let {
                        discountCoinTextView1.text = context.getString(R.string.str_discount_max_coin, BFUtils.getNumberComma(it))
                    }
                    item.saleDiscountRateMax?.toInt()?.let {
                        discountCoinTextView1.text = context.getString(R.string.str_discount_max_percent, it)
                    }
                    // The path is appended to the CDN base from BFUtils.getCDNUrl, and the
                    // placeholder shows while it loads. A null path sets the default thumbnail
                    // directly, so no earlier image stays in the recycled view.
                    item.coverImgPath?.let {
                        requestManager
                            .asBitmap()
                            .load(BFUtils.getCDNUrl(context) + it)
                            .placeholder(R.drawable.ic_thumb_vertical_default)
                            .into(discountContentImageView)
                    } ?: run {
                        discountContentImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_thumb_vertical_default
                            )
                        )
                    }

                    // roundBottom and roundTop get 3dp converted to pixels by
                    // BFLayoutUtils.dpToPx, again on every bind.
                    discountCoinTextContainer.roundBottom(BFLayoutUtils.dpToPx(context, 3f))
                    discountContentImageView.roundTop(BFLayoutUtils.dpToPx(context, 3f))
                }
            }
        }
    }

    inner class DiscountItemViewHolder(val binding: LayoutHomeDiscountViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The click passes the card's root view and its current adapter position, so the
            // listener gets the right item after recycling.
            binding.root.setOnSingleClickListener(binding.root.context) {
                itemClickListener.onClickItem(binding.root, bindingAdapterPosition)
            }
        }
    }
}
