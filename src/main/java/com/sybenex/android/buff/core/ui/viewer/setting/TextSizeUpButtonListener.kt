/*
 * Raises the text-size step BFViewerSettings.TEXT_SIZE_MIN by one per up-arrow tap, stopping at 8,
 * the maximum shown in the label. Each accepted step updates the arrows and labels. It then reads
 * a three-value scale entry for that step from the tablet or phone table chosen by
 * BFUtils.isTablet. The three values are cast to Float and sent together to the adapter as one
 * SettingData holding text size, default line spacing and paragraph scale.
 */
package com.sybenex.android.buff.core.ui.viewer.setting

import android.view.View
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.databinding.BottomFragmentViewerSettingOptionUpDownBinding

internal class TextSizeUpButtonListener(
    private val upDownBinding: BottomFragmentViewerSettingOptionUpDownBinding,
    private val holder: ViewerSettingAdapter.ViewerSettingsViewHolder,
    private val adapter: ViewerSettingAdapter,
    private val settingLayout: SettingLayout
): (View) -> Unit {

    override fun invoke(view: View) {
        // All three stay null unless a scale entry for the new step is found.
        var textSizeMinScale: Float? = null
        var textSizeMaxScale: Float? = null
        var paragraphScale: Float? = null
        when(BFViewerSettings.TEXT_SIZE_MIN) {
            // Unlike the spacing listeners, the top step here is 8; at 8 the tap only dims the up
            // arrow and returns.
            8 -> {
                // already at the highest step: nothing to change
                upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                return
            }
            else -> {
                BFViewerSettings.TEXT_SIZE_MIN += 1
                when (BFViewerSettings.TEXT_SIZE_MIN) {
                    8 -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up_dim)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                    else -> {
                        upDownBinding.viewerSettingOptionUpImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_up)
                        upDownBinding.viewerSettingOptionDownImagebutton.setImageResource(R.drawable.ic_btn_viewer_option_down)
                    }
                }

                upDownBinding.viewerSettingOptionUpDownTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_up_down, BFViewerSettings.TEXT_SIZE_MIN.toString())
                // The maximum label is the fixed text 8, matching the step where the up arrow
                // dims.
                upDownBinding.viewerSettingOptionMaxTextview.text = holder.viewContext.resources.getString(R.string.str_viewer_setting_option_max, "8")

                val typeScales = if (BFUtils.isTablet(holder.viewContext)) {
                    // E.g. on a phone, step 6 rises to 7 and MOBILE_TYPE_SCALE[7] is read; a null
                    // entry leaves all three scales null.
                    BFViewerSettings.TABLET_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
                } else {
                    BFViewerSettings.MOBILE_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
                }

                if (typeScales != null) {
                    val (textSize, menuTextSize, paragraph) = typeScales
                    // Each as Float cast throws if its component is not a Float, rather than
                    // yielding null and skipping the update.
                    textSizeMinScale = textSize as Float
                    textSizeMaxScale = menuTextSize as Float
                    paragraphScale = paragraph as Float
                }
            }
        }

        // All three scales must be set to send anything. The row's second value (named
        // menuTextSize above) is the default line spacing the readers store.
        if (textSizeMinScale != null && textSizeMaxScale != null && paragraphScale != null) {
            adapter.settingData = SettingData(
                settingLayout.type,
                textSize = textSizeMinScale,
                defaultLineSpacing = textSizeMaxScale,
                paragraph = paragraphScale
            )
            adapter.callback(adapter.settingData)
        }
    }
}
