/*
 * Callbacks for layout completion, attaching a RecyclerView, and single taps with a nullable
 * MotionEvent.
 */
package com.sybenex.android.buff.listener

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

interface OnVerticalViewerListener {
    fun onLayoutCompleted()
    fun setAttachRecyclerView(recyclerView: RecyclerView)
    fun onSingleTapConfirmed(e: MotionEvent?)
}
