/*
 * Forwards a Long value to the notification repository's date-based delete and returns its Unit
 * flow on FlowUseCase's IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.NotificationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteNotificationWhereDateUseCase @Inject constructor(
  private val repository: NotificationRepository
) : FlowUseCase<Long, Unit>() {
  override fun execute(parameters: Long): Flow<Unit> =
    repository.deleteNotificationWhereDate(parameters)
}
