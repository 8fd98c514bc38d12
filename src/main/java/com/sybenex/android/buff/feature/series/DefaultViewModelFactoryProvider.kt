/*
 * Wraps an activity as a no-argument function that returns its default view-model factory each
 * time it is invoked.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
