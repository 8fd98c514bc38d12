/*
 * Supplies the activity's default ViewModelProvider.Factory as a lambda, read fresh on each invoke
 * rather than captured at construction.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewerDefaultFactory10(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
