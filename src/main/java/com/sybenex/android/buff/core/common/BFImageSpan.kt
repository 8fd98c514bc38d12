package com.sybenex.android.buff.core.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An image span (a badge in front of a title) drawn centred on the text of its line rather than
 * sitting on the baseline.
 */
class BFImageSpan(context: Context, @DrawableRes resourceId: Int) : ImageSpan(context, resourceId) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val image = drawable
        val metrics = paint.fontMetricsInt
        // Middle of the text (between ascent and descent) minus half the image height.
        val imageTop = y + (metrics.ascent + metrics.descent) / 2 - image.bounds.height() / 2
        canvas.save()
        canvas.translate(x, imageTop.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
