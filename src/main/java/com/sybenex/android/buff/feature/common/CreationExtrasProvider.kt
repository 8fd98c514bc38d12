/*
 * Acts as a function object that supplies view model creation extras: the given producer's result
 * when a producer is set, otherwise the activity's default extras.
 */
package com.sybenex.android.buff.feature.common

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
