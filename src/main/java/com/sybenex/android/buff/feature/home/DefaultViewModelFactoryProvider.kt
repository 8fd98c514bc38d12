/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read from the
 * activity on each call.
 */
package com.sybenex.android.buff.feature.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
