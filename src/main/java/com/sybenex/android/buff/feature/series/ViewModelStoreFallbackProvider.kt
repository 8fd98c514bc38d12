/*
 * Returns the activity's own view-model store on each invocation, so view models are scoped to
 * that activity.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreFallbackProvider(
        private val activity: ComponentActivity

) : (() -> ViewModelStore) {
    
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
