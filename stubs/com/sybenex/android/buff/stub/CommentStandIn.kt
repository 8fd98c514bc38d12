/*
 * Part of the API stand-in (ApiStandIn.kt): the comment area's routes, from api_data.json and api_data_comment.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement

/** Answers the comment area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.commentRoutes(call: StandInCall): JsonElement? = when {
    else -> null
}
