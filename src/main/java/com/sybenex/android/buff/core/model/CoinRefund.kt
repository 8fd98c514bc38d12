/*
 * Models a coin refund payload as Gson-mapped data classes: a list of charge cancellations, plus a
 * cash refund split into unit and sum lists. Every entry carries the same five purchase fields.
 * Amounts and dates are kept as strings, so callers must parse them before doing arithmetic or
 * comparing dates.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class CoinRefund(
        @SerializedName("chargeCancel")
        var chargeCancel: List<ChargeCancel>,

        @SerializedName("cashRefund")
        var cashRefund: CashRefund
) {

    data class ChargeCancel(
            @SerializedName("purchaseDate")
            var purchaseDate: String,

            @SerializedName("purchaseId")
            var purchaseId: String,

            @SerializedName("paymentAmount")
            var paymentAmount: String,

            @SerializedName("paymentType")
            var paymentType: EnumType,

            @SerializedName("paymentGoodsName")
            var paymentGoodsName: String)

    data class CashRefund(
            @SerializedName("unit")
            var unit: List<Item>,

            @SerializedName("sum")
            var sum: List<Item>) {

        /**
         * Item has the same shape as ChargeCancel but is a separate type, so converting between
         * them means copying each field.
         */
        data class Item(
                @SerializedName("purchaseDate")
                var purchaseDate: String,

                @SerializedName("purchaseId")
                var purchaseId: String,

                @SerializedName("paymentAmount")
                var paymentAmount: String,

                @SerializedName("paymentType")
                var paymentType: EnumType,

                @SerializedName("paymentGoodsName")
                var paymentGoodsName: String)
    }

    /**
     * CashRefundTotal has no SerializedName annotations, so any Gson mapping uses the Kotlin
     * property names, which match the JSON keys used above.
     */
    data class CashRefundTotal(
            var cashRefundItem: List<CashRefundItem>) {
        data class CashRefundItem(var purchaseDate: String,
                                  var purchaseId: String,
                                  var paymentAmount: String,
                                  var paymentType: EnumType,
                                  var paymentGoodsName: String)
    }
}
