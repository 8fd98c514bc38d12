/*
 * Part of the API stand-in (ApiStandIn.kt): the platform SDK's sign-in service (/sessions/, /oauth2/, /users/).
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** Answers one of these calls itself and says so, or leaves it to the app's routes. */
internal fun ApiStandIn.signInRoutes(exchange: HttpExchange, path: String, query: Map<String, String>, raw: ByteArray): Boolean =
    false
