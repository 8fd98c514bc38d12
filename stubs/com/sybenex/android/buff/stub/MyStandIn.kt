/*
 * Part of the API stand-in (ApiStandIn.kt): the my area's routes, from api_data.json and api_data_my.json.
 * The user's library (reads, pins, buys), coin history and tickets, computed from the shared account
 * (pins, owned episodes, coin events that orders and coupons append, tickets and their uses) and this
 * area's own state: the series read and the past coin history, as api_data_my.json seeds them.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

/** This area's state for one server: reads (series idx to last read time), past coin events. */
internal class MyState(seed: JsonObject) {
    val reads: MutableMap<Int, String> = LinkedHashMap<Int, String>().apply {
        seed.getAsJsonArray("reads")?.forEach { put(it.asJsonObject.get("seriesIdx").asInt, it.asJsonObject.get("at").asString) }
    }
    val pastEvents: List<JsonObject> = seed.getAsJsonArray("coinHistory")?.map { it.asJsonObject } ?: emptyList()
}

private val myStates = WeakHashMap<ApiStandIn, MyState>()

internal val ApiStandIn.my: MyState
    get() = synchronized(myStates) { myStates.getOrPut(this) { MyState(areaData("my")) } }

/**
 * A refusal to the signed-in device: the code, and the session still in the answer, since the app
 * takes an answer without it for an expired session.
 */
internal fun ApiStandIn.refuse(code: String, session: String?): JsonObject =
    ok(JsonNull.INSTANCE, session).apply { add("error", envelope(code, null, JsonNull.INSTANCE).get("error")) }

internal fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

