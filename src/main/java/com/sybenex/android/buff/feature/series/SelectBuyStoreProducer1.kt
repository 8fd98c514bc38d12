/*
 * Returns the activity's ViewModelStore on each invocation, so ViewModels obtained through it live
 * in that activity's store.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SelectBuyStoreProducer1(private val thisViewModels: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
