/*
 * Part of the API stand-in (ApiStandIn.kt): the app's web pages under its home URL (events, charge, policies...), as plain HTML.
 * The pages are those of api_data_notice.json, the events the more area's (api_data_more.json); the platform's sign-in page (/login/sso) takes the
 * token the app fetched and goes on to the page it was asked for.
 */
package com.sybenex.android.buff.stub

import com.sun.net.httpserver.HttpExchange

/** Answers one of these requests itself and says so, or leaves it to the other routes. */
internal fun ApiStandIn.pageRoutes(exchange: HttpExchange, path: String, query: Map<String, String>): Boolean {
    val notice = areaData("notice")
    val pages = notice.getAsJsonObject("pages") ?: return false
    val events = more.data.getAsJsonArray("events").map { it.asJsonObject }
    if (path == "/login/sso") {
        val back = query["return_url"] ?: return false
        exchange.responseHeaders.add("Location", back)
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
        return true
    }
    val body = when {
        path == "/events" -> html(pages.get(path).asString, events.joinToString("") {
            "<li><a href=\"/events/${it.get("idx").asInt}\">${esc(it.get("title").asString)}</a></li>"
        }.let { "<ul>$it</ul>" })
        path.startsWith("/events/") -> events.firstOrNull { it.get("idx").asString == path.removePrefix("/events/") }
            ?.let { html(it.get("title").asString, "<p>" + esc(it.get("summary").asString) + "</p>") } ?: return false
        pages.has(path) -> html(pages.get(path).asString, "<p>" + esc(pages.get(path).asString) + "</p>")
        else -> return false
    }.toByteArray()
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(200, body.size.toLong())
    exchange.responseBody.use { it.write(body) }
    return true
}

private fun html(title: String, content: String) =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head>" +
        "<body><h1>${esc(title)}</h1>$content</body></html>"

private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
