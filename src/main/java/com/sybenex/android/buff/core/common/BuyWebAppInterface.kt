package com.sybenex.android.buff.core.common

/**
 * A screen that shows a purchase page implements this to reload its data after a coin purchase
 * has been confirmed.
 */
interface BuyWebAppInterface {
    fun initData()
}
