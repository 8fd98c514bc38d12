/*
 * Gson fills two product lists from one JSON object, matching fields by their SerializedName keys.
 * Promotion items repeat every regular item field and add two EnumType fields and a remainTime.
 * The two classes share no supertype, so code that handles both lists must treat each type
 * separately.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists are declared non-null, but Gson does not enforce Kotlin nullability, so a missing key
 * can still leave them null.
 */
data class CoinGoods(
        @SerializedName("coinGoods") var coinGoods: List<Goods>,
        @SerializedName("promotionCoinGoods") var promotionCoinGoods: List<PromotionGoods>
        ) {

    data class Goods(
        @SerializedName("displayOrder") var displayOrder: Int,
        @SerializedName("goodsKey") var goodsKey: String,
        @SerializedName("goodsName") var goodsName: String,
        @SerializedName("labelType") var labelType: Int,
        @SerializedName("paidCoinValue") var paidCoinValue: Int,
        @SerializedName("bonusCoinValue") var bonusCoinValue: Int
    )

    data class PromotionGoods(
        @SerializedName("displayOrder") var displayOrder: Int,
        @SerializedName("promotionGoodsType") var promotionGoodsType: EnumType,
        @SerializedName("promotionTargetCode") var promotionTargetCode: EnumType,
        @SerializedName("goodsKey") var goodsKey: String,
        @SerializedName("goodsName") var goodsName: String,
        @SerializedName("labelType") var labelType: Int,
        @SerializedName("paidCoinValue") var paidCoinValue: Int,
        @SerializedName("bonusCoinValue") var bonusCoinValue: Int,
        @SerializedName("remainTime") var remainTime: Int
    )
}
