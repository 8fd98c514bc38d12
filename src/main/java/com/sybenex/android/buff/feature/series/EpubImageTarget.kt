/*
 * A Glide target that shows a loaded bitmap in the given view, or a fixed logo drawable when the
 * load fails.
 */
package com.sybenex.android.buff.feature.series

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R

/**
 * The view must be an AppCompatImageView; any other View type makes the casts in both callbacks
 * throw ClassCastException.
 */
class EpubImageTarget(private val view: View) : CustomTarget<Bitmap>() {
  override fun onLoadCleared(placeholder: Drawable?) { }
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    (view as AppCompatImageView).setImageBitmap(resource)
  }

  override fun onLoadFailed(errorDrawable: Drawable?) {
    (view as AppCompatImageView).setImageResource(R.drawable.ic_icon_logo_bufftoon_white_1)
  }
}
