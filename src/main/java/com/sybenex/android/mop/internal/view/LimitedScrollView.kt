/*
 * Caps the scroll view's measured height at maxHeight by swapping in an AT_MOST spec whenever the
 * parent offers more.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class LimitedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * In pixels; with the default 0, any positive offered height is measured as at most 0.
     */
    var maxHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSpecMode = View.MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec,
                if (measureSpecMode > maxHeight)
                    View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST)
                else
                    heightMeasureSpec)
    }
}
