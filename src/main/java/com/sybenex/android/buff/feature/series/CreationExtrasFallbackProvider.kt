/*
 * Supplies view-model creation extras from the optional producer, falling back to the activity's
 * defaults when the producer is absent or returns null.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasFallbackProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val activity: ComponentActivity

) : (() -> CreationExtras) {
    
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
