/*
 * Wraps a mutable list of order records whose fields mirror OrderDatumInput in name, order and
 * nullability.
 */
package com.sybenex.android.buff.core.model

data class OrderDatumOutput(
    var orderDatums: ArrayList<OrderDatum>,
) {
    /**
     * Amount and price are Strings here, and the input's three Boolean flags are Ints.
     */
    data class OrderDatum(
        var paymentKey: String?,
        var goodsName: String,
        var status: Int,
        var goodsKey: String,
        var paymentId: String,
        var parentPaymentId: String?,
        var paymentAmount: String,
        var displayPrice: String,
        var currencyCode: String,
        var goodsType: Int,
        var isNewOrder: Int,
        var isPromo: Int,
        var isRefund: Int,
        var quantity: Int,
    )
}
