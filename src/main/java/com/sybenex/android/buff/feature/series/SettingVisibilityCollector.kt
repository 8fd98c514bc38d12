/*
 * Mirrors the settings panel's visibility from one-shot events into the viewer view model,
 * handling each event's content once.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.Event

import kotlinx.coroutines.flow.FlowCollector

internal class SettingVisibilityCollector(
    private val activity: ViewerActivity
) : FlowCollector<Event<Boolean>> {
    override suspend fun emit(isVisible: Event<Boolean>) {
        isVisible.getContentIfNotHandled()?.let { isBooleanVisible ->
            Log.d("ViewerActivity", "stateFlowSetting: isVisible = $isBooleanVisible")
            // Only hiding resets the settings button to its off icon and brings back the toolbar;
            // showing just records the new state.
            if (!isBooleanVisible) {
                activity.binding.viewerTopAppbarSettingImagebutton.setImageResource(R.drawable.ic_icon_titlebar_setting_off)
                activity.showToolbar()
            }
            activity.viewerViewModel.isSettingVisible = isBooleanVisible
        }
    }
}
