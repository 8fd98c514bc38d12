/*
 * Hands a Notification to NotificationRepository.insertNotification and exposes the resulting
 * Flow<Unit> as a FlowUseCase.
 */
package com.sybenex.android.buff.core.domain.usecase

import com.sybenex.android.buff.core.data.repository.NotificationRepository
import com.sybenex.android.buff.core.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsertNotificationUseCase @Inject constructor(
    private val repository: NotificationRepository
) : FlowUseCase<Notification, Unit>() {
    override fun execute(parameters: Notification): Flow<Unit> {
        // There is no BFResult wrapper, so failures surface however the repository's flow reports
        // them.
        return repository.insertNotification(parameters)
    }
}
