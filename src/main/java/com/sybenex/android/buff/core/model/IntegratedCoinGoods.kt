/*
 * Holds one parsed response that groups purchasable coin goods into three lists: regular goods,
 * promotional goods and recently bought goods. Gson maps each JSON key to a field by its
 * SerializedName, which is why Kotlin property names could change without breaking parsing. All
 * three item types share the coin, price and store fields, and every such value is kept as a
 * String.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these lists by reflection, not through the constructor, so a key missing from the
 * JSON leaves its field null even though the declared type is non-null.
 */
data class IntegratedCoinGoods(
    @SerializedName("coinGoods")
    var coinGoods: ArrayList<Goods>,
    @SerializedName("promotionCoinGoods")
    var promotionCoinGoods: ArrayList<PromotionGoods>,
    @SerializedName("recentCoinGoods")
    var recentCoinGoods: ArrayList<RecentCoinGoods>
) {
    /**
     * Regular goods; displayOrder and the coin values are strings, so sorting or summing needs
     * parsing first.
     */
    data class Goods(
        @SerializedName("goodsKey")
        var goodsKey: String,
        @SerializedName("goodsName")
        var goodsName: String,
        @SerializedName("bonusCoinValue")
        var bonusCoinValue: String,
        @SerializedName("paidCoinValue")
        var paidCoinValue: String,
        @SerializedName("displayOrder")
        var displayOrder: String,
        @SerializedName("labelType")
        var labelType: String,
        @SerializedName("storeGoodsId")
        var storeGoodsId: String,
        @SerializedName("storeGoodsPrice")
        var storeGoodsPrice: String,
        @SerializedName("storeGoodsDescription")
        var storeGoodsDescription: String,
        @SerializedName("storeGoodsName")
        var storeGoodsName: String,
        @SerializedName("goodsType")
        var goodsType: String
    )

    /**
     * Adds promotionTargetCode, promotionGoodsType and remainTime to the shared fields; both
     * promotion fields are the same package's EnumType, whether named short or fully qualified.
     */
    data class PromotionGoods(
        @SerializedName("goodsKey")
        var goodsKey: String,
        @SerializedName("goodsName")
        var goodsName: String,
        @SerializedName("bonusCoinValue")
        var bonusCoinValue: String,
        @SerializedName("paidCoinValue")
        var paidCoinValue: String,
        @SerializedName("displayOrder")
        var displayOrder: String,
        @SerializedName("promotionTargetCode")
        var promotionTargetCode: EnumType,
        @SerializedName("promotionGoodsType")
        var promotionGoodsType: com.sybenex.android.buff.core.model.EnumType,
        @SerializedName("labelType")
        var labelType: String,
        @SerializedName("remainTime")
        var remainTime: String,
        @SerializedName("storeGoodsId")
        var storeGoodsId: String,
        @SerializedName("storeGoodsPrice")
        var storeGoodsPrice: String,
        @SerializedName("storeGoodsDescription")
        var storeGoodsDescription: String,
        @SerializedName("storeGoodsName")
        var storeGoodsName: String,
        @SerializedName("goodsType")
        var goodsType: String
    )

    /**
     * Recently bought goods, with the same fields as Goods but a separate type.
     */
    data class RecentCoinGoods(
        @SerializedName("goodsKey")
        var goodsKey: String,
        @SerializedName("goodsName")
        var goodsName: String,
        @SerializedName("bonusCoinValue")
        var bonusCoinValue: String,
        @SerializedName("paidCoinValue")
        var paidCoinValue: String,
        @SerializedName("displayOrder")
        var displayOrder: String,
        @SerializedName("labelType")
        var labelType: String,
        @SerializedName("storeGoodsId")
        var storeGoodsId: String,
        @SerializedName("storeGoodsPrice")
        var storeGoodsPrice: String,
        @SerializedName("storeGoodsDescription")
        var storeGoodsDescription: String,
        @SerializedName("storeGoodsName")
        var storeGoodsName: String,
        @SerializedName("goodsType")
        var goodsType: String
    )
}
