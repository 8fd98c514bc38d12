/*
 * Returns the given activity's ViewModelStore on each call, so view models created through it are
 * kept in that activity's store.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class SelectBuyCheckActivityViewModelStoreProducer(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
