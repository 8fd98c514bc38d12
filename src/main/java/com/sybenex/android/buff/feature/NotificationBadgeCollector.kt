/*
 * Handles each notification badge event by storing the badge flag and updating the notice tab
 * icon, depending on whether a NotificationTabFragment is the first visible fragment.
 */
package com.sybenex.android.buff.feature

import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.eventbus.NotificationBadge
import com.sybenex.android.buff.feature.notification.NotificationTabFragment
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationBadgeCollector(
    private val activity: MainActivity,
) : FlowCollector<NotificationBadge> {
    override suspend fun emit(value: NotificationBadge) {
        // Stored as true first; it is cleared again below only when the notification tab is
        // already on screen.
        UserPreference.setNotificationBadge(activity, true)
        // Only the first visible fragment in the manager's list is checked; if none is visible the
        // result is null and the else branch runs.
        val activeFragment =
            activity.supportFragmentManager.fragments.firstOrNull { it.isVisible }
        if (activeFragment is NotificationTabFragment) {
            UserPreference.setNotificationBadge(activity, false)
            activity.binding.mainContainerNoticeTabLayoutImageview.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.icon_menu_notice_on
                )
            )
        } else {
            // The badge flag stays true here, so it remains set until the notification tab is
            // shown during a later event.
            activity.binding.mainContainerNoticeTabLayoutImageview.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.icon_menu_notice_notification_1
                )
            )
        }
    }
}
