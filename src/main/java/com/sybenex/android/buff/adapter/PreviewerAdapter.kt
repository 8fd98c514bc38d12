/*
 * A RecyclerView adapter that shows a fixed-size array of Episode slots as full-width images. Each
 * slot shows a background pattern until addBitmapImage fills it. The row count is always the array
 * length, including empty slots.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.vo.Episode

class PreviewerAdapter(
    var context: Context?, var episodeArray: Array<Episode?>?, var requestManager: RequestManager?,
    val displayMetrics: DisplayMetrics
): RecyclerView.Adapter<PreviewerAdapter.PreviewerViewerViewHolder>() {

    private var view: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewerViewerViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.layout_previewer_item, parent, false)
        return PreviewerViewerViewHolder(view!!)
    }

    inner class PreviewerViewerViewHolder(view: View): RecyclerView.ViewHolder(view) {

        var previewerItemImageview: AppCompatImageView = view.findViewById(R.id.previewer_item_imageview)

    }

    /**
     * The episode is written into an existing slot, so the array does not grow;
     * notifyDataSetChanged then rebinds every row.
     */
    fun addBitmapImage(episode: Episode?, position: Int) {
        episodeArray?.set(position, episode)
        notifyItemRangeInserted(episodeArray?.size!! + 1, itemCount)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return episodeArray!!.size
    }

    override fun onBindViewHolder(holder: PreviewerViewerViewHolder, position: Int) {

        context?.let {
            // The pattern is set first so that a reused holder never shows an earlier row's bitmap
            // when this slot is empty or its bitmap has been recycled.
            holder.previewerItemImageview.setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.nbt_viewer_background_pattern))
        }

        episodeArray?.let {
            if (it[position] != null) {
                if (it[position]?.bitmap != null && !it[position]?.bitmap!!.isRecycled) {
                    // Each bitmap is scaled to the screen width while keeping its aspect ratio: a
                    // 720x1200 bitmap on a 1080-pixel-wide screen gives 720 × 1.5 = 1080 by 1200 ×
                    // 1.5 = 1800.
                    holder.previewerItemImageview.layoutParams.width = (it[position]?.bitmap!!.width * (displayMetrics.widthPixels.toFloat() / it[position]?.bitmap!!.width)).toInt()
                    holder.previewerItemImageview.layoutParams.height = (it[position]?.bitmap!!.height * (displayMetrics.widthPixels.toFloat() / it[position]?.bitmap!!.width)).toInt()
                    holder.previewerItemImageview.setImageBitmap(it[position]?.bitmap)
                }
            }
        }

    }

}
