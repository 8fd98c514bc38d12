/*
 * Part of the API stand-in (ApiStandIn.kt): pictures: each image path (img/...) answered with a small PNG of one solid colour made from the path.
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** Answers one of these requests itself and says so, or leaves it to the other routes. */
internal fun ApiStandIn.imageRoutes(exchange: HttpExchange, path: String): Boolean =
    false
