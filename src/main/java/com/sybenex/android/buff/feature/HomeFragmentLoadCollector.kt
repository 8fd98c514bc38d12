/*
 * Reacts to home load events by showing the promotion and night-push dialog, only while the
 * activity's isFirstHomeLoad flag is false.
 */
package com.sybenex.android.buff.feature

import com.sybenex.android.buff.eventbus.HomeFragmentLoad
import kotlinx.coroutines.flow.FlowCollector

internal class HomeFragmentLoadCollector(
    private val activity: MainActivity,
) : FlowCollector<HomeFragmentLoad> {
    override suspend fun emit(value: HomeFragmentLoad) {
        if (!activity.isFirstHomeLoad) {
            activity.buffInfo?.let { activity.showPromotionAndNightPushDialog(response = it, buffUserStatusCode = activity.setIntentData()) }
            // Set even when buffInfo is null, so later events skip the dialog.
            activity.isFirstHomeLoad = true
        }
    }
}
