/*
 * Looks up the information for one payment index by delegating to the remote data source, with no
 * transformation in between.
 */
package com.sybenex.android.buff.core.data.repository

import com.sybenex.android.buff.core.data.datasource.RemoteMyOrderMultipleDataSource

import javax.inject.Inject

class MyOrderMultipleRepository @Inject constructor(
    private val remoteMyOrderMultipleDataSource: RemoteMyOrderMultipleDataSource
) {
    fun getOrderMultipleInfo(paymentIdx: Int) =
        remoteMyOrderMultipleDataSource.getOrderMultipleInfo(paymentIdx)
}
