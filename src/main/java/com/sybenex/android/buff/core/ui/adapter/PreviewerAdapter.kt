/*
 * Shows a vertical strip of episode bitmaps held in a nullable array whose slots are filled in
 * later through addBitmapImage. Each bind first resets the image view to its inflated size and a
 * pattern drawable. If that slot's bitmap exists and isn't recycled, the view is then resized to
 * the screen width with the bitmap's aspect ratio. Slots without a usable bitmap keep the pattern
 * placeholder.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.model.Episode
import com.sybenex.android.buff.databinding.LayoutPreviewerItemBinding

class PreviewerAdapter(var episodeArray: Array<Episode?>?, var requestManager: RequestManager?, val displayMetrics: DisplayMetrics) : RecyclerView.Adapter<PreviewerAdapter.PreviewerViewerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewerViewerViewHolder {
        val binding: LayoutPreviewerItemBinding = LayoutPreviewerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PreviewerViewerViewHolder(binding)
    }

    /**
     * Stores the episode in an existing slot, so the position must lie inside the array's fixed
     * bounds or an ArrayIndexOutOfBoundsException is thrown. notifyDataSetChanged then makes every
     * visible row rebind, including the updated slot.
     */
    fun addBitmapImage(episode: Episode?, position: Int) {
        this.episodeArray?.let { it[position] = episode }
        notifyItemRangeInserted(
            this.episodeArray?.size!! + 1,
            itemCount
        )
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // episodeArray must be non-null whenever RecyclerView asks for the count, otherwise "!!"
        // throws NullPointerException.
        return episodeArray!!.size
    }

    override fun onBindViewHolder(holder: PreviewerViewerViewHolder, position: Int) {
        holder.bind()
    }

    inner class PreviewerViewerViewHolder(private var binding: LayoutPreviewerItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * The inflated size is kept so each bind can undo the size set for a previous episode's
         * bitmap.
         */
        private val defaultWidth = binding.previewerItemImageview.layoutParams.width
        private val defaultHeight = binding.previewerItemImageview.layoutParams.height

        fun bind() {
            binding.previewerItemImageview.layoutParams.width = defaultWidth
            binding.previewerItemImageview.layoutParams.height = defaultHeight
            binding.previewerItemImageview.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.nbt_viewer_background_pattern)
            )
            episodeArray?.let {
                val item = it[bindingAdapterPosition]
                item?.bitmap?.let {
                    // Recycled bitmaps are skipped because drawing one throws, so the pattern
                    // placeholder stays in place.
                    if (!it.isRecycled) {

                        // The scale factor is screen width divided by bitmap width, so the width
                        // becomes the screen width and the height keeps the ratio. For example, an
                        // 800x1200 bitmap on a 1080px-wide screen gives a factor of 1.35 and a
                        // 1080x1620 view.
                        binding.previewerItemImageview.layoutParams.width =
                            (it.width * (displayMetrics.widthPixels.toFloat() / it.width)).toInt()
                        binding.previewerItemImageview.layoutParams.height =
                            (it.height * (displayMetrics.widthPixels.toFloat() / it.width)).toInt()

                        binding.previewerItemImageview.setImageBitmap(it)
                    }
                }
            }
        }
    }
}
