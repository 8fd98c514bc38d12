package com.sybenex.android.buff.core.ui.parallax

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * A stack of image layers (the phone home banner) that shift with the device's tilt: the higher a
 * layer, the further it moves, which gives the banner depth.
 */
class ParallaxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Tilt of the device, each axis from -1 to 1. */
    data class TranslationInfo(val x: Float, val y: Float)

    /** A source of tilt that pushes each new TranslationInfo to the layouts given to it. */
    interface TranslationUpdater {
        fun subscribe(position: Int, layout: ParallaxLayout)
    }

    private val maxShift = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)

    fun setTranslationUpdater(position: Int, updater: TranslationUpdater) {
        updater.subscribe(position, this)
    }

    fun updateTranslations(info: TranslationInfo) {
        val count = childCount
        children.forEachIndexed { index, layer ->
            val depth = (index + 1f) / count
            layer.translationX = info.x * maxShift * depth
            layer.translationY = info.y * maxShift * depth
        }
    }
}
