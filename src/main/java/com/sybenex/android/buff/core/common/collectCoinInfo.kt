/*
 * Runs the coin info use case from the application's Hilt entry point and suspends while
 * CoinInfoCollector handles every emission.
 */
package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import dagger.hilt.EntryPoints

internal suspend fun collectCoinInfo() {
    EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
        .getCoinInfoUseCase()(Unit)
        .collect(CoinInfoCollector)
}
