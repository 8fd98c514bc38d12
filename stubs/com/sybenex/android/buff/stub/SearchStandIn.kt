/*
 * Part of the API stand-in (ApiStandIn.kt): the search area's routes, from api_data.json and api_data_search.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the search area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.searchRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
