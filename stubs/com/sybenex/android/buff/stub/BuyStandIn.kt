/*
 * Part of the API stand-in (ApiStandIn.kt): the buy area's routes, from api_data.json and api_data_buy.json.
 * Orders (one episode with coins or a ticket, several at once), the coin goods of the charge page
 * and its purchase check. Prices come from the data's episodes less the series' discount; orders
 * debit the user's coins (paid, then event, then bonus) or spend the user's tickets (StandInUser),
 * log a "used" coin event or ticket use and record the episode as owned or rented in the shared account.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** Answers the buy area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.buyRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    val post = call.method == "POST"
    val path = call.path
    return when {
        path == "/v1/order" && post -> guarded(call) { orderCoin(call) }
        path == "/v1/order/ticket" && post -> guarded(call) { orderWaitFree(call) }
        path == "/v1/order/ticket/subscribe" && post -> guarded(call) { orderSubscribe(call) }
        seg.size == 4 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "multipleOrder" ->
            guarded(call) { ok(selectBuyInfo(seg[2].toInt()), call.session) }
        seg.size == 5 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "multipleOrder" && seg[4] == "episode" ->
            guarded(call) { multipleOrderEpisodes(seg[2].toInt(), call) }
        path == "/v1/order/multiple/check" && post -> guarded(call) { orderMultiple(call, false) }
        path == "/v1/order/multiple" && post -> guarded(call) { orderMultiple(call, true) }
        // Orders placed here; the my area answers the user's earlier ones.
        seg.size == 4 && seg[0] == "v1" && seg[1] == "order" && seg[2] == "multiple" && account.multipleOrders.any { it.get("paymentIdx").asString == seg[3] } ->
            guarded(call) { ok(JsonObject().apply { add("multipleOrder", account.multipleOrders.first { it.get("paymentIdx").asString == seg[3] }) }, call.session) }
        path == "/v1/coin/goods/aos" -> ok(coinGoods(call.query["secretPayment"] == "1"), call.session)
        path == "/v2/coin/checkPurchaseGoods" -> guarded(call) { checkPurchaseGoods(call) }
        path == "/v1/user/authToken" -> guarded(call) {
            ok(JsonObject().apply {
                addProperty("session", call.session)
                addProperty("authenToken", "auth-" + user().get("userIdx").asString + "-" + call.session)
                addProperty("targetAppId", "buff-web")
                addProperty("bufftoonAppId", "buff-standin")
            }, call.session)
        }
        else -> null
    }
}

/** Calls for a signed-in user only: others get the not-logged-in code. */
private fun ApiStandIn.guarded(call: StandInCall, answer: () -> JsonElement): JsonElement =
    if (call.session == null) envelope("200001", "not logged in", JsonNull.INSTANCE) else answer()

/** An error envelope that still carries the device's session, as every answer must. */
private fun ApiStandIn.fail(code: String, message: String, call: StandInCall): JsonObject =
    envelope(code, message, JsonNull.INSTANCE).apply { add("device", ok(JsonNull.INSTANCE, call.session).get("device")) }

private fun ApiStandIn.buy(): JsonObject = areaData("buy")

private fun ApiStandIn.episodeOf(idx: Int): JsonObject? =
    data.getAsJsonArray("episodes").map { it.asJsonObject }.firstOrNull { it.get("episodeIdx").asInt == idx }

private fun ApiStandIn.episodesOf(seriesIdx: Int): List<JsonObject> =
    data.getAsJsonArray("episodes").map { it.asJsonObject }.filter { it.get("seriesIdx").asInt == seriesIdx }.sortedBy { it.get("no").asInt }

private fun ApiStandIn.seriesOf(idx: Int): JsonObject? = series(null).firstOrNull { it.get("seriesIdx").asInt == idx }

/** 1 buy only, 2 rental only, 3 both (the data's default). */
private fun ApiStandIn.saleType(seriesIdx: Int): Int = buy().getAsJsonObject("saleType").let { t ->
    when {
        t.getAsJsonArray("buyOnly").any { it.asInt == seriesIdx } -> 1
        t.getAsJsonArray("rentalOnly").any { it.asInt == seriesIdx } -> 2
        else -> t.get("default").asInt
    }
}

private fun ApiStandIn.rentalDays(): Int = buy().get("rentalDays").asInt

/**
 * The sale price of an episode (null: not sold that way), the series' discount taken off as the
 * series area's episode info shows it (rounded down; a price cut to 0 is not for sale).
 */
