/*
 * Starts the load sequence by calling getUserInfo on each Unit emission, ignoring the value.
 */
package com.sybenex.android.buff.feature.my

import kotlinx.coroutines.flow.FlowCollector

internal class SetObservers1Collector(private val fragment: MyLoginFragment) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            fragment.myLoginViewModel.getUserInfo()
        }
    }
