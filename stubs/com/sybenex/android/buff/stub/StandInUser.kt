/*
 * Part of the API stand-in (ApiStandIn.kt): the data's user as the areas change it. Every area
 * reads and writes the same state, so that what one job changes (coins, an order, a ticket, a pin,
 * a block, a withdrawal) shows in the next read of another.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonObject

class StandInUser(u: JsonObject, seed: JsonObject) {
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

    /**
     * The subscription and super tickets, one list that the series, buy and my areas all read and
     * change: receivable until "issued", then usable while "usableCount" lasts. A super ticket has a
     * "superSubscribeTicketIdx" and covers "seriesIdxs"; the others cover their "seriesIdx". Rental
     * or buy tickets by "rental". Seeded from api_data_buy.json.
     */
    val tickets: MutableList<JsonObject> = java.util.Collections.synchronizedList(
        seed.getAsJsonArray("tickets")?.map { it.asJsonObject.deepCopy() }?.toMutableList() ?: mutableListOf())

    /**
     * Tickets spent, oldest first: {paymentIdx, seriesIdx, episodeIdx, at, paymentMethod (2 wait-free,
     * 3 subscription, 4 super, 99 several kinds), orderType, episodeCount, ...TicketCount}.
     */
    val ticketUses: MutableList<JsonObject> = java.util.Collections.synchronizedList(
        seed.getAsJsonArray("ticketUses")?.map { it.asJsonObject.deepCopy() }?.toMutableList() ?: mutableListOf())

    /** The received tickets with uses left for a series, of one order type; super ones when [isSuper]. */
    fun usableTickets(seriesIdx: Int, rental: Boolean, isSuper: Boolean): List<JsonObject> = synchronized(tickets) {
        tickets.filter { t ->
            t.get("issued").asBoolean && t.get("usableCount").asInt > 0 && t.get("rental").asBoolean == rental &&
                (t.get("superSubscribeTicketIdx").asInt != 0) == isSuper &&
                (if (isSuper) t.getAsJsonArray("seriesIdxs").any { it.asInt == seriesIdx } else t.get("seriesIdx").asInt == seriesIdx)
        }
    }

    /** Takes up to [count] uses from these tickets in turn; answers how many it took. */
    fun spend(from: List<JsonObject>, count: Int): Int = synchronized(tickets) {
        var left = count
        from.forEach { t ->
            val take = minOf(left, t.get("usableCount").asInt)
            t.addProperty("usableCount", t.get("usableCount").asInt - take)
            left -= take
        }
        count - left
    }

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

    /** A wait-free series' tickets at hand by series idx (it starts with one), and how many were used. */
    val waitFreeTickets: MutableMap<Int, Int> = java.util.concurrent.ConcurrentHashMap()
    val waitFreeUsed: MutableMap<Int, Int> = java.util.concurrent.ConcurrentHashMap()
    fun waitFreeLeft(seriesIdx: Int): Int = waitFreeTickets.getOrPut(seriesIdx) { 1 }

    /** The sign-in stand-in's one-time tokens (login, guest, authn, login-session ids), each to the user's id. */
    val sdkTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
