/*
 * Binds a list of MainItem rows, each showing one of two image views, a title, an optional
 * description and two badges. Images load through the given Glide RequestManager from the CDN base
 * URL plus a path. On tablets each holder sizes itself once when created; on phones the row width
 * is recomputed on every bind from the screen width and the page margin. Row clicks go to the
 * listener given through setItemClickListener, which has to be set before any row is clicked.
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
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.databinding.LayoutNewViewItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

/**
 * The list is read by index in onBindViewHolder, and its size is the item count, so it has to stay
 * in step with what the RecyclerView has been told.
 */
class NewItemAdapter(
    private val list: List<MainContent.Content.MainItem>,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    /**
     * Has no default value: reading it on a click before setItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemClickListener: ItemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class NewItemViewHolder(val binding: LayoutNewViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Runs once per holder rather than once per bind, so the tablet sizing applies to every
         * row this holder later shows. The root already has layout params here because
         * onCreateViewHolder inflates with the parent.
         */
        init {
            val context = binding.root.context
            val isTablet = BFUtils.isTablet(context)
            if (isTablet) {
                val mainContainerParam = binding.root.layoutParams
                mainContainerParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.root.layoutParams = mainContainerParam

                // The cast needs newSeriesLayout to sit inside a ConstraintLayout; any other
                // parent throws ClassCastException when the holder is created.
                val newSeriesContainerParam = binding.newSeriesLayout.layoutParams
                val newSeriesContainerConstraintLayoutParam =
                    newSeriesContainerParam as ConstraintLayout.LayoutParams
                newSeriesContainerConstraintLayoutParam.width =
                    BFLayoutUtils.dpToPx(context, 320f).toInt()
                binding.newSeriesLayout.layoutParams = newSeriesContainerConstraintLayoutParam
            }
            // bindingAdapterPosition is read when the click happens, so the index reported is the
            // row's current position, not its position when the holder was created.
            binding.root.setOnSingleClickListener(context) {
                itemClickListener.onClickItem(binding.root, this.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutNewViewItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_new_view_item, parent, false)
        )

        return NewItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is NewItemViewHolder) return

        // hasMarginEnd ends up true for the first row, the last row or both, and then decides
        // whether one or two page margins come off the width.
        var hasMarginEnd = false

        val binding = holder.binding
        val context = binding.root.context
        if (position == 0) {
            binding.contentStartMargin.visibility = View.VISIBLE
            hasMarginEnd = true
        } else {
            binding.contentStartMargin.visibility = View.GONE
        }

        // Because the check is >= size - 1, a one-item list shows both the start and the end
        // margin on its single row.
        if (position >= list.size - 1) {
            binding.contentEndMargin.visibility = View.VISIBLE
            hasMarginEnd = true
        } else {
            binding.contentEndMargin.visibility = View.GONE
        }

        val isTablet = BFUtils.isTablet(context)
        // Example: widthPixels 1080 and pageMargin 40 give 1040 for the first or last row and 1000
        // for a middle row. The width is set on every bind because a recycled holder can move
        // between edge and middle positions.
        if (!isTablet) {
            val widthPixels = context.resources.displayMetrics.widthPixels
            val pageMargin =
                context.resources.getDimensionPixelOffset(R.dimen.pageMargin)

            binding.root.layoutParams.width =
                widthPixels - pageMargin * (if (hasMarginEnd) 1 else 2)
        }

        val item = list[position]

        // imagePath takes priority over coverImgPath. The unused image view is made INVISIBLE so
        // it keeps its space, and with neither path both views are hidden.
        if (item.imagePath != null) {
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(context) + item.imagePath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.newSeriesImageView)
            binding.newSeriesImageView.visibility = View.VISIBLE
            binding.newNovelImageView.visibility = View.INVISIBLE
        } else if (item.coverImgPath != null) {
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(context) + item.coverImgPath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.newNovelImageView)
            binding.newNovelImageView.roundAll(BFLayoutUtils.dpToPx(context, 3f))

            binding.newNovelImageView.visibility = View.VISIBLE
            binding.newSeriesImageView.visibility = View.INVISIBLE
        } else {
            binding.newSeriesImageView.visibility = View.INVISIBLE
            binding.newNovelImageView.visibility = View.INVISIBLE
        }

        binding.newSeriesTitleTextView.text = item.seriesTitle
        // Cleared first so that a recycled holder does not keep the previous item's description
        // when this item's is null.
        binding.newSeriesDescriptionTextView.text = null
        item.description?.let {
            binding.newSeriesDescriptionTextView.text = it
        }

        // Reset to GONE, then shown if any badge entry matches; a null list or null entries leave
        // it hidden.
        binding.newSeriesOriginalBadgeImageView.visibility = View.GONE
        item.badgeCode?.forEach {
            // badge code of an original series
            if (it?.code == 100005) {
                binding.newSeriesOriginalBadgeImageView.visibility = View.VISIBLE
            }
        }
        binding.newSeriesWaitFreeBadgeImageView.visibility = View.GONE
        if (item.isWaitFree) {
            binding.newSeriesWaitFreeBadgeImageView.visibility = View.VISIBLE
        }

        binding.newSeriesLayout.roundAll(BFLayoutUtils.dpToPx(context, 10f))
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
