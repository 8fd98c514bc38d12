/*
 * Returns the supplied extras producer's result when set; with no producer, it falls back to the
 * host activity's default creation extras.
 */
package com.sybenex.android.buff.feature.my

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer2(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
