/*
 * Raises the shared line-spacing step BFViewerSettings.LINE_SPACING_MIN by one, the mirror of
 * LineSpacingDownButtonListener, stopping at 5. Each accepted tap re-tints both arrows and shows
 * the new step beside a fixed maximum of 5. It then sends the matching LINE_SPACING entry to the
 * adapter as a new SettingData that carries only the line spacing.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.view.View
import com.sybenex.android.buff.R
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBinding

internal class LineSpacingUpButtonListener(
    private val upDownBinding: BottomFragmentViewerSettingOptionUpDownBinding,
    private val holder: ViewerSettingAdapter.ViewerSettingsViewHolder,
    private val adapter: ViewerSettingAdapter,
    private val settingLayout: SettingLayout
): (View) -> Unit {

    override fun invoke(view: View) {
        // A tap at step 5 only dims the up arrow and returns, so nothing reaches the adapter.
        var lineSpacing: Float? = when(BFViewerSettings.LINE_SPACING_MIN) {
            5 -> {
                // already at the highest step: nothing to change
                upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                return
            }
            else -> {
                BFViewerSettings.LINE_SPACING_MIN += 1
                when (BFViewerSettings.LINE_SPACING_MIN) {
                    // Down is re-enabled after every increment; up dims when the step lands on 5,
                    // e.g. 4 goes to 5.
                    5 -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                    else -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                }

                upDownBinding.viewerSettingOptionUpDownTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_up_down, BFViewerSettings.LINE_SPACING_MIN.toString())
                upDownBinding.viewerSettingOptionMaxTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_max, "5")

                // For example step 2 rises to 3 and LINE_SPACING[3] is sent; if that lookup is
                // null, settingData and callback are left alone.
                BFViewerSettings.LINE_SPACING[BFViewerSettings.LINE_SPACING_MIN]
            }
        }

        if (lineSpacing != null) {
            adapter.settingData = SettingData(
                settingLayout.type,
                lineSpacing = lineSpacing
            )
            adapter.callback(adapter.settingData)
        }
    }
}