private fun ApiStandIn.salePrice(e: JsonObject, rental: Boolean): Int? {
    val s = e.get("seriesIdx").asInt
    val base = e.get(if (rental) "rentPrice" else "price").asInt
    if (base == 0 || saleType(s) == (if (rental) 1 else 2)) return null
    return (base * (100 - (seriesOf(s)?.get("discountRate")?.asInt ?: 0)) / 100).takeIf { it > 0 }
}

/** How many of a wait-free series' newest episodes its ticket doesn't rent; the series area answers with it too. */
internal fun ApiStandIn.blockRecentCount(): Int = buy().getAsJsonObject("waitFree").get("blockRecentCount").asInt

/** Among its series' newest [blockRecentCount] episodes, which no wait-free ticket rents. */
internal fun ApiStandIn.isBlockedRecent(e: JsonObject): Boolean =
    episodesOf(e.get("seriesIdx").asInt).takeLast(blockRecentCount()).any { it.get("episodeIdx").asInt == e.get("episodeIdx").asInt }

/** Wait-free: the series has it and the episode is paid and not among the newest blocked ones. */
private fun ApiStandIn.isWaitFree(e: JsonObject): Boolean {
    if (seriesOf(e.get("seriesIdx").asInt)?.get("isWaitFree")?.asBoolean != true || salePrice(e, true) == null) return false
    return !isBlockedRecent(e)
}

/** Owned for good, or rented with the rental still running. */
private fun ApiStandIn.holds(idx: Int): Boolean =
    account.owned.containsKey(idx) && (account.owned[idx]?.let { it > System.currentTimeMillis() } ?: true)

private fun ApiStandIn.orderTypeEnum(code: Int) = enumType(code, if (code == 1) "소장" else "대여")

/** Takes the coins: paid currencies first, then event, then bonus; logs a "used" event for each. */
private fun ApiStandIn.debit(amount: Int, title: String, extra: JsonObject): Map<String, Int> {
    var left = amount
    val taken = linkedMapOf<String, Int>()
    val order = account.coins.keys.sortedWith(compareBy({ if (it.toInt() >= 92) 2 else if (it.toInt() % 2 == 1) 0 else 1 }, { it.toInt() }))
    for (id in order) {
        if (left == 0) break
        val take = minOf(left, account.coins.getValue(id))
        if (take == 0) continue
        account.coins[id] = account.coins.getValue(id) - take
        left -= take
        taken[id] = take
        account.coinEvents.add(extra.deepCopy().apply {
            addProperty("kind", "used")
            addProperty("amount", take)
            addProperty("currencyId", id)
            addProperty("title", title)
            addProperty("at", now())
        })
    }
    return taken
}

private fun ApiStandIn.orderKind(e: JsonObject, orderType: Int): String =
    (seriesOf(e.get("seriesIdx").asInt)?.get("title")?.asString ?: "") + " " + e.get("title").asString + if (orderType == 1) " 소장" else " 대여"

/** Records the episode as owned (1) or rented (2) for the data's rental days. */
private fun ApiStandIn.grant(idx: Int, orderType: Int) {
    if (orderType == 1) account.owned[idx] = null
    else account.owned[idx] = System.currentTimeMillis() + rentalDays() * 86_400_000L
}

/** The checks every single order makes; null when it may go on. */
private fun ApiStandIn.refusal(e: JsonObject?, orderType: Int, call: StandInCall): JsonObject? = when {
    e == null || salePrice(e, orderType == 2) == null -> fail("1200002", "판매하지 않는 회차입니다.", call)
    account.statusCode != 1 -> fail("1200007", "구매가 제한된 계정입니다.", call)
    holds(e.get("episodeIdx").asInt) -> fail("1200008", "이미 구매한 회차입니다.", call)
    else -> null
}

