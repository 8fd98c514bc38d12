/*
 * Receives a Glide bitmap for one page of the vertical viewer and applies it to the holder's image
 * view. A cleared load puts the placeholder back into the view. A failed load shows the reload
 * control and hands the image view to the adapter's setReloadImageView. A ready load is applied
 * only while the holder still maps to an image in the episode's content list.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class VerticalViewerBitmapTarget(
    private val holder: ViewerVerticalAdapter.VerticalViewerViewHolder,
    private val adapter: ViewerVerticalAdapter, private val context: Context
) :
    CustomTarget<Bitmap>() {
    /**
     * Clearing logs and takes the bitmap out of the view, since Glide may reuse it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        Log.d(
            "ViewerVerticalAdapter",
            "onBindViewHolder(" + holder.bindingAdapterPosition + ") NULL : Glide Cleared"
        )
        holder.binding.verticalViewerItemImageview.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Log.d(
            "ViewerVerticalAdapter",
            "onBindViewHolder(" + holder.bindingAdapterPosition + ") NULL : Glide fail"
        )
        holder.binding.verticalViewerReload.visibility = View.VISIBLE
        holder.binding.verticalViewerItemImageview.let {
            adapter.setReloadImageView(context, it)
        }

    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Nothing is applied when the adapter has no content or no contents list.
        val episodeImageList = adapter.content?.contents ?: return
        Log.d(
            "ViewerVerticalAdapter",
            "onBindViewHolder(" + holder.bindingAdapterPosition + ") NULL : Glide Ready " +
                    "/ episodeImageList size = " + episodeImageList.size
        )
        // Adapter position 0 holds no image, so the image index is the position minus one; holder
        // position 1 maps to image 0. An unbound holder (NO_POSITION, -1) or a position past the
        // list is skipped.
        val position = holder.bindingAdapterPosition - 1
        // 이미지 리스트 범위를 벗어난 경우 이미지 변화를 시키지 않음
        if (position < 0 || position >= episodeImageList.size) {
            return
        }
        Log.d("ViewerVerticalAdapter", "onResourceReady: image load")
        holder.binding.verticalViewerItemImageview.let {
            // The adapter prepares the view before the bitmap is set on it.
            adapter.setBitmapImageView(it)
        }
        holder.binding.verticalViewerItemImageview.setImageBitmap(resource)

    }

}
