/*
 * Part of the API stand-in (ApiStandIn.kt): the series area's routes, from api_data.json and api_data_series.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the series area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.seriesRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
