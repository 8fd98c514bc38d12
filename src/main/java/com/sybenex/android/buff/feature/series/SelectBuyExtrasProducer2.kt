/*
 * Supplies CreationExtras for a ViewModel lookup: the result of the given extras producer when one
 * was passed, otherwise falling back to the activity's default ViewModel creation extras.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SelectBuyExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?,
                               private val thisViewModels: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
