/*
 * Part of the API stand-in (ApiStandIn.kt): the login area's routes, from api_data.json and api_data_login.json.
 * The app signs in with an authn token the sign-in stand-in (SignInStandIn.kt) issued, once; the
 * device then holds the data's user's session until it logs out.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** Answers the login area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.loginRoutes(call: StandInCall): JsonElement? = when {
    call.path == "/v2/user/loginToken" && call.method == "POST" ->
        if (call.body["authnToken"]?.takeIf { it.startsWith("authn-") }?.let { account.sdkTokens.remove(it) } == null) {
            envelope("100002", null, JsonNull.INSTANCE)
        } else {
            signedIn = true
            ok(JsonObject().apply {
                addProperty("userIdx", user().get("userIdx").asString)
                addProperty("userId", user().get("userId").asString)
                addProperty("userName", user().get("userName").asString)
            }, user().get("session").asString)
        }
    call.path == "/v2/user/logout" && call.method == "POST" -> {
        signedIn = false
        ok(JsonObject(), null)
    }
    else -> null
}
