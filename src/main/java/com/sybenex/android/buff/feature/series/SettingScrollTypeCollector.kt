/*
 * Reacts to viewer setting events by changing the activity's live behaviour, reading current
 * values from stored preferences rather than from the event's fields. Orientation events switch
 * between vertical and horizontal scrolling and show the scroll guide animation. Auto-scroll
 * events set the activity's auto-scroll flag and update its layout. Save-position events clear the
 * stored position when saving is off. Each event's content is handled once, and other layout types
 * do nothing.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.SettingData

import kotlinx.coroutines.flow.FlowCollector

internal class SettingScrollTypeCollector(
    private val activity: ViewerActivity
) : FlowCollector<Event<SettingData>> {

    /**
     * The novel viewer reads the epub orientation mode and other viewers read the scroll system;
     * in both cases 1 selects vertical scrolling and any other value selects horizontal. The guide
     * animation is shown after either choice.
     */
    private fun setViewerSpinnerSelectedUseScrollType(activity: ViewerActivity) {
        if (BFViewerSettings.isNovelViewer) {
            if (EpubViewerPreference.getOrientationMode(activity) == 1) {
                activity.setVerticalScroll()
            } else {
                activity.setHorizontalScroll()
            }
        } else {
            if (ViewerPreference.getScrollSystem(activity) == 1) {
                activity.setVerticalScroll()
            } else {
                activity.setHorizontalScroll()
            }
        }

        // 스크롤 가이드 이벤트
        BFAlertDialogUtils.showViewerActionScrollTypeLottieView(
            activity.viewerScrollGuideRoundedLayout,
            activity.lottieAnimationView
        )
    }

    override suspend fun emit(event: Event<SettingData>) {
        // An event whose content yields nothing returns early, so a repeated event has no effect.
        val data = event.getContentIfNotHandled() ?: return
        val layoutType = data.layoutType

        when (layoutType) {
            BFViewerSettings.LayoutType.ORIENTATION -> {
                setViewerSpinnerSelectedUseScrollType(activity)
            }

            BFViewerSettings.LayoutType.AUTO_SCROLL -> {
                // 자동 스크롤
                val autoScrollOn: Boolean =
                    if (BFViewerSettings.isNovelViewer) {
                        EpubViewerPreference.getAutoScrollStatus(activity)
                    } else {
                        ViewerPreference.getAutoScrollOnOff(activity)
                    }
                if (autoScrollOn) {
                    activity.useAutoScrollOn = true
                    // Only the on path logs, with a label of seriesIdx and currentEpisodeIdx
                    // joined by an underscore, for example 12_3.
                    BFMapLog.sendMapLog(activity, "자동스크롤", "뷰어", "${activity.seriesIdx}_${activity.currentEpisodeIdx}")
                    activity.apply {
                        showAndHideAutoScrollLayout()
                    }
                } else {
                    activity.useAutoScrollOn = false
                    activity.apply {
                        showAndHideAutoScrollLayout()
                    }
                }
            }

            BFViewerSettings.LayoutType.SAVE_POSITION -> {
                // 위치 저장 설정이 꺼져 있을 때
                if (!ViewerPreference.getPositionSwitchOnOff(activity)) {
                    // With saving off, a stored position of 0 replaces any earlier one.
                    ViewerPreference.setPosition(activity, 0)
                }
            }

            else -> { /* ignore */
            }
        }

    }
}
