package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

/**
 * Makes the banner indicator's highlighted bar: a gray_0 bar of the given size.
 */
internal class HighlighterViewDelegate(
    private val context: Context,
    private val params: ViewGroup.LayoutParams
) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = View(context).apply {
        layoutParams = params
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_0))
    }
}
