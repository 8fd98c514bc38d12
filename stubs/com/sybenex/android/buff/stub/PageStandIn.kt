/*
 * Part of the API stand-in (ApiStandIn.kt): the app's web pages under its home URL (events, charge, policies...), as plain HTML.
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** Answers one of these requests itself and says so, or leaves it to the other routes. */
internal fun ApiStandIn.pageRoutes(exchange: HttpExchange, path: String, query: Map<String, String>): Boolean =
    false
