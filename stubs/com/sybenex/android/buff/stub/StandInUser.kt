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

    /** Tickets held, by kind and series or ticket ("waitFree:11", "rental:21", "buy:12", "super:701"), and received ones ("got:501"). */
    val tickets: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()

    /** Multiple orders placed, oldest first; an order's payment idx is its position + 1. */
    val multipleOrders: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The device's push token as the app last registered it (sealed), and the error it sent with it. */
    @Volatile
    var pushToken: String? = null
    @Volatile
    var pushError: String? = null

    /** Push kinds (1 event, 2 interest, 3 night) the device has turned on ("1") or off ("0"). */
    val pushSettings: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** Episodes this user likes, and the score given to each rated one, by episode idx. */
    val likes: MutableSet<Int> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val scores: MutableMap<Int, Int> = java.util.concurrent.ConcurrentHashMap()

    /** Wait-free tickets at hand, and subscription tickets received (their count), by series idx. */
    val waitFreeTickets: MutableMap<Int, Int> = java.util.concurrent.ConcurrentHashMap()
    val subscribeTickets: MutableMap<Int, Int> = java.util.concurrent.ConcurrentHashMap()

    /** The sign-in stand-in's one-time tokens (login, guest, authn, login-session ids), each to the user's id. */
    val sdkTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
