/*
 * Gson-mapped result with a nullable flag for showing a promo popup and its message.
 */
package com.sybenex.android.buff.core.model

import com.google.gson.annotations.SerializedName

data class MultipleOrderComplete (
    @SerializedName("isPromoPopup")
    var isPromoPopup: Boolean?,

    @SerializedName("promoPopupMsg")
    var promoPopupMsg: String?
)
