/*
 * Describes a purchasable coin product: a goods key paired with a nested Details object that Gson
 * reads from the JSON under the details key.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class NcCoinGoods(
    @field:SerializedName(value = "pg_goods_key")
    var pgGoodsKey: String,
    @field:SerializedName(value = "details")
    var details: Details
)
{
    /**
     * Keys mix snake_case and camelCase (productId), and each must match its annotation exactly;
     * price is kept as text, while priceAmountMicros and displayPrice are numbers.
     */
    data class Details (
            @field:SerializedName(value = "title")
            var title: String,
            @field:SerializedName(value = "price")
            var price: String,
            @field:SerializedName(value = "type")
            var type: String,
            @field:SerializedName(value = "price_amount_micros")
            var priceAmountMicros: Float,
            @field:SerializedName(value = "display_price")
            var displayPrice: Float,
            @field:SerializedName(value = "description")
            var description: String,
            @field:SerializedName(value = "productId")
            var productId: String,
            @field:SerializedName(value = "price_currency_code")
            var priceCurrencyCode: String
    )
}