/** Answers the my area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.myRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    val get = call.method == "GET"
    val mine = call.path in setOf("/v1/ticket/subscribe/info", "/v1/my/series", "/v2/my/reads", "/v1/my/reads",
        "/v2/my/pins", "/v2/my/buys", "/v2/coin/give", "/v1/coin/used", "/v2/coin/charged", "/v1/refund",
        "/v2/ticket/subscribe/usable", "/v1/ticket/all/used", "/v1/ticket/subscribe/receivable") ||
        (seg.size == 4 && seg[1] == "order" && seg[2] == "multiple" && get) ||
        (seg.size == 4 && seg[0] == "v2" && seg[2] == "subscribe" && call.method == "POST") ||
        (seg.size == 5 && seg[2] == "subscribe" && seg[3] == "super" && get)
    if (!mine) return null
    // Everything here is the signed-in user's own.
    val session = call.session ?: return envelope("200001", "not logged in", JsonNull.INSTANCE)
    return when {
        call.path == "/v1/ticket/subscribe/info" -> ok(JsonObject().apply {
            addProperty("usableCount", usableTickets().sumOf { it.get("usableCount").asInt })
            addProperty("isReceivable", receivableTickets().any { !it.get("issued").asBoolean && !it.get("closed").asBoolean })
        }, session)
        call.path == "/v1/my/series" -> ok(mySeries(), session)
        call.path == "/v2/my/reads" && get -> {
            val type = call.query["seriesType"]?.toInt() ?: -1
            paged(JsonArray().apply {
                readSeries().filter { (s, _) -> type == -1 || (type == 2) == (s.get("type").asString == "novel") }
                    .forEach { (s, at) -> add(seriesItem(s).apply { addProperty("recentReadDt", at) }) }
            }, call.query, session)
        }
        call.path == "/v1/my/reads" && call.method == "DELETE" -> {
            (call.query["seriesIdx"] ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }.forEach { my.reads.remove(it) }
            ok(JsonObject(), session)
        }
        call.path == "/v2/my/pins" -> paged(JsonArray().apply {
            account.pins.entries.reversed().forEachIndexed { i, (idx, push) ->
                seriesOf(idx)?.let { s -> add(seriesItem(s).apply {
                    addProperty("idx", i + 1)
                    addProperty("registerDt", now())
                    addProperty("needPush", if (push) 1 else 0)
                }) }
            }
        }, call.query, session)
        call.path == "/v2/my/buys" -> paged(JsonArray().apply { buys().forEach { add(it) } }, call.query, session)
        call.path == "/v2/coin/give" -> pageOfPages(events("give").map { e ->
            JsonObject().apply {
                addProperty("giveAmount", e.get("amount").asString)
                addProperty("registerDt", e.get("at").asString)
                addProperty("currencyId", e.get("currencyId").asString)
                addProperty("giveReason", e.get("title").asString)
                e.get("expireDt")?.let { add("expireDt", it) }
            }
        }, "coinGiveList", call.query, session)
        call.path == "/v1/coin/used" -> paged(JsonArray().apply {
            events("used").forEachIndexed { i, e -> add(coinUsed(e, i + 1)) }
        }, call.query, session)
        call.path == "/v2/coin/charged" -> pageOfPages(events("charged").map { e ->
            JsonObject().apply {
                addProperty("paymentTypeName", e.get("paymentTypeName")?.asString ?: "Google Play")
                addProperty("registered", e.get("at").asString)
                addProperty("chargeAmount", e.get("amount").asString)
                addProperty("chargeCommission", "0")
                addProperty("refunded", if (events("refund").any { it.get("purchaseId")?.asString == e.get("purchaseId")?.asString }) "Y" else "N")
                addProperty("paymentGoodsName", e.get("title").asString)
            }
        }, "paymentDataList", call.query, session)
        call.path == "/v1/refund" -> ok(JsonObject().apply {
            val rows = events("refund").map { e ->
                JsonObject().apply {
                    addProperty("purchaseDate", e.get("at").asString)
                    addProperty("purchaseId", e.get("purchaseId")?.asString ?: "")
                    addProperty("paymentAmount", e.get("amount").asString)
                    add("paymentType", enumType(1, e.get("paymentTypeName")?.asString ?: "Google Play"))
                    addProperty("paymentGoodsName", e.get("title").asString)
                }
            }
            add("chargeCancel", JsonArray().apply { rows.forEach { add(it) } })
            add("cashRefund", JsonObject().apply { add("unit", JsonArray()); add("sum", JsonArray()) })
        }, session)
        seg[1] == "order" -> {
            val e = events("used").firstOrNull { it.get("paymentIdx")?.asString == seg[3] }
                ?: return refuse("300003", session)
            ok(JsonObject().apply { add("multipleOrder", multipleOrder(e)) }, session)
        }
        call.path == "/v2/ticket/subscribe/usable" -> {
            val all = usableTickets().map { usable(it) }
            ok(JsonObject().apply {
                addProperty("usableCount", usableTickets().sumOf { it.get("usableCount").asInt })
                add("usableList", JsonArray().apply { pageOf(all, call.query).forEach { add(it) } })
            }, session).withPage(all.size, call.query)
        }
        call.path == "/v1/ticket/all/used" -> {
            // Newest first.
            val all = account.ticketUses.reversed().map { ticketUse(it) }
            ok(JsonObject().apply { add("usedAllList", JsonArray().apply { pageOf(all, call.query).forEach { add(it) } }) }, session)
                .withPage(all.size, call.query)
        }
        call.path == "/v1/ticket/subscribe/receivable" -> {
            val all = receivableTickets().map { receivable(it) }
            ok(JsonObject().apply { add("receivableList", JsonArray().apply { pageOf(all, call.query).forEach { add(it) } }) }, session)
                .withPage(all.size, call.query)
        }
        seg.size == 4 && call.method == "POST" -> receive(call)
        seg.size == 5 -> superTicket(seg[4].toInt(), call)
        else -> null
    }
}

private fun ApiStandIn.seriesOf(idx: Int): JsonObject? = series(null).firstOrNull { it.get("seriesIdx").asInt == idx }

/** The fields every library row shares, from the series data. */
private fun ApiStandIn.seriesItem(s: JsonObject): JsonObject = JsonObject().apply {
    val idx = s.get("seriesIdx").asInt
    val novel = s.get("type").asString == "novel"
    addProperty("seriesIdx", idx)
    addProperty("title", s.get("title").asString)
    addProperty("coverImgPath", "img/series/$idx/cover")
    addProperty("recentPublishDt", LocalDateTime.now().minusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
    add("serialStatus", enumType(if (s.get("serialStatus").asString == "serial") 1 else 2, s.get("serialStatus").asString))
    add("seriesType", enumType(if (novel) 3 else 1, if (novel) "웹소설" else "웹툰"))
    add("saleType", enumType(1, "유료"))
    add("talents", JsonArray().apply { add(JsonObject().apply { addProperty("idx", idx); addProperty("name", s.get("author").asString); addProperty("type", 1) }) })
    add("genres", JsonArray().apply { add(JsonObject().apply { addProperty("idx", idx); addProperty("title", s.get("genre").asString); addProperty("type", 1) }) })
    add("badgeCode", JsonArray().apply { if (s.get("isOriginal").asBoolean) add(enumType(100005, "오리지널")) })
    addProperty("isTodayUpdate", weekday(s) == LocalDateTime.now().dayOfWeek)
    addProperty("isWaitFree", s.get("isWaitFree").asBoolean)
}

private fun ApiStandIn.readSeries(): List<Pair<JsonObject, String>> =
    my.reads.entries.sortedByDescending { it.value }.mapNotNull { (idx, at) -> seriesOf(idx)?.let { it to at } }

/** The series of the owned or rented episodes, most recent first. */
private fun ApiStandIn.buys(): List<JsonObject> {
    val episodes = data.getAsJsonArray("episodes").map { it.asJsonObject }
    return account.owned.entries.reversed().groupBy { (ep, _) ->
        episodes.firstOrNull { it.get("episodeIdx").asInt == ep }?.get("seriesIdx")?.asInt
    }.mapNotNull { (idx, rows) ->
        val s = idx?.let { seriesOf(it) } ?: return@mapNotNull null
        seriesItem(s).apply {
            addProperty("recentRegistIdx", rows.first().key)
            addProperty("buyCount", rows.count { it.value == null })
            addProperty("rentalCount", rows.count { it.value != null })
            addProperty("saleStatus", 1)
        }
    }
}

private fun ApiStandIn.mySeries(): JsonObject = JsonObject().apply {
    val known = my.reads.keys + account.pins.keys
    add("recommend", JsonArray().apply {
        series(null).filter { it.get("seriesIdx").asInt !in known }.sortedBy { it.get("rank").asInt }.take(3).forEach { s ->
            add(seriesItem(s))
        }
    })
    add("buys", JsonArray().apply { buys().take(10).forEach { add(it) } })
    add("pins", JsonArray().apply {
        account.pins.entries.reversed().take(10).forEachIndexed { i, (idx, push) ->
            seriesOf(idx)?.let { add(seriesItem(it).apply { addProperty("idx", i + 1); addProperty("needPush", if (push) 1 else 0) }) }
        }
    })
    add("reads", JsonArray().apply { readSeries().take(10).forEach { (s, at) -> add(seriesItem(s).apply { addProperty("recentReadDt", at) }) } })
}

/** Coin events of one kind, newest first: this area's past history, then what the jobs appended. */
private fun ApiStandIn.events(kind: String): List<JsonObject> =
    (my.pastEvents + synchronized(account.coinEvents) { account.coinEvents.toList() })
        .filter { it.get("kind").asString == kind }.sortedByDescending { it.get("at").asString }

private fun ApiStandIn.coinUsed(e: JsonObject, row: Int): JsonObject = JsonObject().apply {
    val multiple = e.get("paymentIdx") != null && (e.get("episodeCount")?.asInt ?: 1) > 1
    addProperty("idx", row)
    addProperty("seriesIdx", e.get("seriesIdx")?.asInt ?: 0)
    addProperty("seriesTitle", e.get("seriesIdx")?.let { seriesOf(it.asInt)?.get("title")?.asString } ?: e.get("title").asString)
    addProperty("episodeIdx", e.get("episodeIdx")?.asInt ?: 0)
    addProperty("episodeTitle", e.get("episodeTitle")?.asString ?: e.get("title").asString)
    addProperty("orderDt", e.get("at").asString)
    addProperty("orderAmount", e.get("amount").asInt)
    addProperty("totalPaidCoin", e.get("amount").asInt)
    addProperty("freeCoinValue", 0)
    addProperty("paymentIdx", e.get("paymentIdx")?.asInt ?: 0)
    val rent = e.get("rental")?.asBoolean ?: false
    add("orderTypeCode", enumType(if (rent) 2 else 1, if (rent) "대여" else "소장"))
    add("purchaseType", enumType(if (multiple) 2 else 1, if (multiple) "묶음 구매" else "개별 구매"))
}

private fun ApiStandIn.multipleOrder(e: JsonObject): JsonObject = JsonObject().apply {
    val count = e.get("episodeCount")?.asInt ?: 1
    val rent = e.get("rental")?.asBoolean ?: false
    addProperty("seriesTitle", e.get("seriesIdx")?.let { seriesOf(it.asInt)?.get("title")?.asString } ?: e.get("title").asString)
    addProperty("episodeCount", count)
    add("orderType", enumType(if (rent) 2 else 1, if (rent) "대여" else "소장"))
    if (rent) addProperty("saleRentalDays", 7) else add("saleRentalDays", JsonNull.INSTANCE)
    listOf("subscribeRentalCount", "subscribeRentalCoinValue", "subscribeBuyCount", "subscribeBuyCoinValue",
        "superSubscribeBuyCount", "superSubscribeBuyCoinValue", "superSubscribeRentalCount", "superSubscribeRentalCoinValue",
        "waitFreeCount", "waitFreeCoinValue", "discountCoinValue", "discountEpisodeCount", "termDiscountRate",
        "termEpisodeCount", "termDiscountCoinValue", "orderDiscountValue").forEach { addProperty(it, e.get(it)?.asInt ?: 0) }
    addProperty("orderAmount", e.get("amount").asInt)
    addProperty("orderCoinValue", e.get("amount").asInt)
    addProperty("orderDt", e.get("at").asString)
}

private fun <T> pageOf(all: List<T>, query: Map<String, String>): List<T> =
    all.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: all.size)

