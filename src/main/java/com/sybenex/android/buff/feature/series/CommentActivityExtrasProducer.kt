/*
 * Supplies ViewModel creation extras from an optional caller-given producer, or else from the
 * activity's defaults.
 */
package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CommentActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity's default extras are used both when no producer was given and when the
        // producer returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
