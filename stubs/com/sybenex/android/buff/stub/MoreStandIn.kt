/*
 * Part of the API stand-in (ApiStandIn.kt): the more area's routes, from api_data.json and api_data_more.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the more area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.moreRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
