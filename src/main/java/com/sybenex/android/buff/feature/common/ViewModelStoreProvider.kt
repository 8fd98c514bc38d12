/*
 * Acts as a function object that returns the activity's view model store, read again each time it
 * is invoked.
 */
package com.sybenex.android.buff.feature.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
