package com.sybenex.android.buff.core.ui.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Home banners: the pages beside the current one show smaller and faded, and come to full size
 * as they are swiped in.
 */
class HomeBannersPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // position is 0 for the current page, -1/1 for its neighbours.
        val distance = abs(position).coerceAtMost(1f)
        val scale = 1f - MIN_SCALE_LOSS * distance
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - MIN_ALPHA_LOSS * distance
    }

    companion object {
        private const val MIN_SCALE_LOSS = 0.1f
        private const val MIN_ALPHA_LOSS = 0.5f
    }
}
