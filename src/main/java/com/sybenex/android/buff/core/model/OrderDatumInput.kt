/*
 * Holds one order record for JSON through Gson, where each property is bound to a snake_case key
 * by its SerializedName annotation rather than by its Kotlin name.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Only paymentKey and parentPaymentId may be null; paymentAmount is a BigDecimal for exact decimal
 * values, while displayPrice is a Float.
 */
data class OrderDatumInput(
    @SerializedName("payment_key")
    var paymentKey: String?,
    @SerializedName("goods_name")
    var goodsName: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("goods_key")
    var goodsKey: String,
    @SerializedName("payment_id")
    var paymentId: String,
    @SerializedName("parent_payment_id")
    var parentPaymentId: String?,
    @SerializedName("payment_amount")
    var paymentAmount: BigDecimal,
    @SerializedName("display_price")
    var displayPrice: Float,
    @SerializedName("currency_code")
    var currencyCode: String,
    @SerializedName("goods_type")
    var goodsType: Int,
    @SerializedName("is_new_order")
    var isNewOrder: Boolean,
    @SerializedName("is_promo")
    var isPromo: Boolean,
    @SerializedName("is_refund")
    var isRefund: Boolean,
    @SerializedName("quantity")
    var quantity: Int,
)
