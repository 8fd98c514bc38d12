package com.sybenex.android.buff.listener

import androidx.recyclerview.widget.RecyclerView

interface PreviewerScrollCallbackListener {
    fun onScrolled(position:Int, scrollPercentage:Int, scrollPosition:Int)
    fun setRecyclerview(recyclerView: RecyclerView)
}
