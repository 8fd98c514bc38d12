/*
 * Each touch event goes first to the scale detector and then to the gesture detector, and both
 * change one shared zoomMatrix that onDraw applies before the image draws. The scale field mirrors
 * the matrix's zoom and has to stay in step with it, because zoomTo works from the ratio between
 * the two. After each change, keepInside clamps the translation and invalidate redraws.
 */
package com.sybenex.android.buff.core.ui.viewer.photoview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.sybenex.android.buff.base.BaseFragment

/**
 * A page image of the horizontal viewer that zooms: two fingers scale it (1x to MAX_SCALE), a
 * double tap toggles the zoom, one finger pans a zoomed image. While zoomed the pager does not
 * take the drag, so panning doesn't turn the page. Taps go to the viewer listener.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var viewerListener: BaseFragment.OnViewerFragmentListener? = null
    private val zoomMatrix = Matrix()
    /**
     * Only zoomTo sets this, always together with the matrix; changing zoomMatrix elsewhere
     * without it would make later zooms wrong.
     */
    private var scale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the detector see the rest of the gesture, which taps,
        // double taps and scrolls depend on.
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewerListener?.onSingleTapConfirmed()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale > 1f) 1f else DOUBLE_TAP_SCALE, e.x, e.y)
            viewerListener?.onDoubleTap()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At 1x there is nothing to pan, so the matrix is left unchanged.
            if (scale <= 1f) return false
            // The distances are the previous position minus the current one, so negating them
            // moves the image with the finger.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            keepInside()
            invalidate()
            return true
        }
    })

    fun setOnViewerListener(listener: BaseFragment.OnViewerFragmentListener?) {
        viewerListener = listener
    }

    private fun zoomTo(newScale: Float, focusX: Float, focusY: Float) {
        val target = newScale.coerceIn(1f, MAX_SCALE)
        // The matrix is scaled by the ratio. For example, at scale 2 a pinch asking for 3.6 is
        // clamped to 3, which posts a factor of 1.5 around the focus.
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY)
        scale = target
        keepInside()
        invalidate()
    }

    // The zoomed image always covers the view: no empty band opens at an edge.
    private fun keepInside() {
        val values = FloatArray(9).also { zoomMatrix.getValues(it) }
        // For a width of 1000 at scale 2 this allows -1000 to 0; at 1x the only allowed value is
        // 0.
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X].coerceIn(width - width * scale, 0f)
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y].coerceIn(height - height * scale, 0f)
        zoomMatrix.setValues(values)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // With one finger at 1x, the parent can still take the drag and turn the page.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.concat(zoomMatrix)
        super.onDraw(canvas)
        canvas.restore()
    }

    companion object {
        private const val MAX_SCALE = 3f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