private fun ApiStandIn.orderCoin(call: StandInCall): JsonObject {
    val orderType = call.body.getValue("orderType").toInt()
    val e = episodeOf(call.body.getValue("episodeIdx").toInt())
    refusal(e, orderType, call)?.let { return it }
    val price = salePrice(e!!, orderType == 2)!!
    if (account.coins.values.sum() < price) return fail("300004", "코인이 부족합니다.", call)
    val taken = debit(price, orderKind(e, orderType), JsonObject().apply {
        addProperty("seriesIdx", e.get("seriesIdx").asInt)
        addProperty("episodeIdx", e.get("episodeIdx").asInt)
        addProperty("rental", orderType == 2)
    })
    grant(e.get("episodeIdx").asInt, orderType)
    val paid = taken.filterKeys { it.toInt() < 92 && it.toInt() % 2 == 1 }.values.sum()
    val bonus = taken.filterKeys { it.toInt() >= 92 }.values.sum()
    val free = price - paid - bonus
    return ok(JsonObject().apply {
        addProperty("secretPaymentTarget", false)
        add("promotionsValueList", JsonArray())
        add("useCoinValue", JsonObject().apply {
            listOf("paid" to paid, "free" to free, "bonus" to bonus).forEach { (kind, value) ->
                addProperty(kind + "CoinValue", value)
                addProperty(kind + "CoinValueAos", value)
                addProperty(kind + "CoinValueIos", 0)
            }
        })
    }, call.session)
}

private fun ApiStandIn.orderWaitFree(call: StandInCall): JsonObject {
    val e = episodeOf(call.body.getValue("episodeIdx").toInt())
    refusal(e, 2, call)?.let { return it }
    val s = e!!.get("seriesIdx").asInt
    if (!isWaitFree(e) || account.waitFreeLeft(s) == 0) return fail("1200002", "기다리면 무료 이용권이 없습니다.", call)
    account.waitFreeTickets[s] = account.waitFreeLeft(s) - 1
    account.waitFreeUsed.merge(s, 1, Int::plus)
    grant(e.get("episodeIdx").asInt, 2)
    logTicketUse(e, 2, 1, waitFree = 1)
    return ok(JsonObject(), call.session)
}

private fun ApiStandIn.orderSubscribe(call: StandInCall): JsonObject {
    val orderType = call.body.getValue("orderType").toInt()
    val e = episodeOf(call.body.getValue("episodeIdx").toInt())
    refusal(e, orderType, call)?.let { return it }
    val isSuper = call.body["isSuper"] == "1"
    if (account.spend(account.usableTickets(e!!.get("seriesIdx").asInt, orderType == 2, isSuper), 1) == 0)
        return fail("1200002", "사용할 수 있는 이용권이 없습니다.", call)
    grant(e.get("episodeIdx").asInt, orderType)
    logTicketUse(e, orderType, 1, subscribe = if (isSuper) 0 else 1, superCount = if (isSuper) 1 else 0)
    return ok(JsonObject(), call.session)
}

/** Records tickets spent on an order, as the my area's used-ticket list reads them. */
private fun ApiStandIn.logTicketUse(e: JsonObject, orderType: Int, episodes: Int, waitFree: Int = 0, subscribe: Int = 0, superCount: Int = 0) {
    val kinds = listOf(2 to waitFree, 3 to subscribe, 4 to superCount).filter { it.second > 0 }
    account.ticketUses.add(JsonObject().apply {
        addProperty("idx", account.ticketUses.size + 1)
        addProperty("paymentIdx", 9100 + account.ticketUses.size + 1)
        addProperty("seriesIdx", e.get("seriesIdx").asInt)
        addProperty("episodeIdx", e.get("episodeIdx").asInt)
        addProperty("episodeCount", episodes)
        addProperty("at", now())
        addProperty("paymentMethod", kinds.singleOrNull()?.first ?: 99)
        addProperty("orderType", orderType)
        addProperty("waitFreeTicketCount", waitFree)
        addProperty("subscribeTicketCount", subscribe)
        addProperty("superSubscribeTicketCount", superCount)
    })
}

private fun ApiStandIn.selectBuyInfo(seriesIdx: Int): JsonObject = JsonObject().apply {
    val s = seriesOf(seriesIdx)
    val eps = episodesOf(seriesIdx)
    val buyMax = eps.mapNotNull { salePrice(it, false) }.maxOrNull()
    val rentalMax = eps.mapNotNull { salePrice(it, true) }.maxOrNull()
    add("series", JsonObject().apply {
        add("seriesSaleStatus", enumType(1, "sale"))
        addProperty("saleBuyCoin", buyMax)
        addProperty("saleBuyStatus", if (buyMax != null) 1 else 0)
        addProperty("saleRentalCoin", rentalMax)
        addProperty("saleRentalStatus", if (rentalMax != null) 1 else 0)
        addProperty("saleRentalDays", rentalDays())
        addProperty("seriesIdx", seriesIdx)
        addProperty("seriesTitle", s?.get("title")?.asString ?: "")
        addProperty("saleFreeCount", eps.count { it.get("price").asInt == 0 })
        add("saleType", enumType(saleType(seriesIdx), "sale"))
    })
    add("discount", buy().getAsJsonObject("multipleDiscount"))
}

