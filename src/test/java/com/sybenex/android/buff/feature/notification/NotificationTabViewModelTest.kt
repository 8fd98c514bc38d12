/*
 * Builds NotificationTabViewModel from real repositories over the database from DatabaseModule.
 * Its Retrofit service throws on any call, so loading the list must not reach the network. The
 * test inserts one notification 40 days old and one 1 day old, then calls getNotificationList. It
 * checks both the list the view model publishes and the rows left in the database.
 */
package com.sybenex.android.buff.feature.notification

import com.sybenex.android.buff.core.data.datasource.LocalNotificationDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.NotificationRepository
import com.sybenex.android.buff.core.database.di.DatabaseModule
import com.sybenex.android.buff.core.domain.usecase.DeleteNotificationWhereDateUseCase
import com.sybenex.android.buff.core.domain.usecase.GetAllNotificationListUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.fakeRetrofitService
import com.sybenex.android.buff.firstAfter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.time.Duration.Companion.days

/**
 * The notification tab's list, read from the app's own database (the push service is not reached).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTabViewModelTest {

    /**
     * Opened for each test instance and closed in close() after each test.
     */
    private val database = DatabaseModule.provideBFDatabase(RuntimeEnvironment.getApplication())
    private val notifications = NotificationRepository(LocalNotificationDataSource(database.notificationDao()))
    /**
     * Any call on this service throws an error naming the method.
     */
    private val service = fakeRetrofitService { method, _ -> error("no network call expected: $method") }
    /**
     * Of the three use cases, only the push-device one uses the throwing service. The other two
     * work on the local notification repository.
     */
    private val viewModel = NotificationTabViewModel(
        PostUpdatePushDeviceUseCase(CommonRepository(RemoteCommonDataSource(service))),
        DeleteNotificationWhereDateUseCase(notifications),
        GetAllNotificationListUseCase(notifications),
    )
    @After
    fun close() = database.close()

    /**
     * Only title and date vary. date is in epoch milliseconds, on the same clock as
     * System.currentTimeMillis.
     */
    private fun notification(title: String, date: Long) =
        Notification(title = title, description = "", imageUrl = null, largeImageUrl = null, scheme = null, date = date, pushType = "normal")

    // Notifications older than 30 days are removed before the list is shown.
    @Test
    fun theListDropsNotificationsOlderThanThirtyDays() {
        // Both dates count from one now. 40 days is past the 30-day cutoff, and 1 day is within
        // it.
        val now = System.currentTimeMillis()
        database.notificationDao().insert(notification("old", now - 40.days.inWholeMilliseconds))
        database.notificationDao().insert(notification("recent", now - 1.days.inWholeMilliseconds))
        // shown is the list notificationList yields once getNotificationList has run.
        val shown = firstAfter(viewModel.notificationList) { viewModel.getNotificationList() }

        assertEquals(listOf("recent"), shown.map { it.title })
        // The old row is deleted from the database too, not only left out of the shown list.
        assertEquals(listOf("recent"), database.notificationDao().getAll()!!.map { it!!.title })
    }
}
