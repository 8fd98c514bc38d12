/*
 * Part of the API stand-in (ApiStandIn.kt): one request as an area's routes get it.
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** A request: its path split in segments, query and form body, the raw body, the device's session. */
class StandInCall(
    val exchange: HttpExchange,
    val path: String,
    val query: Map<String, String>,
    val body: Map<String, String>,
    val raw: ByteArray,
    val session: String?
) {
    val method: String get() = exchange.requestMethod
    val seg: List<String> = path.trimStart('/').split('/')
}