/** The paid episodes the user doesn't hold, oldest first (sortType 2: newest first). */
private fun ApiStandIn.multipleOrderEpisodes(seriesIdx: Int, call: StandInCall): JsonObject {
    val all = episodesOf(seriesIdx).filter { salePrice(it, false) != null || salePrice(it, true) != null }
        .filterNot { holds(it.get("episodeIdx").asInt) }
        .let { if (call.query["sortType"] == "2") it.reversed() else it }
    val offset = call.query["offset"]?.toInt() ?: 0
    val limit = call.query["limit"]?.toInt() ?: all.size
    val page = JsonObject().apply {
        addProperty("offset", offset)
        addProperty("limit", limit)
        addProperty("totalCount", all.size)
    }
    return ok(JsonObject().apply {
        add("multipleOrderEpisode", JsonArray().apply {
            all.drop(offset).take(limit).forEach { e ->
                add(JsonObject().apply {
                    addProperty("episodeIdx", e.get("episodeIdx").asInt)
                    addProperty("episodeTitle", e.get("title").asString)
                })
            }
        })
        add("page", page)
    }, call.session).apply { add("page", page) }
}

/** The fields of a multipart form; a name sent several times keeps each value. */
private fun multipart(raw: ByteArray): List<Pair<String, String>> =
    Regex("name=\"([^\"]+)\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)\\r\\n")
        .findAll(raw.toString(Charsets.UTF_8)).map { it.groupValues[1] to it.groupValues[2] }.toList()

/**
 * Prices a multiple order (check) or places it: series tickets first, then super tickets, then
 * coins less the best discount the coin-paid count reaches.
 */
private fun ApiStandIn.orderMultiple(call: StandInCall, place: Boolean): JsonObject {
    val form = multipart(call.raw)
    val field = { name: String -> form.first { it.first == name }.second }
    val orderType = field("orderType").toInt()
    val seriesIdx = field("seriesIdx").toInt()
    val rental = orderType == 2
    val eps = form.filter { it.first == "episodeIdxs" }.map { episodeOf(it.second.toInt()) }
    when {
        eps.isEmpty() || eps.any { it == null || it.get("seriesIdx").asInt != seriesIdx || salePrice(it, rental) == null } ->
            return fail(if (rental) "1200016" else "1200017", "판매하지 않는 회차가 포함되어 있습니다.", call)
        eps.size > buy().get("maxMultipleCount").asInt -> return fail("1200019", "회차 수 초과", call)
        eps.any { holds(it!!.get("episodeIdx").asInt) } -> return fail("1200006", "이미 구매한 회차가 포함되어 있습니다.", call)
    }
    val prices = eps.map { salePrice(it!!, rental)!! }
    val kind = if (rental) "rental" else "buy"
    val subscribes = account.usableTickets(seriesIdx, rental, false)
    val subscribeCount = minOf(eps.size, subscribes.sumOf { it.get("usableCount").asInt })
    val supers = account.usableTickets(seriesIdx, rental, true)
    val superCount = minOf(eps.size - subscribeCount, supers.sumOf { it.get("usableCount").asInt })
    val coinPrices = prices.drop(subscribeCount + superCount)
    val discount = buy().getAsJsonObject("multipleDiscount").getAsJsonArray(kind).map { it.asJsonObject }
        .filter { it.get("episodeCount").asInt <= coinPrices.size }.maxOfOrNull { it.get("discountCoin").asInt } ?: 0
    val coinValue = coinPrices.sum() - discount
    val have = account.coins.values.sum()
    val result = JsonObject().apply {
        add("orderType", orderTypeEnum(orderType))
        addProperty("lackCoinValue", maxOf(0, coinValue - have))
        addProperty("subscribeBuyCount", if (rental) 0 else subscribeCount)
        addProperty("subscribeBuyCoinValue", if (rental) 0 else prices.take(subscribeCount).sum())
        addProperty("subscribeRentalCount", if (rental) subscribeCount else 0)
        addProperty("subscribeRentalCoinValue", if (rental) prices.take(subscribeCount).sum() else 0)
        addProperty("superSubscribeBuyCount", if (rental) 0 else superCount)
        addProperty("superSubscribeBuyCoinValue", if (rental) 0 else prices.drop(subscribeCount).take(superCount).sum())
        addProperty("superSubscribeRentalCount", if (rental) superCount else 0)
        addProperty("superSubscribeRentalCoinValue", if (rental) prices.drop(subscribeCount).take(superCount).sum() else 0)
        addProperty("episodeCount", eps.size)
        addProperty("waitFreeCount", 0)
        addProperty("waitFreeCoinValue", 0)
        addProperty("discountCoinValue", discount)
        addProperty("discountEpisodeCount", if (discount > 0) coinPrices.size else 0)
        addProperty("termDiscountRate", 0)
        addProperty("termEpisodeCount", 0)
        addProperty("termDiscountCoinValue", 0)
        addProperty("orderAmount", prices.sum())
        addProperty("orderDiscountValue", prices.sum() - coinValue)
        addProperty("orderCoinValue", coinValue)
        addProperty("totalCoinValue", have)
        addProperty("seriesTitle", seriesOf(seriesIdx)?.get("title")?.asString ?: "")
        addProperty("saleRantalDays", rentalDays())
        addProperty("saleRentalDays", rentalDays())
    }
    if (!place) return ok(JsonObject().apply { add("multipleOrder", result) }, call.session)
    if (form.firstOrNull { it.first == "orderCoinValue" }?.second?.toInt() != coinValue) return fail("1200018", "구매 가격이 바뀌었습니다.", call)
    if (coinValue > have) return fail("300004", "코인이 부족합니다.", call)
    val paymentIdx = account.multipleOrders.size + 1
    debit(coinValue, (seriesOf(seriesIdx)?.get("title")?.asString ?: "") + " " + eps.size + "화 " + (if (rental) "대여" else "소장"),
        JsonObject().apply {
            addProperty("seriesIdx", seriesIdx)
            addProperty("rental", rental)
            addProperty("paymentIdx", paymentIdx)
            addProperty("isMultiple", true)
            // the my area's coin history reads a multiple order by its episode count
            addProperty("episodeCount", eps.size)
        })
    account.spend(subscribes, subscribeCount)
    account.spend(supers, superCount)
    eps.forEach { grant(it!!.get("episodeIdx").asInt, orderType) }
    if (subscribeCount + superCount > 0) logTicketUse(eps.first()!!, orderType, eps.size, subscribe = subscribeCount, superCount = superCount)
    account.multipleOrders.add(result.apply {
        remove("lackCoinValue")
        addProperty("orderDt", now())
        addProperty("paymentIdx", paymentIdx)
    })
    return ok(JsonObject().apply {
        addProperty("isPromoPopup", false)
        add("promoPopupMsg", JsonNull.INSTANCE)
    }, call.session)
}

