/*
 * Supplies ViewModel creation extras, using the optional producer's result and falling back to the
 * activity's defaults when the producer is absent or returns null.
 */
package com.sybenex.android.buff.feature.my

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class MyCoinHistoryActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?, internal val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {

            return it
        }

        return activity.defaultViewModelCreationExtras
    }
}
