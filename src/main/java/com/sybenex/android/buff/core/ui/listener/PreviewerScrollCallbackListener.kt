/*
 * Reports the scroll position, the percentage and the scroll offset as Ints, and setRecyclerview
 * supplies the RecyclerView involved.
 */
package com.sybenex.android.buff.core.ui.listener

import androidx.recyclerview.widget.RecyclerView

interface PreviewerScrollCallbackListener {
    fun onScrolled(position:Int, scrollPercentage:Int, scrollPosition:Int)
    fun setRecyclerview(recyclerView: RecyclerView)
}
