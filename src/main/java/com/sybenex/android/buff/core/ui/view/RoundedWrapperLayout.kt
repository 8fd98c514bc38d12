package com.sybenex.android.buff.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A frame that clips its children to rounded corners (banners, guides and sheets whose images
 * would otherwise show square corners). Each corner's radius can be changed, e.g. to 0 where the
 * frame runs to the screen edge.
 */
open class RoundedWrapperLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // x and y radius per corner, clockwise from the top left, as Path.addRoundRect takes them.
    private val radii = FloatArray(8) {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
    }
    private val clipPath = Path()

    fun setTopLeftCornerRadius(radius: Float) = setCorner(0, radius)

    fun setTopRightCornerRadius(radius: Float) = setCorner(1, radius)

    fun setBottomRightCornerRadius(radius: Float) = setCorner(2, radius)

    fun setBottomLeftCornerRadius(radius: Float) = setCorner(3, radius)

    private fun setCorner(corner: Int, radius: Float) {
        radii[corner * 2] = radius
        radii[corner * 2 + 1] = radius
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        clipPath.reset()
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
