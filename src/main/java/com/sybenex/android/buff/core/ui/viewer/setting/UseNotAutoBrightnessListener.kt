/*
 * Seek bar listener that stores each new progress as the viewer's brightness through the holder,
 * then applies it with BFUtils.setBrightness on the adapter's activity; touch start and stop do
 * nothing.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.widget.SeekBar
import com.sybenex.android.buff.core.common.BFUtils

class UseNotAutoBrightnessListener(
  private val holder: ViewerSettingAdapter.ViewerSettingsViewHolder,
  private val adapter: ViewerSettingAdapter
) : SeekBar.OnSeekBarChangeListener {
  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    holder.setPreferenceBrightness(progress)
    BFUtils.setBrightness(adapter.activity)
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {

  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {

  }

}
