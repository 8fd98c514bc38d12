/*
 * Applies setting-change events from the viewer settings to the activity's setting view model,
 * acting on each event's content only once. An orientation change saves the chosen orientation and
 * flags the list UI for refresh. The three switch layouts each save one boolean. Other layout
 * types are ignored.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.core.common.Event
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.core.ui.viewer.setting.SettingData

import kotlinx.coroutines.flow.FlowCollector

internal class SettingEventCollector(private val activity: ViewerActivity) :
    FlowCollector<Event<SettingData>> {
    override suspend fun emit(event: Event<SettingData>) {
        val data = event.getContentIfNotHandled() ?: return
        val layoutType = data.layoutType
        when (layoutType) {
            BFViewerSettings.LayoutType.ORIENTATION -> {
                activity.apply {
                    settingViewModel.setOrientationPreference(data.orientation, data)
                    settingViewModel.setRecyclerViewUiUpdateState(true)
                }
            }

            BFViewerSettings.LayoutType.AUTO_SCROLL,
            BFViewerSettings.LayoutType.VOLUME,
            BFViewerSettings.LayoutType.SAVE_POSITION -> {
                // Only the switch that belongs to this layout type carries a value
                val on = data.isAutoScroll ?: data.isVolumePage ?: data.isSavePosition
                // The value is the first non-null of isAutoScroll, isVolumePage and
                // isSavePosition, so isAutoScroll wins when several are set, and this throws
                // NullPointerException when all three are null.
                activity.settingViewModel.setSwitchPreference(on!!, data)
            }

            else -> {
                // Ignored
            }
        }
    }

}
