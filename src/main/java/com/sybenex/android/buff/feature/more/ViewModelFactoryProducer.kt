/*
 * Function object that returns the activity's default ViewModel factory, read when called, not
 * when constructed.
 */
package com.sybenex.android.buff.feature.more

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(val activity: ComponentActivity) : () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
