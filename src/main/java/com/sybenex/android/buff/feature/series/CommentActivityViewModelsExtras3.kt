package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies [CreationExtras] from [extrasProducer], falling back to the activity's
 * default creation extras when there is no producer or it returns null.
 */
class CommentActivityViewModelsExtras3(
    val extrasProducer: (() -> CreationExtras?)?, val thisViewModels: ComponentActivity
) : Function0<CreationExtras> {
    /**
     * The producer runs on every call, and nothing is cached between calls.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
