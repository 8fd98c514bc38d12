/*
 * Sizes a ListView to fixed dp bounds that depend on screen orientation. The bounds are recomputed
 * on every measure, so a rotation takes effect.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.ListView
import com.sybenex.android.mop.extensions.dpToPx
import kotlin.math.roundToInt

internal class SimpleLoginListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    private var maxWidth = 0
    private var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMaxArea()

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // The width size is always replaced by maxWidth while the parent's mode is kept, so under
        // EXACTLY the list is exactly that wide.
        val widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode)

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Height is capped only when the parent offers more. With maxHeight 530 px and 800 px
        // offered, 530 is used in the same mode; with 400 px offered, the original spec passes
        // through.
        val heightSpec =
            if (maxHeight in 1 until heightSize) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec))
            else heightMeasureSpec
        super.onMeasure(widthSpec, heightSpec)
    }

    private fun setMaxArea() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            maxWidth = 388f.dpToPx(context).roundToInt()
            maxHeight = 204f.dpToPx(context).roundToInt()
        } else {
            maxWidth = 348f.dpToPx(context).roundToInt()
            maxHeight = 530f.dpToPx(context).roundToInt()
        }
    }
}