/** The charge page's goods: secret-payment goods, or the usual ones with the first-payment offer while it is owed. */
private fun ApiStandIn.coinGoods(secret: Boolean): JsonObject = JsonObject().apply {
    val goods = buy().getAsJsonArray(if (secret) "secretCoinGoods" else "coinGoods")
    add("coinGoods", JsonArray().apply { goods.forEachIndexed { i, g -> add(g.deepCopy().asJsonObject.apply { addProperty("displayOrder", i + 1) }) } })
    add("promotionCoinGoods", JsonArray().apply {
        if (!secret && user().get("isFirstPayment").asBoolean) buy().getAsJsonArray("promotionCoinGoods").forEachIndexed { i, g ->
            add(g.deepCopy().asJsonObject.apply {
                addProperty("displayOrder", i + 1)
                add("promotionGoodsType", enumType(remove("promotionGoodsType").asInt, "first"))
                add("promotionTargetCode", enumType(remove("promotionTargetCode").asInt, "first"))
            })
        }
    })
}

/** Whether the goods may be bought now: known goods only, and not while purchases are disabled. */
private fun ApiStandIn.checkPurchaseGoods(call: StandInCall): JsonObject {
    val key = call.query["goodsKey"]
    val all = listOf("coinGoods", "promotionCoinGoods", "secretCoinGoods").flatMap { buy().getAsJsonArray(it).map { g -> g.asJsonObject } }
    val goods = all.firstOrNull { it.get("goodsKey").asString == key } ?: return fail("300001", "판매하지 않는 상품입니다.", call)
    if (call.query["disablePurchases"] == "true") return fail("300002", "지금은 결제할 수 없습니다.", call)
    return ok(JsonObject().apply {
        addProperty("goodsKey", key)
        addProperty("paidCoinValue", goods.get("paidCoinValue").asInt)
        addProperty("bonusCoinValue", goods.get("bonusCoinValue").asInt)
    }, call.session)
}
