/*
 * A function-typed provider that reads the activity's default ViewModel factory again on every
 * call, so the lookup is deferred.
 */
package com.sybenex.android.buff.feature.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