private fun JsonObject.withPage(total: Int, query: Map<String, String>): JsonObject = apply {
    add("page", JsonObject().apply {
        addProperty("offset", query["offset"]?.toInt() ?: 0)
        addProperty("limit", query["limit"]?.toInt() ?: total)
        addProperty("totalCount", total)
    })
}

/** A history whose offset counts pages from 1 (give, charged), wrapped in its list field. */
private fun ApiStandIn.pageOfPages(all: List<JsonObject>, field: String, query: Map<String, String>, session: String?): JsonObject {
    val page = query["offset"]?.toInt() ?: return refuse("400", session)
    val limit = query["limit"]?.toInt() ?: 10
    return ok(JsonObject().apply {
        add(field, JsonArray().apply { all.drop((page - 1).coerceAtLeast(0) * limit).take(limit).forEach { add(it) } })
    }, session).apply {
        add("page", JsonObject().apply { addProperty("offset", page); addProperty("limit", limit); addProperty("totalCount", all.size) })
    }
}

private fun ApiStandIn.receivableTickets() = synchronized(account.tickets) { account.tickets.filter { it.get("superSubscribeTicketIdx").asInt == 0 } }
private fun ApiStandIn.usableTickets() = synchronized(account.tickets) { account.tickets.filter { it.get("issued").asBoolean && it.get("usableCount").asInt > 0 } }

