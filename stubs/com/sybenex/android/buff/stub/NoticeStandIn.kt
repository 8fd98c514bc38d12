/*
 * Part of the API stand-in (ApiStandIn.kt): the notice area's routes, from api_data.json and api_data_notice.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the notice area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.noticeRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
