/*
 * Handles a tap on the text size down button by lowering the shared step
 * BFViewerSettings.TEXT_SIZE_MIN by one. It then refreshes the row's icons and label and looks up
 * the scale values for the new step. The scale row comes from TABLET_TYPE_SCALE or
 * MOBILE_TYPE_SCALE, chosen by BFUtils.isTablet. The result replaces adapter.settingData, which
 * adapter.callback then receives.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.view.View
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBinding

internal class TextSizeDownAction(
  private val upDonwBinding: BottomFragmentViewerSettingOptionUpDownBinding,
  private val holder: ViewerSettingAdapter.ViewerSettingsViewHolder,
  private val adapter: ViewerSettingAdapter,
  private val settingLayout: SettingLayout
) : (View) -> Unit {
  override fun invoke(view: View) {
    // At step 1 the only change is dimming the down icon, so the step never drops below 1.
    if (BFViewerSettings.TEXT_SIZE_MIN == 1) {
      upDonwBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down_dim)
      return
    } else {
      BFViewerSettings.TEXT_SIZE_MIN--
    }


    // After a decrement the up icon is always restored, and the down icon dims only on reaching 1;
    // e.g. 3 becomes 2 with both normal, and 2 becomes 1 with down dimmed.
    if (BFViewerSettings.TEXT_SIZE_MIN == 1) {
      upDonwBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
      upDonwBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down_dim)
    } else {
      upDonwBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
      upDonwBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
    }


    upDonwBinding.viewerSettingOptionUpDownTextview.text = holder.viewContext.resources.getString(
      R.string.str_viewer_setting_option_up_down,
      BFViewerSettings.TEXT_SIZE_MIN.toString()
    )

    upDonwBinding.viewerSettingOptionMaxTextview.text = holder.viewContext.resources.getString(
      R.string.str_viewer_setting_option_max,
      "8"
    )

    var scaleData: List<Float>? = null
    // Entries 0, 1 and 2 of the row for the new step become the text size, line spacing and
    // paragraph values.
    scaleData = if (BFUtils.isTablet(holder.viewContext)) {
      BFViewerSettings.TABLET_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
    } else {
      BFViewerSettings.MOBILE_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
    }

    // With no row for the step, neither settingData nor the callback is touched, while the step
    // and labels stay changed.
    if (scaleData != null) {
      this@TextSizeDownAction.adapter.settingData = SettingData(
        settingLayout.type,
        textSize = scaleData[0],
        defaultLineSpacing = scaleData[1],
        paragraph = scaleData[2]
      )

        this@TextSizeDownAction.adapter.callback.invoke(adapter.settingData)
    }

  }

}
