/*
 * Applies a settings change from the viewer settings panel to ViewerSettingViewModel. The content
 * is taken through getContentIfNotHandled, so nothing runs when it returns null, and the layout
 * type selects which preference setter runs. Reset and orientation changes also set the recycler
 * view's UI update state; theme, font, text size, line spacing, spacing and switch changes do not
 * set it here.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.SettingData
import kotlinx.coroutines.flow.FlowCollector

internal class LayoutSettingCollector(
    val activity: EpubViewerActivity,
) : FlowCollector<Event<SettingData>> {

    override suspend fun emit(event: Event<SettingData>) {
        // Get the Setting Data
        event.getContentIfNotHandled()?.let { settingData ->
            when (settingData.layoutType) {
                BFViewerSettings.LayoutType.RESET -> {
                    // Set the Reset Value
                    activity.settingViewModel.reset(settingData)
                    // Reset writes the default values first, then sets the recycler view update
                    // state.
                    activity.settingViewModel.setRecyclerViewUiUpdateState(true)
                }

                BFViewerSettings.LayoutType.ORIENTATION -> {
                    // Set the Orientation
                    activity.settingViewModel.setOrientationPreference(
                        settingData.orientation,
                        settingData
                    )
                    // Orientation sets the same update state as reset, after storing the new
                    // orientation.
                    activity.settingViewModel.setRecyclerViewUiUpdateState(true)
                }

                BFViewerSettings.LayoutType.THEME -> {
                    // Set the Theme
                    activity.settingViewModel.setEpubThemeColorPreference(
                        settingData.themeColor,
                        settingData,
                    )
                }

                BFViewerSettings.LayoutType.FONT -> {
                    // Set the Font
                    activity.settingViewModel.setEpubFontFamilyPreference(settingData)
                }

                BFViewerSettings.LayoutType.TEXT_SIZE -> {
                    // Set the Text Size
                    activity.settingViewModel.setEpubTextPreference(settingData)
                }

                BFViewerSettings.LayoutType.LINE_SPACING -> {
                    // Set the Line Spacing
                    activity.settingViewModel.setEpubLineSpacingPreference(settingData)
                }

                BFViewerSettings.LayoutType.SPACE -> {
                    // Set the Padding
                    activity.settingViewModel.setPaddingPreference(settingData)
                }

                // The three switches share one setter: the first non-null of isAutoScroll,
                // isVolumePage and isSavePosition is passed, and false when all are null. Example:
                // isAutoScroll null and isSavePosition true pass true.
                BFViewerSettings.LayoutType.AUTO_SCROLL,
                BFViewerSettings.LayoutType.VOLUME,
                BFViewerSettings.LayoutType.SAVE_POSITION,
                -> {
                    // Set the Switch
                    val checkedLayoutType = settingData.isAutoScroll
                        ?: settingData.isVolumePage
                        ?: settingData.isSavePosition

                    activity.settingViewModel.setSwitchPreference(
                        checkedLayoutType ?: false,
                        settingData,
                    )
                }
                else -> {
                    // Empty Case
                }
            }
        }
    }
}
