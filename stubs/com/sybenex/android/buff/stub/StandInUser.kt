/*
 * Part of the API stand-in (ApiStandIn.kt): the data's user as the areas change it. Every area
 * reads and writes the same state, so that what one job changes (coins, an order, a pin, a block,
 * a withdrawal) shows in the next read of another.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonObject

class StandInUser(u: JsonObject) {
    /** Coin balance by currency id (paid 85/87/89, event 86/88/90, bonus 92-94). */
    val coins: MutableMap<String, Int> = u.getAsJsonArray("coins")
        .associate { it.asJsonObject.get("currencyId").asString to it.asJsonObject.get("balance").asInt }.toMutableMap()

    /** Coin events, newest last: each {kind: give|used|charged|refund, amount, currencyId, title, at, ...}. */
    val coinEvents: MutableList<JsonObject> = mutableListOf()

    /** Episodes the user owns (value null) or rents (value: the rental's end, epoch ms). */
    val owned: MutableMap<Int, Long?> = mutableMapOf()

    /** Pinned series and whether their push alert is on. */
    val pins: MutableMap<Int, Boolean> = mutableMapOf()

    /** Users whose comments this user has blocked, by user idx. */
    val blocked: MutableSet<String> = mutableSetOf()

    /** The account's status code (1 normal, 4 withdrawn). */
    @Volatile
    var statusCode: Int = u.get("statusCode").asInt

    /** The platform SDK's sessions the sign-in stand-in has opened: session id to the user's id. */
    val sdkSessions: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The sign-in stand-in's one-time tokens (login, guest, authn, login-session ids), each to the user's id. */
    val sdkTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
