/*
 * Syncs the viewer with the settings panel's visibility. A hidden panel switches the setting icon
 * back off; isShowToolbar becomes the inverse of the panel's visibility, isSettingVisible follows
 * it, and the inverse is passed to the view model's showToolbar.
 */
package com.sybenex.android.buff.feature.series

import android.util.Log
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.Event
import kotlinx.coroutines.flow.FlowCollector

internal class ToolbarVisibilityCollector(
    val activity: EpubViewerActivity,
) : FlowCollector<Event<Boolean>> {

    override suspend fun emit(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            Log.d("EpubViewerActivity", "stateFlowSetting: isVisible = $it")

            if (it.not()) {
                activity.epubViewerBinding.epubViewerToolbarSettingButton.setImageResource(
                    R.drawable.ic_icon_titlebar_setting_off,
                )
            }

            // Sync the other visibility variables
            activity.epubViewerViewModel.isShowToolbar = it.not()
            activity.epubViewerViewModel.isSettingVisible = it
            activity.epubViewerViewModel.showToolbar(activity.epubViewerViewModel.isShowToolbar)
        }
    }
}
