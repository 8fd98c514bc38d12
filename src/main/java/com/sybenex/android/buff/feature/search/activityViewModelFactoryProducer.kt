/*
 * Returns a lambda that, when called, yields the host activity's default view-model factory.
 */
package com.sybenex.android.buff.feature.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

inline fun Fragment.activityViewModelFactoryProducer(): () -> ViewModelProvider.Factory  = {
    requireActivity().defaultViewModelProviderFactory
}
