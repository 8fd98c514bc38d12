/*
 * Supplies the hosting activity's ViewModelStore as a function, so view models are shared at
 * activity scope.
 */
package com.sybenex.android.buff.feature.series

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// 액티비티 범위의 ViewModelStore 를 돌려준다 (activityViewModels 용)
internal class ActivityViewModelStoreGetter(private val thisActivityViewModels: Fragment) : () -> ViewModelStore
{
    @Override
    override fun invoke(): ViewModelStore
    {
        // requireActivity throws if the fragment is not attached to an activity.
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
