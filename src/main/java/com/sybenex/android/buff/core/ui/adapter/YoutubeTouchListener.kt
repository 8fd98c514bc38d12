/*
 * A single tap toggles the adapter's toolbar, and then the superclass single-tap handling still
 * runs as usual.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context

import com.sybenex.android.buff.core.ui.view.OnBFTouchListener

class YoutubeTouchListener(
    private val adapter: ViewerHorizontalAdapter,
    context: Context
) : OnBFTouchListener(context) {

    override fun onSingleTap() {
        adapter.showAndHideToolbarEvent.invoke()
        super.onSingleTap()
    }
}
