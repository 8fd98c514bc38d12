/*
 * Returns the activity's default view-model provider factory each time it is invoked, for use as a
 * factory producer.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryFallbackProvider(
        private val activity: ComponentActivity

) : (() -> ViewModelProvider.Factory) {
    
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
