/*
 * On each CoinRefresh event, calls getCoinBalance on the fragment's myLoginViewModel and ignores
 * the event's contents.
 */
package com.sybenex.android.buff.feature.my

import com.sybenex.android.buff.eventbus.CoinRefresh
import kotlinx.coroutines.flow.FlowCollector

class CoinRefreshObserver(private val fragment: MyLoginFragment): FlowCollector<CoinRefresh> {
   override suspend fun emit(value: CoinRefresh) {
       fragment.myLoginViewModel.getCoinBalance()
    }
}
