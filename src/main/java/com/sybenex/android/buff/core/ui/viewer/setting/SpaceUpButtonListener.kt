/*
 * Raises the spacing step BFViewerSettings.SPACE_MIN by one on an up-arrow tap, the counterpart of
 * SpaceDownButtonListener, with 5 as the top step. After re-tinting the arrows and rewriting the
 * labels, it reads the padding pair for the new step from the tablet or phone table. It sends both
 * values to the adapter in one SettingData, so here horizontal and vertical padding change
 * together.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.view.View
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBinding

internal class SpaceUpButtonListener(
    private val upDownBinding: BottomFragmentViewerSettingOptionUpDownBinding,
    private val holder: ViewerSettingAdapter.ViewerSettingsViewHolder,
    private val adapter: ViewerSettingAdapter,
    private val settingLayout: SettingLayout
): (View) -> Unit {

    override fun invoke(view: View) {

        // Null until a padding entry is read; the final check uses this to skip sending when the
        // lookup is null.
        var paddingVertical: Float? = null
        var paddingHorizontal: Float? = null

        when(BFViewerSettings.SPACE_MIN) {

            // At step 5 the up arrow is dimmed and invoke returns with SPACE_MIN unchanged.
            5 -> {
                // already at the highest step: nothing to change
                upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                return
            }

            else -> {
                BFViewerSettings.SPACE_MIN += 1

                when (BFViewerSettings.SPACE_MIN) {
                    // Reaching 5 dims up and re-enables down; any lower step leaves both arrows
                    // enabled, e.g. 3 goes to 4 with both active.
                    5 -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                    else -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                }

                upDownBinding.viewerSettingOptionUpDownTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_up_down, BFViewerSettings.SPACE_MIN.toString())
                upDownBinding.viewerSettingOptionMaxTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_max, "5")

                val space = if (BFUtils.isTablet(holder.viewContext)) {
                    BFViewerSettings.TABLET_PADDING[BFViewerSettings.SPACE_MIN]
                }
                else {
                    BFViewerSettings.MOBILE_PADDING[BFViewerSettings.SPACE_MIN]
                }

                if (space != null) {
                    // Each entry is destructured as (vertical, horizontal).
                    // Table rows are (horizontal, vertical).
                    val (paddingH, paddingV) = space
                    // The first component becomes startEndPadding and the second becomes
                    // topBottomPadding in the SettingData below.
                    paddingVertical  = paddingV
                    paddingHorizontal = paddingH
                }
            }
        }

        if (paddingVertical != null && paddingHorizontal != null) {
            // The new SettingData replaces adapter.settingData before callback receives it, so
            // both see the same padding pair.
            adapter.settingData = SettingData(
                settingLayout.type,
                startEndPadding = paddingHorizontal,
                topBottomPadding = paddingVertical
            )
            adapter.callback(adapter.settingData)
        }
    }
}
