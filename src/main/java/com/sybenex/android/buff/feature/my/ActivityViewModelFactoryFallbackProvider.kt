/*
 * Hands out the activity's default ViewModel factory on each call, in the shape of a
 * factory-producer function.
 */
package com.sybenex.android.buff.feature.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFallbackProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
