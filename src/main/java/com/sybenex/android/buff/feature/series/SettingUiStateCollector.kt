/*
 * Reacts in the viewer to a setting event from the settings panel's UI state. Orientation replays
 * the scroll-guide animation, auto-scroll syncs useAutoScrollOn and the controls with the stored
 * preference, and font resets text size, line spacing and padding. For every handled event the
 * text setting is then rebuilt and, when parsed EPUB elements exist, the content views are
 * recreated behind the loading overlay.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.model.EpubTextSetting
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.SettingData
import kotlinx.coroutines.flow.FlowCollector

internal class SettingUiStateCollector(
    val activity: EpubViewerActivity,
) : FlowCollector<Event<SettingData>> {

    override suspend fun emit(event: Event<SettingData>) {
        // Setting UI Collect
        Log.d("EpubViewerActivity", "stateFlowSetting: settingViewModel.uiState.collect")

        event.getContentIfNotHandled()?.let {
            when (it.layoutType) {
                BFViewerSettings.LayoutType.ORIENTATION -> {
                    // Orientation Case
                    BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
                        activity.epubViewerScrollGuideRoundedLayout,
                        activity.epubViewerActionLottieAnimationView,
                    )
                }
                BFViewerSettings.LayoutType.AUTO_SCROLL -> {
                    // Auto Scroll Case
                    val autoScrollPreference = EpubViewerPreference.getAutoScrollStatus(activity)
                    // Turning auto-scroll on is also map-logged with a "seriesIdx_episodeIdx"
                    // label; off only clears useAutoScrollOn, and both update the controls.
                    if (autoScrollPreference) {
                        activity.epubViewerViewModel.useAutoScrollOn = true
                        BFMapLog.sendMapLog(
                            activity,
                            "자동스크롤",
                            "뷰어",
                            "${activity.epubViewerViewModel.seriesIdx}_${activity.epubViewerViewModel.currentEpisodeIdx}",
                        )
                        activity.showAndHideAutoScrollLayout()
                    } else {
                        activity.epubViewerViewModel.useAutoScrollOn = false
                        activity.showAndHideAutoScrollLayout()
                    }
                }
                BFViewerSettings.LayoutType.FONT -> {
                    // Text Size Reset Case
                    val initValue = if (BFUtils.isTablet(activity)) {
                        BFViewerSettings.TABLET_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
                    } else {
                        BFViewerSettings.MOBILE_TYPE_SCALE[BFViewerSettings.TEXT_SIZE_MIN]
                    }

                    initValue?.let {
                        val textSize = it[0]
                        val lineSpacing = it[1]
                        val padding = it[2]

                        EpubViewerPreference.setTextSize(textSize)
                        EpubViewerPreference.setDefaultLineSpacing(lineSpacing)
                        EpubViewerPreference.setParagraph(padding)
                    }
                }
                else -> {
                    // Empty Case
                }
            }

            // Apply the UI
            activity.epubViewerViewModel.epubTextSetting = EpubTextSetting()
            // A new EpubTextSetting replaces the old one before the views are rebuilt from it;
            // without parsed elements nothing is rebuilt, no overlay is shown and the reset check
            // stays untouched.
            if (activity.epubViewerViewModel.getEpubHtmlElementsList().isNotEmpty()) {
                activity.showLoading()
                activity.epubViewerViewModel.createEpubContentsViewList(
                    activity,
                    activity.epubViewerViewModel.epubTextSetting,
                    activity.epubViewerViewModel.getEpubHtmlElementsList(),
                )
                activity.settingViewModel.setIsCheckedReset(true)
            }

            // Set even when nothing was rebuilt.
            activity.epubViewerViewModel.isAvailableUISetting = true
        }
    }
}
