/*
 * Draws a centred row of five star bitmaps and turns the x position of the latest touch into a 1
 * to 5 rating. Touches only store lastTouchX. Each onDraw then lights stars relative to that
 * position and writes ratingPoint, so the rating reflects the last drawn frame. onMeasure sets the
 * row's start before any position is derived from a rating, and layout direction flips which end
 * counts as one star.
 */
package com.sybenex.android.mop.internal.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.sybenex.android.mop.NcStyle
import com.sybenex.android.mop.extensions.dpToPx
import com.sybenex.android.mop.utils.ResourceUtils
import kotlin.math.roundToInt

class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    companion object {
        private const val RATING_COUNT = 5
        private const val DEFAULT_RATING = 3
        private const val ORIENTATION_WIDTH = 0
        private const val ORIENTATION_HEIGHT = 1
    }

    private var isFirst = false
    private var configurationChanged = false

    // Bitmap
    private var ratingOnBitmap = ResourceUtils.getBitmapFromResource(context, "ncmop_ic_star_on")
    private var ratingOffBitmap = ResourceUtils.getBitmapFromResource(context, "ncmop_ic_star_off")
    private val ratingWidth = ratingOnBitmap.width
    private val ratingHeight = ratingOnBitmap.height

    private val ratingPadding = 10f.dpToPx(context).roundToInt()
    /**
     * A cell is the star plus padding on both sides; a 60 px star with 20 px padding makes a 100
     * px cell.
     */
    private val ratingRealWidth = ratingWidth + ratingPadding + ratingPadding
    private var firstRatingStartX = 0

    private var lastTouchX = 0f
    private var ratingPoint = 0

    fun getRatingPoint() = ratingPoint

    fun setRatingPoint(ratingPoint: Int) {
        this.ratingPoint = ratingPoint
        lastTouchX = calculateRatingPointToTouchX(ratingPoint)
        invalidate()
    }

    fun setRatingBitmap(theme: Int) {
        ratingOnBitmap = getBackgroundTint(ratingOnBitmap)
        ratingOffBitmap = if (theme == NcStyle.Type.DARK.typeValue) {
            ResourceUtils.getBitmapFromResource(context, "ncmop_ic_star_off")
        } else {
            ResourceUtils.getBitmapFromResource(context, "ncmop_ic_star_off_light")
        }
    }

    fun getBackgroundTint(bitmap: Bitmap): Bitmap {
        val paint = Paint()
        paint.colorFilter = PorterDuffColorFilter(NcStyle.get().buttonConfirmColor, PorterDuff.Mode.SRC_IN)

        // The mutable ARGB_8888 copy holds the original image, and drawing through the SRC_IN
        // filter paints the confirm color over it wherever the source has alpha.
        val bitmapResult = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmapResult)

        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        return bitmapResult
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getAdaptedSize(ORIENTATION_WIDTH, widthMeasureSpec)
        val height = getAdaptedSize(ORIENTATION_HEIGHT, heightMeasureSpec)

        // Centres the five cells: a 600 px width with 100 px cells gives a start of 50.
        firstRatingStartX = (width - (ratingRealWidth * RATING_COUNT)) / 2

        // Runs once so the first frame shows three stars; it must follow the start computation,
        // since the position is derived from firstRatingStartX.
        if (!isFirst) {
            lastTouchX = calculateRatingPointToTouchX(DEFAULT_RATING)
            isFirst = true
        }

        if (configurationChanged) {
            lastTouchX = calculateRatingPointToTouchX(ratingPoint)
            configurationChanged = false
        }

        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            lastTouchX = event.x
            invalidate()
        }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only marks the rating for re-positioning; the next onMeasure recomputes lastTouchX
        // against the new row start.
        configurationChanged = true
    }

    /**
     * ratingPoint is recomputed from lastTouchX on every draw; setRatingPoint moves lastTouchX to
     * match the value given.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (ResourceUtils.isRtl()) {
            for (index in RATING_COUNT - 1 downTo 0) {
                val xCoord = firstRatingStartX + (ratingRealWidth * index) + ratingPadding

                // RTL: a star lights when the touch is left of its cell's right edge, and the
                // rightmost star always lights. Indices run downward, so the last assignment is
                // the highest rating. With start 50 and 100 px cells, a touch at 260 lights
                // indices 4 to 2 and yields 3.
                val bitmap = if ((lastTouchX < (xCoord.toFloat() + ratingWidth + ratingPadding)) || (index == RATING_COUNT - 1 && lastTouchX >= xCoord.toFloat() + ratingWidth + ratingPadding)) {
                    ratingPoint = RATING_COUNT - index
                    ratingOnBitmap
                } else {
                    ratingOffBitmap
                }
                canvas?.drawBitmap(bitmap, xCoord.toFloat(), paddingTop.toFloat(), null)
            }
        } else {
            for (index in 0 until RATING_COUNT) {
                val xCoord = (firstRatingStartX + (ratingRealWidth * index) + ratingPadding)

                // LTR: a star lights when the touch is right of its cell's left edge, and the
                // first star always lights, so the minimum is one. With start 50 and 100 px cells,
                // a touch at 260 lights the cells starting at 50, 150 and 250, giving 3.
                val bitmap = if ((lastTouchX > (xCoord.toFloat() - ratingPadding)) || (index == 0 && lastTouchX <= xCoord.toFloat() - ratingPadding)) {
                    ratingPoint = index + 1
                    ratingOnBitmap
                } else {
                    ratingOffBitmap
                }
                canvas?.drawBitmap(bitmap, xCoord.toFloat(), paddingTop.toFloat(), null)
            }
        }
    }

    private fun getAdaptedSize(orientation: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        var result = measureSpec
        // AT_MOST asks for the natural size, which is five cells wide or one star plus vertical
        // padding high; EXACTLY takes the parent's size.
        when (mode) {
            MeasureSpec.AT_MOST -> {
                result = if (orientation == ORIENTATION_WIDTH) {
                    ratingRealWidth * RATING_COUNT
                } else
                    (paddingTop + ratingHeight) + paddingBottom
            }
            MeasureSpec.EXACTLY -> {
                result = MeasureSpec.getSize(measureSpec)
            }
        }
        return result
    }

    /**
     * Maps a rating to the centre of its cell. With start 50, cell 100 and rating 4, LTR gives 50
     * + 300 + 50 = 400; RTL counts cells from the right, giving 50 + 100 + 50 = 200.
     */
    private fun calculateRatingPointToTouchX(ratingPoint: Int): Float {
        return (
                firstRatingStartX + ratingRealWidth * (if (ResourceUtils.isRtl()) RATING_COUNT - ratingPoint else ratingPoint - 1) +
                        ratingRealWidth / 2).toFloat()
    }
}
