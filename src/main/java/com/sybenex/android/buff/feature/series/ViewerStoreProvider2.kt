/*
 * Supplies the activity's ViewModelStore as a lambda, looked up on each invoke, not at
 * construction.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewerStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
