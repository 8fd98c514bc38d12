/*
 * Part of the API stand-in (ApiStandIn.kt): the home area's routes, from api_data.json and api_data_home.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the home area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.homeRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
