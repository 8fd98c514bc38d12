/*
 * Shows or hides the activity's loading animation container according to each emitted flag: true
 * shows it, false hides it.
 */
package com.sybenex.android.buff.feature

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.apply {
            if (value) {
                binding.mainContainerLoadingLottieViewLayout.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden container takes up no layout space.
                binding.mainContainerLoadingLottieViewLayout.visibility = View.GONE
            }
        }
    }
}
