package com.sybenex.android.buff.feature.series

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0

class SelectBuyCheckActivityExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras>
{
    /**
     * The producer is not cached: it is invoked on every call, and each call may return different
     * extras.
     */
    override fun invoke(): CreationExtras
    {
        // Falls back to the activity's default extras when no producer is given or it yields null
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
