/*
 * Wraps notification inserts, date-based deletes and full reads in cold flows; each collection
 * runs its DAO call once and emits one value.
 */
package com.sybenex.android.buff.core.data.datasource

import com.sybenex.android.buff.core.database.NotificationDao
import com.sybenex.android.buff.core.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LocalNotificationDataSource @Inject constructor(
    private val notificationDao: NotificationDao,
) {
    fun insertNotification(notification: Notification): Flow<Unit> = flow {
        notificationDao.insert(notification)
        // The collector receives Unit only after the insert has returned.
        emit(Unit)
    }

    fun deleteNotificationWhereDate(dateTime: Long): Flow<Unit> = flow {
        notificationDao.deleteWhereDate(dateTime)
        emit(Unit)
    }

    fun getAllNotificationList(): Flow<List<Notification>> = flow {
        // The DAO's list type admits nulls; Room never puts a null row in it.
        val list = notificationDao.getAll().orEmpty().filterNotNull()
        emit(list)
    }
}
