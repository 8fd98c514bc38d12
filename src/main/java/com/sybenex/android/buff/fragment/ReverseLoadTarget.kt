/*
 * Handles one Glide bitmap request for a page while the viewer loads in reverse order. Either
 * outcome adds an Episode at index through the adapter on the UI thread, with a refresh also
 * notifying the adapter, and then asks the fragment for index - 1.
 */
package com.sybenex.android.buff.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.model.vo.Episode

internal class ReverseLoadTarget(private val fragment: ViewerHorizontalFragment, private val index: Int, private val isRefresh: Boolean) : CustomTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)

        val episode = Episode(null, "", 0, true)
        fragment.activity?.runOnUiThread {
            fragment.mAdapterViewer?.addItem(episode, index)
            if (isRefresh) fragment.mAdapterViewer?.notifyDataSetChanged()
        }
        // The chain moves toward index 0 even after a failure; loadBitmap stops it once the index
        // drops below zero.
        fragment.loadBitmap(index - 1, isRefresh)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val episode = Episode(resource, "", 0, false)
        fragment.activity?.runOnUiThread {
            fragment.mAdapterViewer?.addItem(episode, index)
            if (isRefresh) fragment.mAdapterViewer?.notifyDataSetChanged()
        }
        fragment.loadBitmap(index - 1, isRefresh)
    }
}
