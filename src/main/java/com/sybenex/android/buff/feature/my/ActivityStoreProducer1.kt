/*
 * Hands out the host activity's view model store, so view models created through it are scoped to
 * the activity.
 */
package com.sybenex.android.buff.feature.my

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer1(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
