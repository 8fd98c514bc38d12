/*
 * Stores the ad coin and ad count from a successful JSON response in user preferences, while a
 * failed response changes nothing.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context

import com.google.gson.JsonObject
import com.sybenex.android.buff.core.preference.UserPreference

import retrofit2.Response

class SeriesHomeViewModelGetAdInfoResponseHandler(
    private val context: Context
) {
    suspend operator fun invoke(response: Response<JsonObject>) {
        if (response.isSuccessful) {
            response.body().let {
                // A null body or a missing key stores 0 for that value.
                UserPreference.setPincruxFreeCoins(context, it?.get("ad_coin")?.asInt ?: 0)
                UserPreference.setPincruxFreeCnt(context, it?.get("ad_cnt")?.asInt ?: 0)
            }
        }
    }
}
