package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Reads the activity's default factory at each call, not at construction.
 */
internal class ViewModelFactoryProvider(
        private val activity: ComponentActivity

) : (() -> ViewModelProvider.Factory) {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
