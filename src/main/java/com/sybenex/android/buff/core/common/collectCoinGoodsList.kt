/*
 * Fetches coin goods through the use case from the application's Hilt entry point. Each emitted
 * result goes to CoinGoodsListCollector.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import dagger.hilt.EntryPoints

internal suspend fun collectCoinGoodsList(
    isSecretPayment: Boolean,
    context: Context,
) {
    EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
        .getCoinGoodsUseCase()(if (isSecretPayment) 1 else null)
        .collect(CoinGoodsListCollector(context))
}
