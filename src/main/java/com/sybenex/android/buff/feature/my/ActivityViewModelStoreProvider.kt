/*
 * Yields the activity's ViewModelStore when invoked, so ViewModels resolved through it share the
 * activity's scope.
 */
package com.sybenex.android.buff.feature.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
