/*
 * Runs one in-app coin charge: it passes the charge string to the use case and feeds every emitted
 * result to PostCoinResultCollector, using this action's context and order list.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.model.OrderDatumInput
import dagger.hilt.EntryPoints

class PostCoinResultInAppAction(private val coinChargeInAppStr:String,private val context: Context,private val orderDatumList: ArrayList<OrderDatumInput>) {

    /**
     * The use case is fetched through a Hilt entry point on the application context each time it
     * is read, so this class needs no injection.
     */
    private val postCoinResultInAppUseCase
        get() = EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java).postCoinResultInAppUseCase()


    /**
     * Suspends until the use case's flow completes.
     */
    suspend operator fun invoke(){
        postCoinResultInAppUseCase.invoke(coinChargeInAppStr).collect(PostCoinResultCollector(context,orderDatumList))
    }
}
