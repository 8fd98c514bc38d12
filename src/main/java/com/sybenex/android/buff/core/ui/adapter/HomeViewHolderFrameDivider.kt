/*
 * Makes a new gray_0 divider View on each call and gives it the one shared LayoutParams instance
 * held by this object. The FrameLayout argument is not used.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R

internal class HomeViewHolderFrameDivider(
    private val context: Context,
    private val lp: FrameLayout.LayoutParams
) : (FrameLayout) -> View {
    /**
     * 구분선 뷰 생성
     */
    override fun invoke(index: FrameLayout): View = View(context).apply {
        layoutParams = lp
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_0))
    }
}
