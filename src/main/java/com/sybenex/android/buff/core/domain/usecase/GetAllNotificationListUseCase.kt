/*
 * Returns the notification repository's full notification list as a flow. It takes Unit because it
 * needs no input, and FlowUseCase.invoke moves the repository work onto the IO dispatcher.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.NotificationRepository
import com.sybenex.android.buff.core.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllNotificationListUseCase @Inject constructor(
  private val repository: NotificationRepository
) : FlowUseCase<Unit, List<Notification>>() {
  override fun execute(parameters: Unit): Flow<List<Notification>> =
    repository.getAllNotificationList()
}
