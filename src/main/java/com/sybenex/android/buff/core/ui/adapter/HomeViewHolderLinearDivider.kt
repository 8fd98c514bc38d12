/*
 * Creates a fresh gray_300 divider View each time it is called and assigns it the single shared
 * FrameLayout.LayoutParams instance. The LinearLayout argument is ignored.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R

internal class HomeViewHolderLinearDivider(
    private val context: Context,
    private val lp: FrameLayout.LayoutParams
) : (LinearLayout) -> View {
    override fun invoke(index: LinearLayout): View = View(context).apply {
        layoutParams = lp
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_300))
    }
}
