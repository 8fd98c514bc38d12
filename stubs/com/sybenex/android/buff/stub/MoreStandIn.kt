/*
 * Part of the API stand-in (ApiStandIn.kt): the more area's routes, from api_data.json and api_data_more.json.
 * Events, coupons, games, FAQs, blocked users and withdrawal. A coupon code adds its coins once per
 * user (event coins and a give event in the shared account); blocks and unblocks change the
 * account's blocked users; a withdrawal sets the account's status to 4 until it is cancelled.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.WeakHashMap

/** This area's state for one server: its data and the coupon codes the user has registered. */
internal class MoreState(val data: JsonObject) {
    val usedCoupons: MutableSet<String> = mutableSetOf()
    /** When each blocked user was blocked, by user idx. */
    val blockedAt: MutableMap<String, String> = mutableMapOf()
    /** When the user withdrew, while the withdrawal stands. */
    @Volatile
    var secessionDt: String? = null
}

private val moreStates = WeakHashMap<ApiStandIn, MoreState>()

internal val ApiStandIn.more: MoreState
    get() = synchronized(moreStates) { moreStates.getOrPut(this) { MoreState(areaData("more")) } }

/** Answers the more area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.moreRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    val session = call.session
    val post = call.method == "POST"
    return when {
        call.path == "/v2/events" -> paged(JsonArray().apply {
            more.data.getAsJsonArray("events").map { it.asJsonObject }
                .filter { call.query["eventType"] == null || it.get("eventType").asString == call.query["eventType"] }
                .forEach { add(event(it)) }
        }, call.query, session)
        seg.size == 3 && seg[0] == "v1" && seg[1] == "events" ->
            more.data.getAsJsonArray("events").map { it.asJsonObject }.firstOrNull { it.get("idx").asString == seg[2] }
                ?.let { e -> ok(event(e).apply {
                    addProperty("summary", e.get("summary").asString)
                    addProperty("contents", e.get("summary").asString)
                    addProperty("isLiked", false)
                    addProperty("likedScore", 0)
                    addProperty("commentCount", 0)
                    add("meta", JsonObject().apply {
                        addProperty("title", e.get("title").asString)
                        addProperty("image", "img/event/" + e.get("idx").asInt)
                        addProperty("description", e.get("summary").asString)
                    })
                }, session) } ?: refuse("300001", session)
        call.path == "/v1/voucher" && post -> coupon(call)
        call.path == "/v1/game" -> ok(JsonObject().apply {
            add("contents", JsonArray().apply {
                more.data.getAsJsonArray("games").forEachIndexed { i, g ->
                    add(JsonObject().apply {
                        addProperty("idx", i + 1)
                        addProperty("title", g.asJsonObject.get("platform").asString)
                        add("displayType", enumType(g.asJsonObject.get("displayType").asInt, g.asJsonObject.get("platform").asString))
                        add("itemList", JsonArray().apply { g.asJsonObject.getAsJsonArray("items").forEach { add(game(it.asJsonObject)) } })
                    })
                }
            })
        }, session)
        call.path == "/v1/faqs" -> {
            val type = call.query["faqType"]?.toInt()
            paged(JsonArray().apply {
                more.data.getAsJsonArray("faqs").map { it.asJsonObject }.filter { it.get("faqType").asInt == type }.forEach { add(it) }
            }, call.query, session)
        }
        call.path == "/v1/comments/blockUser" && !post -> {
            session ?: return envelope("200001", "not logged in", JsonNull.INSTANCE)
            val all = synchronized(account.blocked) { account.blocked.toList() }.map { blockUser(it) }
            ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    all.drop(call.query["offset"]?.toInt() ?: 0).take(call.query["limit"]?.toInt() ?: all.size).forEach { add(it) }
                })
            }, session).apply {
                add("page", JsonObject().apply { addProperty("offset", call.query["offset"]?.toInt() ?: 0); addProperty("totalCount", all.size) })
            }
        }
        call.path == "/v1/comments/blockUser" -> {
            session ?: return envelope("200001", "not logged in", JsonNull.INSTANCE)
            val idx = call.body["blockUserIdx"] ?: return refuse("400", session)
            call.body["blockNickname"]?.let { more.data.getAsJsonObject("users").addProperty(idx, it) }
            account.blocked.add(idx)
            more.blockedAt[idx] = now()
            ok(blockUser(idx), session)
        }
        call.path == "/v1/comments/unBlockUser" && post -> {
            session ?: return envelope("200001", "not logged in", JsonNull.INSTANCE)
            account.blocked.remove(call.body["blockUserIdx"])
            ok(JsonObject(), session)
        }
        call.path == "/v1/coin/allPaidHaving" -> ok(JsonArray().apply {
            if (session != null) coinHaving(session).filter { it.asJsonObject.get("currencyGroupId").asString == "paid" }.forEach { add(it) }
        }, session)
        call.path == "/v1/secession" && post -> when {
            session == null -> envelope("200001", "not logged in", JsonNull.INSTANCE)
            account.statusCode == 4 -> refuse("200016", session)
            else -> ok(JsonObject().also { account.statusCode = 4; more.secessionDt = now() }, session)
        }
        call.path == "/v1/secession/cancel" && post -> when {
            session == null -> envelope("200001", "not logged in", JsonNull.INSTANCE)
            account.statusCode != 4 -> refuse("200015", session)
            else -> ok(JsonObject().also { account.statusCode = 1; more.secessionDt = null }, session)
        }
        else -> null
    }
}

private fun event(e: JsonObject): JsonObject = JsonObject().apply {
    val idx = e.get("idx").asInt
    addProperty("idx", idx)
    addProperty("eventType", e.get("eventType").asInt)
    addProperty("imageUrl", "img/event/$idx")
    addProperty("listImageUrl", "img/event/$idx/list")
    addProperty("listImageUrlMobile", "img/event/$idx/list/mobile")
    addProperty("title", e.get("title").asString)
    // The data dates an event in days from today, so the list shows the same states on any day.
    val start = LocalDate.now().plusDays(e.get("startDays").asLong).toString() + " 00:00:00"
    val end = LocalDate.now().plusDays(e.get("endDays").asLong).toString() + " 23:59:59"
    listOf("showStartDt" to start, "eventStartDt" to start, "showEndDt" to end, "eventEndDt" to end)
        .forEach { (key, value) -> addProperty(key, value) }
    // Running while its end lies ahead; the data says which events are always on.
    addProperty("isEvent", if (end >= now()) 1 else 0)
    addProperty("isContinue", e.get("isContinue").asInt)
    add("linkType", JsonNull.INSTANCE)
    add("linkUrl", JsonNull.INSTANCE)
}

private fun ApiStandIn.game(g: JsonObject): JsonObject = JsonObject().apply {
    val idx = g.get("idx").asInt
    addProperty("idx", idx)
    addProperty("title", g.get("title").asString)
    addProperty("description", g.get("description").asString)
    add("linkMoveType", enumType(2, "web"))
    addProperty("imageUrl", "img/game/$idx")
    addProperty("imageUrlMobile", "img/game/$idx/mobile")
    addProperty("linkUrl", g.get("linkUrl").asString)
    addProperty("bannerCategory", 1)
    addProperty("scheme", g.get("scheme").asString)
}

private fun ApiStandIn.blockUser(idx: String): JsonObject = JsonObject().apply {
    addProperty("blockUserIdx", idx.toInt())
    addProperty("blockNickname", more.data.getAsJsonObject("users").get(idx)?.asString ?: "사용자$idx")
    addProperty("updatedDt", more.blockedAt[idx] ?: now())
}

/** Registers a coupon code: its coins once per user, as event coins with a give event. */
private fun ApiStandIn.coupon(call: StandInCall): JsonObject = synchronized(more) {
    call.session ?: return envelope("200001", "not logged in", JsonNull.INSTANCE)
    val code = call.body["voucherCode"]?.uppercase() ?: ""
    val c = more.data.getAsJsonArray("coupons").map { it.asJsonObject }.firstOrNull { it.get("code").asString == code }
        ?: return refuse("1700001", call.session)
    if (!more.usedCoupons.add(code)) return refuse("1700005", call.session)
    val coins = c.get("coinValue").asInt
    val expire = LocalDate.now().plusDays(c.get("days").asLong).toString() + " 23:59:59"
    synchronized(account.coins) { account.coins["86"] = (account.coins["86"] ?: 0) + coins }
    synchronized(account.coinEvents) {
        account.coinEvents.add(JsonObject().apply {
            addProperty("kind", "give")
            addProperty("amount", coins)
            addProperty("currencyId", "86")
            addProperty("title", c.get("title").asString)
            addProperty("at", now())
            addProperty("expireDt", expire)
        })
    }
    ok(JsonObject().apply {
        addProperty("title", c.get("title").asString)
        addProperty("coinValue", coins)
        addProperty("expireCoinDt", expire)
    }, call.session)
}
