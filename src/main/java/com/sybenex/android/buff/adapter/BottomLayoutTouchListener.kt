/*
 * Single taps on the bottom layout toggle the viewer's toolbar, if a viewer view is attached, then
 * run the base handling.
 */
package com.sybenex.android.buff.adapter

import android.content.Context

import com.sybenex.android.buff.OnBFTouchListener

class BottomLayoutTouchListener(
    private val adapter: ViewerHorizontalAdapter,
    context: Context
) : OnBFTouchListener(context) {

    override fun onSingleTap() {
        adapter.mViewerView?.showAndHideToolbar()
        super.onSingleTap()
    }
}
