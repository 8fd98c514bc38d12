package com.sybenex.android.buff.core.ui.viewer.zoom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.base.BaseFragment

/**
 * The vertical viewer's list. With scaling enabled, two fingers zoom the whole strip (1x to
 * MAX_SCALE) and a double tap toggles the zoom; a zoomed strip pans sideways with one finger and
 * keeps scrolling vertically. Taps and the touch phases go to the viewer listener.
 */
class ZoomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var isEnableScale = false
    private var viewerListener: BaseFragment.OnViewerFragmentListener? = null

    private var scale = 1f
    private var translateX = 0f
    private var translateY = 0f
    private var lastX = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewerListener?.onSingleTapConfirmed()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (isEnableScale) zoomTo(if (scale > 1f) 1f else DOUBLE_TAP_SCALE, e.x, e.y)
            viewerListener?.onDoubleTap()
            return true
        }
    })

    fun setEnableScale(isEnable: Boolean) {
        isEnableScale = isEnable
        if (!isEnable) zoomTo(1f, 0f, 0f)
    }

    fun setViewerListener(listener: BaseFragment.OnViewerFragmentListener?) {
        viewerListener = listener
    }

    private fun zoomTo(newScale: Float, focusX: Float, focusY: Float) {
        val target = newScale.coerceIn(1f, MAX_SCALE)
        // The point under the focus stays where it is on screen.
        translateX = focusX - (focusX - translateX) * (target / scale)
        translateY = focusY - (focusY - translateY) * (target / scale)
        scale = target
        clampTranslation()
        invalidate()
    }

    private fun clampTranslation() {
        translateX = translateX.coerceIn(width - width * scale, 0f)
        translateY = translateY.coerceIn(height - height * scale, 0f)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                viewerListener?.onTouchEventActionDown()
            }
            MotionEvent.ACTION_MOVE -> {
                viewerListener?.onTouchEventActionMove()
                if (scale > 1f && ev.pointerCount == 1) {
                    translateX += ev.x - lastX
                    clampTranslation()
                    invalidate()
                }
                lastX = ev.x
            }
            MotionEvent.ACTION_UP -> viewerListener?.onTouchEventActionUp()
        }
        gestureDetector.onTouchEvent(ev)
        if (isEnableScale) {
            scaleDetector.onTouchEvent(ev)
            // A pinch zooms; it does not scroll the list.
            if (scaleDetector.isInProgress) return true
        }
        // The rows are drawn scaled and moved, so the list gets the touch in its own coordinates.
        val inverse = Matrix().apply {
            postTranslate(-translateX, -translateY)
            postScale(1f / scale, 1f / scale)
        }
        val mapped = MotionEvent.obtain(ev).apply { transform(inverse) }
        val handled = super.dispatchTouchEvent(mapped)
        mapped.recycle()
        return handled
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    companion object {
        private const val MAX_SCALE = 3f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
