/*
 * Handles the result of one Glide bitmap request for the page at index, in forward loading order.
 * Success or failure both add an Episode to the fragment's adapter at that index on the UI thread,
 * then start the next page, so pages load one at a time.
 */
package com.sybenex.android.buff.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.model.vo.Episode

internal class ForwardLoadTarget(private val fragment: ViewerHorizontalFragment, private val index: Int, private val isRefresh: Boolean) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        val episode = Episode(null, "", 0, true)
        fragment.activity?.runOnUiThread {
            fragment.mAdapterViewer?.addItem(episode, index)
            if (isRefresh) fragment.mAdapterViewer?.notifyDataSetChanged()
        }
        // The chain goes on after a failure as well, so one broken image does not stop later
        // pages; loadBitmap ends it past the last index.
        fragment.loadBitmap(index + 1, isRefresh)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val episode = Episode(resource, "", 0, false)
        fragment.activity?.runOnUiThread {
            fragment.mAdapterViewer?.addItem(episode, index)
            if (isRefresh) fragment.mAdapterViewer?.notifyDataSetChanged()
        }
        fragment.loadBitmap(index + 1, isRefresh)
    }
}
