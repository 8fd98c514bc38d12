/*
 * Part of the API stand-in (ApiStandIn.kt): the login area's routes, from api_data.json and api_data_login.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the login area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.loginRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
