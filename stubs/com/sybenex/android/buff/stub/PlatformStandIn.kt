/*
 * Part of the API stand-in (ApiStandIn.kt): the platform SDK's other services (mop/apigate/requests).
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** Answers one of these calls itself and says so, or leaves it to the app's routes. */
internal fun ApiStandIn.platformRoutes(exchange: HttpExchange, path: String, query: Map<String, String>, raw: ByteArray): Boolean =
    false
