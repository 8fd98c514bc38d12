/*
 * Acts as a function object that returns the activity's default view model factory, read again
 * each time it is invoked.
 */
package com.sybenex.android.buff.feature.common

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
