/*
 * Reacts to each user-status update by setting the home fragment's userStatusCode to 0, whatever
 * the update carries, and then logs the new value under the #Transition tag.
 */
package com.sybenex.android.buff.feature.home

import android.util.Log
import com.sybenex.android.buff.eventbus.BuffUserStatusUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class BuffUserStatusCollector(private val fragment: HomeFragment) : FlowCollector<BuffUserStatusUpdate> {
    override suspend fun emit(value: BuffUserStatusUpdate) {
        fragment.userStatusCode = 0
        Log.d("#Transition", "BUFF_USER_STATUS_UPDATE, userStatusCode : ${fragment.userStatusCode}")
    }
}
