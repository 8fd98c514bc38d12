/*
 * Lazily supplies the host activity's ViewModelStore; requireActivity throws if the fragment is
 * detached.
 */
package com.sybenex.android.buff.feature.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

inline fun Fragment.activityViewModelStoreProducer(): () -> ViewModelStore = { requireActivity().viewModelStore }
