/*
 * Shows a horizontal run of pages, one PhotoView per slot of a Bitmap array whose size fixes the
 * item count. Slots may start null and are filled later through addBitmapImage, which stores the
 * bitmap and rebinds the list. Binding then hands the bitmap to the Glide RequestManager, or
 * clears the image when the slot is still empty or no manager is set. Each holder wires its
 * PhotoView to the fragment's viewer listener once, when it is created.
 */
package com.sybenex.android.buff.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.viewer.photoview.PhotoView

class HorizontalViewerAdapter(var context: Context?, var contents: List<Contents>?, var viewerListener: BaseFragment.OnViewerFragmentListener?, var bitmapImages: Array<Bitmap?>?, var requestManager: RequestManager?) :
    RecyclerView.Adapter<HorizontalViewerAdapter.HorizontalViewerViewHolder>() {

    private var view: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewerViewHolder {
        view = LayoutInflater.from(parent.context).inflate(R.layout.layout_viewer_horizontal_item, parent, false)
        return HorizontalViewerViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        // Counts every slot, filled or null, so all pages exist and can be scrolled to before
        // their bitmaps arrive.
        return bitmapImages!!.size
    }

    /**
     * position must lie inside the array, which is never resized, so an index at or past its size
     * throws.
     */
    fun addBitmapImage(bitmap: Bitmap, position: Int) {
        bitmapImages?.let {
            it[position] = bitmap
        }

        bitmapImages!!.let {
            notifyItemRangeInserted(it.size + 1, itemCount)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: HorizontalViewerViewHolder, position: Int) {
        bitmapImages?.let {
            // A null slot shows nothing until addBitmapImage fills it.
            if (it[position] != null && requestManager != null) {
                requestManager?.run {
                    asBitmap()?.let {
                        it.load(bitmapImages?.get(position))?.let {   //비트맵 리스트 데이터를 비트맵 대로 넣어줌
                            it.into(holder.horizontalViewerItemImageView)
                        }
                    }
                }
            } else {
                // A recycled holder must not keep the page it showed before.
                requestManager?.clear(holder.horizontalViewerItemImageView)
                holder.horizontalViewerItemImageView.setImageDrawable(null)
            }
        }
    }

    /**
     * 가로 (좌우) 뷰어 Adapter 의 Holder
     */
    inner class HorizontalViewerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val horizontalViewerItemImageView: PhotoView = view.findViewById(R.id.photoView)

        init {
            // Set once per holder, so a recycled holder keeps the same listener for every page it
            // later shows.
            horizontalViewerItemImageView.setOnViewerListener(viewerListener)
        }
    }
}
