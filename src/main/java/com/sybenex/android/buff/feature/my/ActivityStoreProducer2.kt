/*
 * Returns the host activity's view model store, which keeps the resulting view models at activity
 * rather than fragment scope.
 */
package com.sybenex.android.buff.feature.my

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer2(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
