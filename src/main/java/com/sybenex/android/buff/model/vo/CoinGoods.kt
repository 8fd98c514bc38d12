/*
 * Holds the coin store catalogue as Gson reads it from JSON: one list of regular goods and one of
 * promotion goods. Each property is filled from the JSON key in its @SerializedName, so renaming a
 * Kotlin property does not change parsing. PromotionGoods repeats the regular goods fields and
 * adds two EnumType fields and a remainTime.
 */
package com.sybenex.android.buff.model.vo

import com.google.gson.annotations.SerializedName
import com.sybenex.android.buff.model.vo.common.EnumType

data class CoinGoods (
    @SerializedName("coinGoods")
    var coinGoods: List<Goods>,
    @SerializedName("promotionCoinGoods")
    var promotionCoinGoods: List<PromotionGoods>
) {
    /**
     * goodsPrice is a String, so a caller that needs a number must parse it.
     */
    data class Goods (
        @SerializedName("goodsId")
        var goodsId: String,
        @SerializedName("goodsPrice")
        var goodsPrice: String,
        @SerializedName("goodsName")
        var goodsName: String,
        @SerializedName("labelType")
        var labelType: Int,
        @SerializedName("paidCoinValue")
        var expireDt: Int,
        @SerializedName("bonusCoinValue")
        var bonusCoinValue: Int
    )

    /**
     * These are kept in a separate list from coinGoods, and remainTime is a plain Int.
     */
    data class PromotionGoods (
        @SerializedName("promotionGoodsType")
        var promotionGoodsType: EnumType,
        @SerializedName("promotionTargetCode")
        var promotionTargetCode: EnumType,
        @SerializedName("goodsId")
        var goodsId: String,
        @SerializedName("goodsPrice")
        var goodsPrice: String,
        @SerializedName("goodsName")
        var goodsName: String,
        @SerializedName("labelType")
        var labelType: Int,
        @SerializedName("paidCoinValue")
        var paidCoinValue: Int,
        @SerializedName("bonusCoinValue")
        var bonusCoinValue: Int,
        @SerializedName("remainTime")
        var remainTime: Int
    )

}
