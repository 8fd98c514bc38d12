/*
 * Part of the API stand-in (ApiStandIn.kt): the my area's routes, from api_data.json and api_data_my.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the my area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.myRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
