/*
 * Makes a lazy extras supplier that uses the given producer, or the host activity's default
 * creation extras when none is given.
 */
package com.sybenex.android.buff.feature.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

inline fun Fragment.activityExtrasProducer(noinline extrasProducer: (() -> CreationExtras)?): () -> CreationExtras = {
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
}
