/*
 * Glide target that shows a loaded bitmap in a vertical viewer item. It sizes the image view to
 * the screen width and keeps the bitmap's aspect ratio.
 */
package com.sybenex.android.buff.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ViewerVerticalAdapterOnBindViewHolder111(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: ViewerVerticalAdapter
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // The cleared bitmap may be recycled, so the view must stop drawing it.
        (holder as ViewerVerticalAdapter.VerticalViewerViewHolder).verticalViewerItemImageView.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val layoutparams: ConstraintLayout.LayoutParams =
            (holder as ViewerVerticalAdapter.VerticalViewerViewHolder).verticalViewerItemImageView.layoutParams as ConstraintLayout.LayoutParams
        // Clearing the dimension ratio lets the explicit width and height set below take effect
        // instead of the layout's ratio.
        layoutparams.dimensionRatio = ""
        holder.verticalViewerItemImageView.layoutParams.width =
            (resource.width * (adapter.displayMetrics.widthPixels / resource.width.toFloat())).toInt()
        // Height is scaled by the same factor, the screen width over the bitmap width. For
        // example, a 720x2000 bitmap on a 1080-pixel-wide screen gives a factor of 1.5 and a
        // 1080x3000 view.
        holder.verticalViewerItemImageView.layoutParams.height =
            (resource.height * (adapter.displayMetrics.widthPixels / resource.width.toFloat())).toInt()
        holder.verticalViewerItemImageView.setImageBitmap(resource)
    }
}
