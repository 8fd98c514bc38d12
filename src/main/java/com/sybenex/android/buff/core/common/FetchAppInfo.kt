/*
 * Fetches app info through a Hilt entry point on the application context and suspends until the
 * flow ends; each Success with a non-null result is stored with BFUtils.setInfo and then passed to
 * the callback, while Loading results, other results and null data are ignored.
 */
package com.sybenex.android.buff.core.common

import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import com.sybenex.android.buff.core.model.Info
import dagger.hilt.EntryPoints

internal suspend fun fetchAppInfo(callback: (Info) -> Unit) {
    EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
        .getInfoAppUseCase()(Unit).collect { result ->
        when (result) {
            is BFResult.Success -> {
                val config = result.data.result
                config?.let {
                    BFUtils.setInfo(it)
                    callback(it)
                }
            }

            is BFResult.Loading -> {
            }

            else -> {
            }
        }
    }
}
