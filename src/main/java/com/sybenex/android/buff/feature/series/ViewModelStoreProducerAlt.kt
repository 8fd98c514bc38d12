/*
 * Returns the activity's view model store on every call, as a zero-argument function object.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducerAlt(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
