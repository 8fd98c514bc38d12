/*
 * Returns the activity's default ViewModelProvider.Factory, reading it from the activity again on
 * every invocation rather than caching it.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SelectBuyFactoryProducer2(private val thisViewModels: ComponentActivity) :
    () -> ViewModelProvider.Factory {


    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
