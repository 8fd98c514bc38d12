/*
 * Stand-in for com.willy.ratingbar.BaseRatingBar (a star rating view no registry serves): five
 * stars in half-star steps that the view holds, draws (full, half, empty) and reports to its
 * listener, set from code or by touching/dragging along the stars.
 */
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Holds a rating of 0 to 5 in half-star steps, rounding each value up to the next half star. It
 * redraws the view and tells the listener only when the rounded value changes, whether the change
 * comes from code or from a touch or drag. Unlike the library, star count and step are fixed, the
 * XML attributes in attrs are never read, and stars are drawn as paths rather than drawables.
 */
open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean)
    }

    private val numStars = 5
    private val stepSize = 0.5f
    private var listener: OnRatingChangeListener? = null

    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3574FD") }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D9D9D9") }
    private val starPath = Path()

    private var current = 0f

    var rating: Float
        get() = current
        set(value) = updateRating(value, false)

    fun setOnRatingChangeListener(onRatingChangeListener: OnRatingChangeListener?) {
        listener = onRatingChangeListener
    }

    private fun updateRating(value: Float, fromUser: Boolean) {
        // Rounded up to the step, kept within 0..numStars.
        val stepped = (ceil(value / stepSize) * stepSize).coerceIn(0f, numStars.toFloat())
        if (stepped == current) return
        current = stepped
        invalidate()
        listener?.onRatingChange(this, stepped, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics).toInt()
        val width = resolveSize(starSize * numStars + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(starSize + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = (width - paddingLeft - paddingRight) / numStars.toFloat()
        val size = min(slot, (height - paddingTop - paddingBottom).toFloat())
        for (i in 0 until numStars) {
            val left = paddingLeft + slot * i + (slot - size) / 2
            val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
            buildStar(left + size / 2, top + size / 2, size / 2)
            canvas.drawPath(starPath, emptyPaint)
            // The part of this star that the rating covers: 1 full, 0.5 half, 0 none.
            val fill = (current - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(left, top, left + size * fill, top + size)
                canvas.drawPath(starPath, filledPaint)
                canvas.restore()
            }
        }
    }

    private fun buildStar(cx: Float, cy: Float, radius: Float) {
        starPath.reset()
        for (point in 0 until 10) {
            val r = if (point % 2 == 0) radius else radius * 0.45f
            val angle = Math.PI / 5 * point - Math.PI / 2
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (point == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val slot = (width - paddingLeft - paddingRight) / numStars.toFloat()
                if (slot > 0f) updateRating((event.x - paddingLeft) / slot, true)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick() = super.performClick()
}
