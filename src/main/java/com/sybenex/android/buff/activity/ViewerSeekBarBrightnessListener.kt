/*
 * Applies the brightness seek bar's progress to the screen on every change, whether the change
 * comes from the user or from code.
 */
package com.sybenex.android.buff.activity

import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import com.sybenex.android.buff.util.BFUtils

class ViewerSeekBarBrightnessListener(private val viewerActivity: ViewerActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // self must be an AppCompatActivity, or the cast throws.
        BFUtils.changeScreenBrightness(viewerActivity.self as AppCompatActivity, progress)
    }
    override fun onStartTrackingTouch(p0: SeekBar?) {}
    override fun onStopTrackingTouch(p0: SeekBar?) {}


}
