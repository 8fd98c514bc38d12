/*
 * Returns the activity's own ViewModelStore on each call, tying ViewModels to that activity's
 * lifetime.
 */
package com.sybenex.android.buff.feature.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class MyCoinHistoryActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
