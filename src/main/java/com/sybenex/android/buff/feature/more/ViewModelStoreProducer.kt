/*
 * Function object that returns the activity's ViewModelStore, looked up on each call.
 */
package com.sybenex.android.buff.feature.more

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
