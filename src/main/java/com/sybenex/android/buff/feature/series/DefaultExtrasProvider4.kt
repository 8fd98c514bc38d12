/*
 * Supplies CreationExtras for view model lookup, preferring the given producer's extras and
 * otherwise falling back to the activity's defaults.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider4(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        var creationExtras: CreationExtras? = null

        extrasProducer?.let {
            creationExtras = it.invoke()
            // A null producer, or one that returns null, falls through to the activity's default
            // extras.
            if (creationExtras != null) return creationExtras!!
        }

        creationExtras = activity.defaultViewModelCreationExtras
        return creationExtras!!
    }

}
