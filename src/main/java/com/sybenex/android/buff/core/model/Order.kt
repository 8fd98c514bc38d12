/*
 * Describes an order payload that Gson fills by the SerializedName keys, so a property can be
 * renamed but each key string must match the JSON. It nests a list of promotion counts and one
 * coin breakdown, each as its own data class.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class Order(

    @SerializedName("secretPaymentTarget")
    var secretPaymentTarget : Boolean,


    @SerializedName("promotionsValueList")
    var promotionsValueList : List<PromotionValueItem>,

    @SerializedName("useCoinValue")
    var useCoinValue : CoinValueItem,
){

    /**
     * Each entry of promotionsValueList holds two paid counts as plain Int values.
     */
    data class PromotionValueItem(


        @SerializedName("bonusCoinPromotionPaidCount")
        var bonusCoinPromotionPaidCount : Int,


        @SerializedName("bestScenePromotionPaidCount")
        var bestScenePromotionPaidCount : Int,
    )




    /**
     * Coin amounts in three groups of paid, free and bonus values: one shared set, then one set
     * for each platform.
     */
    data class CoinValueItem(
        /** 공통 코인 값 **/
        @SerializedName("paidCoinValue")
        var paidCoinValue : Int,

        @SerializedName("freeCoinValue")
        var freeCoinValue : Int,

        @SerializedName("bonusCoinValue")
        var bonusCoinValue : Int,

        /** Aos 코인 값 **/
        @SerializedName("paidCoinValueAos")
        var paidCoinValueAos : Int,

        @SerializedName("freeCoinValueAos")
        var freeCoinValueAos : Int,

        @SerializedName("bonusCoinValueAos")
        var bonusCoinValueAos : Int,

        /** Ios 코인 값 **/
        @SerializedName("paidCoinValueIos")
        var paidCoinValueIos : Int,

        @SerializedName("freeCoinValueIos")
        var freeCoinValueIos : Int,

        @SerializedName("bonusCoinValueIos")
        var bonusCoinValueIos : Int,

    )
}
