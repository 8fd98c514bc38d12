/*
 * Returns the host activity's default view model factory, looked up on each call, so the fragment
 * must already be attached.
 */
package com.sybenex.android.buff.feature.my

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer1(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
