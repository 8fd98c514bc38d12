/*
 * Glide target that puts a loaded page bitmap into a horizontal viewer holder. On success, it
 * hides the reload button and its layout, shows the image and removes its background. When the
 * load is cleared, the placeholder replaces the bitmap.
 */
package com.sybenex.android.buff.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class HorizontalImageTarget(
    val holder: ViewerHorizontalAdapter.HorizontalAdapterViewHolder
) : CustomTarget<Bitmap>() {

    /**
     * Swaps the bitmap for the placeholder once the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.horizontalViewerImg.setImageDrawable(placeholder)
    }

    /**
     * A failed load changes no views here, so the holder keeps whatever it was showing.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        holder.horizontalViewerReload.visibility = View.GONE
        holder.horizontalViewerReloadLayout.visibility = View.GONE
        holder.horizontalViewerImg.visibility = View.VISIBLE
        holder.horizontalViewerImg.setImageBitmap(resource)
        holder.horizontalViewerImg.background = null
    }
}
