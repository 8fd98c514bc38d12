/*
 * Supplies the CreationExtras for creating a ViewModel: the given producer's result when a
 * producer exists, otherwise the activity's default extras.
 */
package com.sybenex.android.buff.feature.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
