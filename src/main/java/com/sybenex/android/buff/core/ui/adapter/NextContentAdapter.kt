/*
 * Binds MainItem rows that show one cover image, a title, and original, wait-free and today-update
 * badges, with extra spacing before the first row and after the last. Binding is done in the
 * holder's bind(), which uses bindingAdapterPosition and the adapter's list in place of the
 * position argument. Images load through the given Glide RequestManager from the CDN base URL plus
 * a path, and the placeholder drawable is shown when no path exists. Row clicks go to the listener
 * set through setItemClickListener.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutHomeNextViewItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * Both are public vars. bind() reads list on every call, so assigning a new list changes what
 * later binds show, and getItemCount follows its size.
 */
class NextContentAdapter(
    var list: List<MainContent.Content.MainItem>,
    var requestManager: RequestManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    inner class NextContentHolder(private val binding: LayoutHomeNextViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val context = binding.root.context
            binding.root.setOnSingleClickListener(context) {
                itemClickListener.onClickItem(binding.root, this.bindingAdapterPosition)
            }
        }

        fun bind() {
            if (bindingAdapterPosition == 0) {
                binding.contentStartMargin.visibility = View.VISIBLE
            } else {
                binding.contentStartMargin.visibility = View.GONE
            }

            // Because the check is >= size - 1, a one-item list shows both margins on its single
            // row.
            if (bindingAdapterPosition >= list.size - 1) {
                binding.contentEndMargin.visibility = View.VISIBLE
            } else {
                binding.contentEndMargin.visibility = View.GONE
            }

            val item = list[bindingAdapterPosition]
            // badge code of an original series
            if (item.badgeCode?.any { it?.code == 100005 } == true) {
                binding.originalBadgeImageView.visibility = View.VISIBLE
            } else {
                binding.originalBadgeImageView.visibility = View.GONE
            }

            if (item.isWaitFree) {
                binding.moamuBadgeImageView.visibility = View.VISIBLE
            } else {
                binding.moamuBadgeImageView.visibility = View.GONE
            }

            // This runs after both visibilities are set above, so the icons follow them: both
            // shown uses the combo pair, original alone uses its single icon, and the moamu badge
            // alone uses its single icon. isVisible checks only the view's own visibility flag.
            if (binding.originalBadgeImageView.isVisible) {
                if (binding.moamuBadgeImageView.isVisible) {
                    binding.originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_combo)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_combo)
                } else {
                    binding.originalBadgeImageView.setImageResource(R.drawable.ic_icon_badge_original_square_single)
                    binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
                }
            } else {
                binding.moamuBadgeImageView.setImageResource(R.drawable.ic_icon_badge_moamu_square_single)
            }

            // coverImgPath is preferred over imagePath, and both load into the same image view.
            // into returns a non-null target, so viewTarget is null only when neither path is set.
            val viewTarget = if (item.coverImgPath != null) {
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(binding.root.context) + item.coverImgPath)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(binding.nextContentImageview)
            } else if (item.imagePath != null) {
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(binding.root.context) + item.imagePath)
                    .placeholder(R.drawable.ic_thumb_vertical_default)
                    .into(binding.nextContentImageview)
            } else {
                null
            }

            // With no load started, the placeholder is set directly so a recycled holder does not
            // keep the previous item's image.
            if (viewTarget == null) {
                binding.nextContentImageview.setImageDrawable(
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_thumb_vertical_default)
                )
            }

            binding.updateBadgeImageView.visibility = View.GONE
            // Reset to GONE, then shown only when isTodayUpdate is true; null counts as false.
            item.isTodayUpdate?.let {
                if (it) {
                    binding.updateBadgeImageView.visibility = View.VISIBLE
                }
            }

            with(binding.root.context) {
                binding.nextContentImageview.roundAll(BFLayoutUtils.dpToPx(this, 3f))
            }
            binding.nextContentTextview.text = item.itemTitle
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            LayoutHomeNextViewItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return NextContentHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NextContentHolder) {
            with(holder) {
                bind()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Has no default value: a row click before setItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
