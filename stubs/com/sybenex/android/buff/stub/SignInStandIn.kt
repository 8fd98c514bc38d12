/*
 * Part of the API stand-in (ApiStandIn.kt): a plain stand-in for the platform SDK's sign-in service
 * (/sessions/, /oauth2/, /users/) and its sign-in page (/nclogin/signin), not the real service. It
 * signs the device in as the data's user: the page takes that user's e-mail or phone and password
 * (api_data_login.json) and answers with a one-time login token on the page's return URL; a guest
 * token stands for the same user. A token opens one session (account.sdkSessions), known until its
 * logout; a session asks for authn tokens, which open a session again or sign the app in (LoginStandIn.kt).
 * The caller's token is read from the request's Authorization ("Bearer t", or a JWT whose claims
 * carry access_token; the signature is not checked). Errors come as the service's JSON with 500.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID

/** Answers one of these calls itself and says so, or leaves it to the app's routes. */
internal fun ApiStandIn.signInRoutes(exchange: HttpExchange, path: String, query: Map<String, String>, raw: ByteArray): Boolean {
    if (path == "/nclogin/signin") return signInPage(exchange, query, raw)
    if (!path.startsWith("/sessions/") && !path.startsWith("/oauth2/") && !path.startsWith("/users/")) return false
    val body = if (raw.isEmpty()) JsonObject() else JsonParser.parseString(raw.toString(Charsets.UTF_8)).asJsonObject
    val token = callerToken(exchange)
    val method = exchange.requestMethod
    val seg = path.trimStart('/').split('/')
    val answer: JsonObject? = when {
        // An app's own token and a guest's sign-in token, for any app that names itself.
        path == "/oauth2/v1.0/token" -> if (!body.get("app_id")?.asString.isNullOrEmpty())
            JsonObject().apply { addProperty("access_token", "app-" + UUID.randomUUID()); addProperty("expires_in", 3600) }
        else failure(3018, "client not found")
        path == "/sessions/v1.0/guest_token" -> if (!body.get("app_id")?.asString.isNullOrEmpty())
            JsonObject().apply { addProperty("authn_token", issueToken("guest")) }
        else failure(3018, "client not found")
        // A login token or authn token, used once, opens a login session; finishing it opens the session.
        path == "/sessions/v1.0/login_sessions;token" -> {
            val userId = body.get("authn_token")?.asString?.let { account.sdkTokens.remove(it) }
            if (userId == null) failure(3301, "token not found") else {
                val session = "sdk-" + UUID.randomUUID()
                account.sdkTokens["ls-$session"] = userId
                JsonObject().apply { addProperty("session", session); addProperty("login_session_id", "ls-$session") }
            }
        }
        path == "/sessions/v1.0/sessions" && method == "POST" -> {
            val lsId = body.get("login_session_id")?.asString
            val userId = if (token != null && lsId == "ls-$token") account.sdkTokens.remove(lsId) else null
            if (userId == null) failure(3102, "session not found") else {
                account.sdkSessions[token!!] = userId
                sessionInfo(token, userId).apply {
                    addProperty("session_secret", "secret-$token")
                    add("next_step", JsonNull.INSTANCE)
                }
            }
        }
        path == "/sessions/v1.0/authn_token" -> token?.let { account.sdkSessions[it] }
            ?.let { JsonObject().apply { addProperty("authn_token", issueToken("authn")) } } ?: failure(3102, "session not found")
        seg.size == 3 && seg[0] == "sessions" -> {
            val userId = account.sdkSessions[seg[2]]?.takeIf { seg[2] == token }
            when {
                userId == null -> failure(3102, "session not found")
                method == "DELETE" -> JsonObject().also { account.sdkSessions.remove(seg[2]) }
                // A refresh keeps the session while its secret matches.
                method == "POST" -> if (body.get("session_secret")?.asString == "secret-$token")
                    JsonObject().apply { addProperty("session", token); addProperty("session_secret", "secret-$token") }
                else failure(3101, "session invalid")
                else -> sessionInfo(seg[2], userId)
            }
        }
        path == "/users/v1.0/me/user_profile" -> token?.let { account.sdkSessions[it] }
            ?.let { sessionInfo(token, it) } ?: failure(3102, "session not found")
        else -> null
    }
    val bytes = (answer ?: failure(404, "not found")).toString().toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(if (answer == null) 404 else if (answer.has("error")) 500 else 200, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
    return true
}

/** A one-time token that stands for the data's user. */
internal fun ApiStandIn.issueToken(kind: String): String =
    "$kind-" + UUID.randomUUID().also { account.sdkTokens["$kind-$it"] = user().get("userId").asString }

private fun ApiStandIn.sessionInfo(session: String, userId: String): JsonObject = JsonObject().apply {
    val login = areaData("login").getAsJsonObject("account")
    addProperty("session", session)
    addProperty("user_id", userId)
    addProperty("game_account_id", userId)
    addProperty("login_name", login.get("email").asString)
    addProperty("user_name", user().get("userName").asString)
}

private fun failure(code: Int, text: String) = JsonObject().apply { addProperty("error", code); addProperty("text", text) }

/** The access token the SDK put in the Authorization header. */
private fun callerToken(exchange: HttpExchange): String? {
    val (scheme, value) = (exchange.requestHeaders.getFirst("Authorization") ?: return null).split(' ', limit = 2)
        .takeIf { it.size == 2 } ?: return null
    if (scheme == "Bearer") return value
    val claims = value.split('.').getOrNull(1) ?: return null
    return JsonParser.parseString(String(Base64.getUrlDecoder().decode(claims))).asJsonObject.get("access_token")?.asString
}

/**
 * The sign-in page: a form for the user's e-mail or phone and password. A right answer is sent on
 * to the page's return URL with a login token; a wrong one shows the page again with a message.
 */
private fun ApiStandIn.signInPage(exchange: HttpExchange, query: Map<String, String>, raw: ByteArray): Boolean {
    val form = if (exchange.requestMethod == "POST") raw.toString(Charsets.UTF_8).split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") } else query
    val login = areaData("login").getAsJsonObject("account")
    val returnUrl = form["return_url"] ?: ""
    val type = form["login_type"] ?: "plaync"
    val id = form["id"]
    val known = when (type) {
        "np_phone" -> id == login.get("phone").asString
        "np_email" -> id == login.get("email").asString
        else -> id == login.get("email").asString || id == login.get("phone").asString
    }
    if (exchange.requestMethod == "POST" && known && form["password"] == login.get("password").asString) {
        exchange.responseHeaders.add("Location", returnUrl + "?authn_token=" + URLEncoder.encode(issueToken("login"), "UTF-8"))
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
        return true
    }
    val message = if (exchange.requestMethod == "POST") "<p>아이디 또는 비밀번호가 맞지 않습니다.</p>" else ""
    val html = ("<html><body>$message<form method=\"post\" action=\"/nclogin/signin\">" +
        "<input type=\"hidden\" name=\"return_url\" value=\"$returnUrl\"><input type=\"hidden\" name=\"login_type\" value=\"$type\">" +
        "<input type=\"${if (type == "np_phone") "tel" else "email"}\" name=\"id\"><input type=\"password\" name=\"password\">" +
        "<button type=\"submit\">로그인</button></form></body></html>").toByteArray()
    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
    exchange.sendResponseHeaders(200, html.size.toLong())
    exchange.responseBody.use { it.write(html) }
    return true
}
