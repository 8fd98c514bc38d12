/*
 * Gson reads these nullable fields from the JSON keys named in each @SerializedName, and
 * Parcelable lets the object travel in a Bundle or Intent; a key missing from the JSON leaves its
 * field null.
 */
package com.sybenex.android.buff.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Info (
    @SerializedName("webCacheVersion")
    var webCacheVersion: String?,
    @SerializedName("serviceCheck")
    var serviceCheck: ServiceCheck?,
    @SerializedName("billingCheck")
    var billingCheck: BillingCheck?,
    @SerializedName("config")
    var config: Config?,
    @SerializedName("cdnDomain")
    var cdnDomain: String?,
    @SerializedName("isLogin")
    var isLogin: String?,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("isAgreement")
    var isAgreement: Boolean?,
    @SerializedName("dailyEventCoinPopupInfo")
    var dailyEventCoinPopupInfo: DailyEventCoinPopupInfo?
) : Parcelable
