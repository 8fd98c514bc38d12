/*
 * Part of the API stand-in (ApiStandIn.kt): the buy area's routes, from api_data.json and api_data_buy.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the buy area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.buyRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
