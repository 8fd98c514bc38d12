/*
 * Moves the viewer's ViewPager to the page chosen on the horizontal seek bar, jumping there
 * without animation.
 */
package com.sybenex.android.buff.activity

import android.widget.SeekBar

import androidx.viewpager.widget.ViewPager

import com.sybenex.android.buff.common.BFCommonData

class ViewerHorizontalSeekBarListener(private val viewerActivity: ViewerActivity, private val viewPager: ViewPager?) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (BFCommonData.viewType == 2) {
            // View type 2 maps the seek bar position to the mirrored page index
            viewerActivity.viewerSeekBar?.let {
                // With max 10, progress 0 opens page 9 and progress 9 opens page 0.
                viewPager?.setCurrentItem(it.max - 1 - progress, false)
            }
        } else {
            // Other view types use the progress directly as the page index.
            viewPager?.setCurrentItem(progress, false)
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {}

    override fun onStopTrackingTouch(p0: SeekBar?) {}
}
