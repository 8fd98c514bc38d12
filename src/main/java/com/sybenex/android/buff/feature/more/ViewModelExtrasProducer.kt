/*
 * Supplies ViewModel creation extras. It uses the caller's producer when one is given, otherwise
 * the activity's default extras, resolved on each invoke.
 */
package com.sybenex.android.buff.feature.more

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer (val extrasProducer: (() -> CreationExtras)?,val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.let {
            it()
        } ?:  activity.defaultViewModelCreationExtras
    }
}
