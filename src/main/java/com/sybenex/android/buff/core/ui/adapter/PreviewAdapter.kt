/*
 * Shows MainItem entries as round thumbnails with a series title and forwards taps to an
 * ItemClickListener. The holder's init makes the image view clip to an oval and registers the
 * click handler once. onBindViewHolder delegates to bind, which reads bindingAdapterPosition to
 * toggle the edge spacers, adjust the last item's end margin, and load that item's image and
 * title.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent.Content.MainItem
import com.sybenex.android.buff.databinding.LayoutHomePreviewItemBinding
import com.sybenex.android.buff.setOnSingleClickListener

class PreviewAdapter(var list: List<MainItem>, var requestManager: RequestManager) : RecyclerView.Adapter<PreviewAdapter.PreviewHolder>() {
    /**
     * Must be set before any item is tapped, because the holder's handler calls it and an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener :ItemClickListener

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        val binding: LayoutHomePreviewItemBinding = LayoutHomePreviewItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PreviewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class PreviewHolder(val binding: LayoutHomePreviewItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the end margin the layout was inflated with, so bind can restore it after this
         * holder has been the last item and is reused at another position.
         */
        private val defaultMarginEnd = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd

        init {
            // An oval background combined with clipToOutline gives the view an oval outline, so
            // the thumbnail is drawn clipped to that oval.
            binding.previewContentImageview.background = ShapeDrawable(OvalShape())
            binding.previewContentImageview.clipToOutline = true
            binding.previewContentTextview.let {
                // The handler sits on the root, so a tap anywhere on the item reports the root
                // view and its current adapter position.
                binding.root.setOnSingleClickListener(binding.root.context) {
                    itemClickListener.onClickItem(binding.root, bindingAdapterPosition)
                }
            }
        }

        fun bind() {

            // During onBindViewHolder, bindingAdapterPosition equals the position being bound, so
            // bind can read it instead of taking a parameter.
            if (bindingAdapterPosition == 0) {
                binding.contentStartMargin.visibility = VISIBLE
            } else {
                binding.contentStartMargin.visibility = GONE
            }

            if (bindingAdapterPosition >= (list.size - 1)) {
                binding.contentEndMargin.visibility = VISIBLE
            } else {
                binding.contentEndMargin.visibility = GONE
            }

            // Only the exact last position gets an end margin of 20, which is in pixels as for all
            // MarginLayoutParams values. Every other position gets the inflated margin back,
            // because a recycled holder keeps whatever layout params it was last given.
            if((list.size - 1 == bindingAdapterPosition)) {
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = 20
            } else {
                (binding.root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = defaultMarginEnd
            }
            val item = list[bindingAdapterPosition]
            // Glide loads the CDN base URL plus the item's image path and shows the vertical
            // default thumbnail while the request runs.
            requestManager
                .asBitmap()
                .load(BFUtils.getCDNUrl(binding.root.context) + item.imagePath)
                .placeholder(R.drawable.ic_thumb_vertical_default)
                .into(binding.previewContentImageview)
            binding.previewContentTextview.text = item.seriesTitle
        }
    }
}
