package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R

/**
 * Makes one of the banner indicator's unselected bars: a gray_300 bar of the given size.
 */
internal class UnselectedViewDelegate(
    private val context: Context,
    private val params: ViewGroup.LayoutParams
) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = View(context).apply {
        layoutParams = params
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
    }
}
