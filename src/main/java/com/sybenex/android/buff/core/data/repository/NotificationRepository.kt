/*
 * Wraps the local notification data source so that notifications can be stored, listed and purged
 * by a date cutoff; no remote source is involved.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.LocalNotificationDataSource
import com.sybenex.android.buff.core.model.Notification

import javax.inject.Inject

class NotificationRepository @Inject constructor(
    private val localNotificationDataSource: LocalNotificationDataSource
) {
    /**
     * The cutoff is a Long passed through as is, so how it is compared with stored dates is left
     * to the data source.
     */
    fun deleteNotificationWhereDate(dateTime: Long) = localNotificationDataSource.deleteNotificationWhereDate(dateTime)
    fun getAllNotificationList() = localNotificationDataSource.getAllNotificationList()
    fun insertNotification(notification: Notification) = localNotificationDataSource.insertNotification(notification)
}
