/*
 * Binds a horizontal row of MainItem entries to cards that show a background image, a decoded
 * title and a description, and reports taps through an ItemClickListener. onCreateViewHolder
 * inflates the card. The holder's init then sizes the image once for a tablet or a phone and
 * attaches the click handler. onBindViewHolder fills the views for each position and shows or
 * hides the edge spacers.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFStringUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.MainContent.Content.MainItem
import com.sybenex.android.buff.databinding.LayoutHomeOriginalViewItemBinding
import com.sybenex.android.buff.roundAll
import com.sybenex.android.buff.setOnSingleClickListener

class OriginalItemAdapter(var list: List<MainItem>, var requestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the first tap on any card, because the holder's click handler reads
     * it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickListener: ItemClickListener

    interface ItemClickListener {
        fun onClickItem(view: View, itemIndex: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with attachToRoot false so RecyclerView can attach the view itself, then binds
        // the generated binding to that view.
        val binding = LayoutHomeOriginalViewItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_home_original_view_item, parent, false)
        )

        return OriginalItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns OriginalItemViewHolder, so this check just narrows
        // the generic holder type.
        if (holder is OriginalItemViewHolder) {
            val itemViewHolder = holder
            val binding = itemViewHolder.binding
            val context = binding.root.context

            // Spacer views act as outer padding: only the first card shows the start spacer and
            // only the last shows the end spacer. Both are set on every bind because a recycled
            // holder may have been at an edge before.
            if (position == 0) {
                binding.contentStartMargin.visibility = VISIBLE
            } else {
                binding.contentStartMargin.visibility = GONE
            }

            // ">= size - 1" marks the last position: with 5 items, only position 4 shows the end
            // spacer.
            if (position >= (list.size - 1)) {
                binding.contentEndMargin.visibility = VISIBLE
            } else {
                binding.contentEndMargin.visibility = GONE
            }

            val item = list[position]

            // With an image path, Glide loads the CDN base URL plus that path and shows the
            // horizontal default thumbnail until the image arrives. With a null path, the default
            // thumbnail is set directly, so a recycled view doesn't keep the previous item's
            // image.
            item.imagePath?.let { it ->
                requestManager
                    .asBitmap()
                    .load(BFUtils.getCDNUrl(context) + it)
                    .placeholder(R.drawable.ic_thumb_horizontal_default_cool)
                    .into(binding.originalBackgroundImageView)
            } ?: binding.originalBackgroundImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_thumb_horizontal_default_cool
                )
            )
            // Titles pass through BFStringUtils.getStringDecode before display, and a null title
            // or description becomes an empty string so the old text is cleared.
            binding.originalSeriesTitleTextView.text = item.itemTitle?.let {
                BFStringUtils.getStringDecode(it)
            } ?: ""
            binding.originalSeriesDescriptionTextView.text = item.description ?: ""

            with(binding.originalBackgroundImageView) {
                // Rounds all four corners of the image by the pixel value dpToPx gives for 3.
                roundAll(BFLayoutUtils.dpToPx(context, 3f))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class OriginalItemViewHolder(val binding: LayoutHomeOriginalViewItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Width is set once per holder instead of on every bind, since it depends only on the
         * device and not on the item.
         */
        init {
            val context = binding.root.context
            // Tablets get a fixed width from dpToPx(305), while phones get the screen width in
            // pixels minus dpToPx(55).
            if (BFUtils.isTablet(context)) {
                val layoutParams =
                    binding.originalBackgroundImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = BFLayoutUtils.dpToPx(context, 305f).toInt()
                binding.originalBackgroundImageView.layoutParams = layoutParams
            } else {
                val width = (context.resources.displayMetrics.widthPixels)
                val layoutParams =
                    binding.originalBackgroundImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width - BFLayoutUtils.dpToPx(context, 55f).toInt()
                binding.originalBackgroundImageView.layoutParams = layoutParams

            }

            // The position is read when the tap happens, through bindingAdapterPosition, so it
            // reflects where the holder is bound now and not where it was created.
            binding.root.setOnSingleClickListener(context) {
                itemClickListener.onClickItem(binding.root, bindingAdapterPosition)
            }
        }
    }
}