private fun ApiStandIn.ticketTitle(t: JsonObject) = seriesOf(t.get("seriesIdx").asInt)?.get("title")?.asString ?: ""

private fun ApiStandIn.usable(t: JsonObject): JsonObject = JsonObject().apply {
    addProperty("subscribeTicketIdx", t.get("subscribeTicketIdx").asInt)
    addProperty("superSubscribeTicketIdx", t.get("superSubscribeTicketIdx").asInt)
    addProperty("giveTicketCount", t.get("usableCount").asInt)
    addProperty("seriesIdx", t.get("seriesIdx").asInt)
    addProperty("seriesTitle", ticketTitle(t))
    addProperty("superSubscribeTicketTitle", t.get("title")?.asString ?: "")
    addProperty("registerDt", t.get("issuedDt")?.asString ?: now())
    addProperty("usableDt", t.get("usableDt").asString)
    add("subscribeTicketOrderType", ticketOrderType(t))
    add("ticketOrderType", ticketOrderType(t))
    add("useLimitType", enumType(1, "작품 한정"))
}

private fun ticketOrderType(t: JsonObject): JsonObject = JsonObject().apply {
    val rent = t.get("rental").asBoolean
    addProperty("code", if (rent) 2 else 1)
    addProperty("name", if (rent) "대여" else "소장")
}

private fun ApiStandIn.receivable(t: JsonObject): JsonObject = seriesItem(seriesOf(t.get("seriesIdx").asInt)!!).apply {
    addProperty("subscribeTicketIdx", t.get("subscribeTicketIdx").asInt)
    addProperty("seriesTitle", ticketTitle(t))
    add("issueLimitType", enumType(1, "선착순"))
    add("ticketOrderType", ticketOrderType(t))
    addProperty("giveTicketCount", t.get("giveTicketCount").asInt)
    // Both states are always sent: 0 open / 2 closed, and 1 receivable / 2 received.
    add("personnelLimitStatus", enumType(if (t.get("closed").asBoolean) 2 else 0, if (t.get("closed").asBoolean) "마감" else "진행"))
    add("issuedStatus", enumType(if (t.get("issued").asBoolean) 2 else 1, if (t.get("issued").asBoolean) "발급 완료" else "발급 가능"))
    add("issueChannelType", enumType(1, "separate"))
}

