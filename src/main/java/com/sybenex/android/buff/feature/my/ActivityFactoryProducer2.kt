/*
 * Resolves the host activity's default view model factory at call time; calling it while the
 * fragment is detached throws.
 */
package com.sybenex.android.buff.feature.my

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer2(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
