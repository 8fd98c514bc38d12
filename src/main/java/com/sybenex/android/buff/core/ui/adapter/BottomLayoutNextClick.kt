/*
 * Forwards a tap on the viewer's next button to the adapter's next-button callback.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.view.View

internal class BottomLayoutNextClick(private val adapter : ViewerVerticalAdapter) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.nextButtonEvent.invoke()
    }

}