private fun ApiStandIn.ticketUse(u: JsonObject): JsonObject = JsonObject().apply {
    addProperty("idx", u.get("idx").asInt)
    addProperty("paymentIdx", u.get("paymentIdx").asInt)
    addProperty("seriesIdx", u.get("seriesIdx").asInt)
    addProperty("seriesTitle", seriesOf(u.get("seriesIdx").asInt)?.get("title")?.asString ?: "")
    addProperty("paymentDt", u.get("at").asString)
    val ep = data.getAsJsonArray("episodes").map { it.asJsonObject }.firstOrNull { it.get("episodeIdx").asInt == u.get("episodeIdx").asInt }
    addProperty("episodeIdx", u.get("episodeIdx").asInt)
    addProperty("episodeTitle", ep?.get("title")?.asString ?: "")
    add("paymentMethod", enumType(u.get("paymentMethod").asInt, "이용권"))
    add("orderType", enumType(u.get("orderType").asInt, if (u.get("orderType").asInt == 2) "대여" else "소장"))
    val count = u.get("episodeCount")?.asInt ?: 1
    add("purchaseType", enumType(if (count > 1) 2 else 1, if (count > 1) "묶음 구매" else "개별 구매"))
    addProperty("subscribeTicketCount", u.get("subscribeTicketCount")?.asInt ?: 0)
    addProperty("superSubscribeTicketCount", u.get("superSubscribeTicketCount")?.asInt ?: 0)
    addProperty("waitFreeTicketCount", u.get("waitFreeTicketCount")?.asInt ?: 0)
}

/**
 * Receives a ticket (a super one with isSuper 1), from the my tab, the series home or the super
 * ticket's page: it becomes usable once; a closed, received or unknown one answers its code.
 */
private fun ApiStandIn.receive(call: StandInCall): JsonObject = synchronized(account.tickets) {
    val idx = call.body["subscribeTicketIdx"]?.toInt()
    val field = if (call.body["isSuper"] == "1") "superSubscribeTicketIdx" else "subscribeTicketIdx"
    val t = account.tickets.firstOrNull { it.get(field).asInt == idx }
        ?: return refuse("1600003", call.session)
    when {
        t.get("issued").asBoolean -> return refuse("1600007", call.session)
        t.get("closed").asBoolean -> return refuse("1600006", call.session)
    }
    t.addProperty("issued", true)
    t.addProperty("issuedDt", now())
    t.addProperty("usableCount", t.get("giveTicketCount").asInt)
    ok(JsonObject().apply {
        addProperty("seriesIdx", t.get("seriesIdx").asInt)
        addProperty("seriesTitle", ticketTitle(t))
        addProperty("superSubscribeTicketIdx", t.get("superSubscribeTicketIdx").asInt)
        addProperty("superSubscribeTicketTitle", t.get("title")?.asString ?: "")
        addProperty("isSuper", if (field == "subscribeTicketIdx") 0 else 1)
        add("ticketOrderType", ticketOrderType(t))
        addProperty("giveTicketCount", t.get("giveTicketCount").asInt)
        addProperty("usableDt", t.get("usableDt").asString)
        add("useLimitType", enumType(1, "작품 한정"))
    }, call.session)
}

private fun ApiStandIn.superTicket(idx: Int, call: StandInCall): JsonObject {
    val t = synchronized(account.tickets) { account.tickets.firstOrNull { it.get("superSubscribeTicketIdx").asInt == idx } }
        ?: return refuse("1600003", call.session)
    val list = t.getAsJsonArray("seriesIdxs").mapNotNull { seriesOf(it.asInt) }
    return ok(JsonObject().apply {
        add("superSubscribeTicket", JsonObject().apply {
            addProperty("superSubscribeTicketIdx", idx)
            // 0 receivable, 1 received (SuperTicketUsableInformationViewHolder reads these two).
            add("superSubscribeTicketIssuedStatus", if (t.get("issued").asBoolean) enumType(1, "발급 완료") else enumType(0, "발급 가능"))
            addProperty("usableDt", t.get("usableDt").asString)
            addProperty("issuedAbleDt", (t.get("issuedAbleDt") ?: t.get("usableDt")).asString)
            addProperty("usableTicketCount", t.get("usableCount").asInt)
            add("ticketOrderType", ticketOrderType(t))
            addProperty("superSubscribeTicketTitle", t.get("title").asString)
            addProperty("serverNow", now())
        })
        add("contents", JsonArray().apply {
            pageOf(list, call.query).forEach { s ->
                add(seriesItem(s).apply { add("tags", JsonArray()) })
            }
        })
        addProperty("channel", "super")
    }, call.session).withPage(list.size, call.query)
}
