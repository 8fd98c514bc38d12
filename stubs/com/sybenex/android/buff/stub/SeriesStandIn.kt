/*
 * Part of the API stand-in (ApiStandIn.kt): the series area's routes, from api_data.json and api_data_series.json
 * (with the wait-free block count of api_data_buy.json, which the buy area's orders check).
 * Series home, its episode list, an episode's sale info and contents (webtoon pages as image paths
 * under img/, a novel's HTML sealed as the app opens it), tickets, pins, likes, scores and the
 * viewer's curation, computed from the data and the user's state (StandInUser).
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Answers the series area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.seriesRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    val post = call.method == "POST"
    return when {
        seg.size == 3 && seg[0] == "v2" && seg[1] == "series" -> withSeries(seg[2], call) { seriesVO(it, call.session) }
        seg.size == 4 && seg[0] == "v2" && seg[1] == "series" && seg[3] == "episodes" -> {
            val series = seriesOf(seg[2].toInt()) ?: return notFound()
            val order = episodesOf(series).let { if (call.query["sortType"] == "2") it.reversed() else it }
            val all = JsonArray().apply { order.forEach { add(episodeItem(series, it, call.session)) } }
            val page = paged(all, call.query, call.session)
            // The page count is read from the envelope, and EpisodesVO carries it too.
            page.apply {
                add("result", JsonObject().apply {
                    addProperty("previewCount", 0)
                    add("episodes", page.get("result"))
                    add("page", page.get("page"))
                })
            }
        }
        seg.size == 5 && seg[0] == "v2" && seg[1] == "series" && seg[3] == "episodes" -> withEpisode(seg[2], seg[4], call) { series, e ->
            // A paid episode opens only for its owner or a running rental.
            if (isPaid(e) && !holds(e.get("episodeIdx").asInt)) return envelope("300004", "구매하지 않은 회차입니다.", JsonNull.INSTANCE)
            contents(series, e, call.session)
        }
        seg.size == 6 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "episodes" && seg[5] == "info" ->
            withEpisode(seg[2], seg[4], call) { series, e -> episodeData(series, e) }
        seg.size == 6 && seg[0] == "v1" && seg[3] == "episodes" && seg[5] == "like" && post -> withEpisode(seg[2], seg[4], call) { series, e ->
            if (call.session == null) return envelope("300010", "로그인이 필요합니다.", JsonNull.INSTANCE)
            val idx = e.get("episodeIdx").asInt
            if (!account.likes.add(idx)) account.likes.remove(idx)
            like(series, idx)
        }
        seg.size == 6 && seg[0] == "v1" && seg[3] == "episodes" && seg[5] == "score" && post -> withEpisode(seg[2], seg[4], call) { series, e ->
            if (call.session == null) return envelope("300010", "로그인이 필요합니다.", JsonNull.INSTANCE)
            val idx = e.get("episodeIdx").asInt
            account.scores[idx] = (call.body["score"] ?: return envelope("400", "no score", JsonNull.INSTANCE)).toInt()
            JsonObject().apply { addProperty("episodeAvgScore", avgScore(series, idx)) }
        }
        seg.size == 4 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "pin" && post -> withSeries(seg[2], call) {
            if (call.session == null) return envelope("300010", "로그인이 필요합니다.", JsonNull.INSTANCE)
            val idx = it.get("seriesIdx").asInt
            // A pin starts with its push alert on; a second tap takes it away.
            if (account.pins.remove(idx) == null) account.pins[idx] = true
            JsonObject().apply { addProperty("isPin", idx in account.pins) }
        }
        seg.size == 5 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "pin" && seg[4] == "push" && post -> withSeries(seg[2], call) {
            if (call.session == null) return envelope("300010", "로그인이 필요합니다.", JsonNull.INSTANCE)
            val idx = it.get("seriesIdx").asInt
            val push = account.pins[idx] ?: return envelope("300001", "관심 작품이 아닙니다.", JsonNull.INSTANCE)
            account.pins[idx] = !push
            JsonObject().apply { addProperty("isNeedPush", !push) }
        }
        call.path == "/v1/ticket" -> {
            if (call.session == null) return envelope("300010", "로그인이 필요합니다.", JsonNull.INSTANCE)
            val series = seriesOf(call.query["seriesIdx"]?.toInt() ?: 0) ?: return notFound()
            ok(ticket(series), call.session)
        }
        call.path == "/v1/curation/viewer" -> {
            val series = seriesOf(call.query["seriesIdx"]?.toInt() ?: 0) ?: return notFound()
            ok(curation(series), call.session)
        }
        else -> null
    }
}

private fun ApiStandIn.notFound() = envelope("300002", "작품 정보가 없습니다.", JsonNull.INSTANCE)

private inline fun ApiStandIn.withSeries(idx: String, call: StandInCall, answer: (JsonObject) -> JsonElement): JsonObject =
    seriesOf(idx.toInt())?.let { ok(answer(it), call.session) } ?: notFound()

private inline fun ApiStandIn.withEpisode(series: String, episode: String, call: StandInCall, answer: (JsonObject, JsonObject) -> JsonElement): JsonObject {
    val s = seriesOf(series.toInt()) ?: return notFound()
    val e = episodesOf(s).firstOrNull { it.get("episodeIdx").asInt == episode.toInt() } ?: return notFound()
    return ok(answer(s, e), call.session)
}

private fun ApiStandIn.seriesOf(idx: Int): JsonObject? = series(null).firstOrNull { it.get("seriesIdx").asInt == idx }

private fun ApiStandIn.episodesOf(series: JsonObject): List<JsonObject> = data.getAsJsonArray("episodes").map { it.asJsonObject }
    .filter { it.get("seriesIdx").asInt == series.get("seriesIdx").asInt }.sortedBy { it.get("no").asInt }

/** The series' own entry of api_data_series.json, or an empty one. */
private fun ApiStandIn.extra(series: JsonObject): JsonObject =
    areaData("series").getAsJsonArray("series")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("seriesIdx").asInt == series.get("seriesIdx").asInt } ?: JsonObject()

private fun isPaid(e: JsonObject) = e.get("price").asInt > 0

/** Wait-free: a paid episode of a wait-free series, not among its newest blocked ones (the buy area's rule, which its orders check). */
private fun ApiStandIn.isWaitFree(series: JsonObject, e: JsonObject) = isPaid(e) && series.get("isWaitFree").asBoolean && !isBlockedRecent(e)

private fun isNovel(series: JsonObject) = series.get("type").asString == "novel"

/** A series' kind and page layout: its own in api_data_series.json (a comic read in pages), else by its type. */
private fun ApiStandIn.seriesType(series: JsonObject): JsonElement =
    extra(series).get("seriesType") ?: if (isNovel(series)) enumType(4, "웹소설") else enumType(0, "웹툰")

private fun ApiStandIn.viewType(series: JsonObject): JsonElement = extra(series).get("viewType") ?: enumType(0, "세로")

/** Owned, or rented and the rental still runs. */
private fun ApiStandIn.holds(episodeIdx: Int): Boolean =
    account.owned.containsKey(episodeIdx) && (account.owned[episodeIdx]?.let { it > System.currentTimeMillis() } ?: true)

private fun ApiStandIn.orderType(e: JsonObject): JsonElement {
    val idx = e.get("episodeIdx").asInt
    if (!account.owned.containsKey(idx)) return JsonNull.INSTANCE
    return if (account.owned[idx] == null) enumType(1, "소장") else enumType(2, "대여")
}

private fun ApiStandIn.rentalStatus(e: JsonObject): JsonElement {
    val end = account.owned[e.get("episodeIdx").asInt] ?: return JsonNull.INSTANCE
    return if (end > System.currentTimeMillis()) enumType(1, "대여 중") else enumType(2, "대여 만료")
}

private fun ApiStandIn.simpleEpisode(series: JsonObject, e: JsonObject?): JsonElement = e?.let {
    JsonObject().apply {
        val idx = it.get("episodeIdx").asInt
        addProperty("episodeIdx", idx)
        addProperty("episodeTitle", it.get("title").asString)
        addProperty("coverImgPath", "img/episode/$idx/cover")
        addProperty("listImgPath", "img/episode/$idx/list")
        // Open to everyone: a free episode (the home's continue-reading popup opens it at once).
    addProperty("isPreview", !isPaid(e))
        addProperty("isPaymentEpisode", isPaid(it))
        addProperty("isEpisodeOrdered", holds(idx))
        addProperty("isWaitFree", isWaitFree(series, it))
        addProperty("isOpenFreeEpisode", !isPaid(it))
    }
} ?: JsonNull.INSTANCE

private fun ApiStandIn.seriesVO(s: JsonObject, session: String?): JsonObject = JsonObject().apply {
    val idx = s.get("seriesIdx").asInt
    val episodes = episodesOf(s)
    val paid = episodes.filter { isPaid(it) }
    val waitFree = s.get("isWaitFree").asBoolean
    val discount = s.get("discountRate").asInt
    val extra = extra(s)
    add("series", JsonObject().apply {
        addProperty("idx", idx)
        addProperty("title", s.get("title").asString)
        addProperty("coverImgPath", "img/series/$idx/cover")
        addProperty("mainImgPath", "img/series/$idx/main")
        add("talents", JsonArray().apply {
            add(JsonObject().apply { addProperty("idx", idx * 10); addProperty("name", s.get("author").asString); addProperty("type", 1) })
        })
        addProperty("description", s.get("description").asString)
        add("seriesType", seriesType(s))
        add("serialStatus", if (s.get("serialStatus").asString == "end") enumType(2, "완결") else enumType(1, "연재"))
        // Wait-free series (3) sell with the free ticket, the others for coins (1).
        add("saleType", if (waitFree) enumType(3, "기다리면 무료") else enumType(1, "유료"))
        add("genres", JsonArray().apply {
            add(JsonObject().apply { addProperty("idx", idx); addProperty("title", s.get("genre").asString); addProperty("type", if (isNovel(s)) 2 else 1) })
        })
        add("tags", JsonArray().apply {
            s.getAsJsonArray("tags").forEachIndexed { n, t -> add(JsonObject().apply { addProperty("idx", idx * 100 + n); addProperty("name", t.asString) }) }
        })
        add("ageGrade", enumType(0, "전체 이용가"))
        add("viewType", viewType(s))
        add("contractType", enumType(1, if (s.get("isOriginal").asBoolean) "독점" else "일반"))
        add("first", simpleEpisode(s, episodes.firstOrNull()))
        add("next", JsonNull.INSTANCE)
        add("continue", JsonNull.INSTANCE)
        addProperty("saleBuyStatus", if (paid.isEmpty()) 0 else 1)
        val buy = paid.map { it.get("price").asInt }
        val rent = paid.map { it.get("rentPrice").asInt }
        fun cut(coin: Int) = coin * (100 - discount) / 100
        if (buy.isEmpty()) add("saleBuyCoin", JsonNull.INSTANCE) else addProperty("saleBuyCoin", cut(buy.max()))
        if (buy.isEmpty()) add("saleBuyOriginalCoin", JsonNull.INSTANCE) else addProperty("saleBuyOriginalCoin", buy.max())
        addProperty("saleRentalStatus", if (paid.isEmpty()) 0 else 1)
        if (rent.isEmpty()) add("saleRentalCoin", JsonNull.INSTANCE) else addProperty("saleRentalCoin", cut(rent.max()))
        addProperty("saleRentalOriginalCoin", rent.maxOrNull() ?: 0)
        addProperty("saleRentalDays", 3)
        addProperty("isFirstReadSeries", episodes.none { account.owned.containsKey(it.get("episodeIdx").asInt) })
        addProperty("isTermDiscountUse", discount > 0)
        addProperty("freeEpisodeCount", episodes.size - paid.size)
        // A signed-in user's pin: score 1 pinned, 0 not, as the app reads it.
        if (session != null) add("pin", JsonObject().apply {
            addProperty("idx", idx)
            addProperty("score", if (idx in account.pins) 1 else 0)
            addProperty("needPush", if (account.pins[idx] == true) 1 else 0)
            addProperty("registerDt", LocalDate.now().toString())
        }) else add("pin", JsonNull.INSTANCE)
        addProperty("pageViewCount", extra.get("pageViewCount")?.asInt ?: 0)
        addProperty("saleRentalDiscountRate", discount)
        addProperty("saleBuyDiscountRate", discount)
        addProperty("saleRentalCoinMax", rent.maxOrNull()?.let(::cut) ?: 0)
        addProperty("saleRentalCoinMin", rent.minOrNull()?.let(::cut) ?: 0)
        addProperty("saleBuyCoinMax", buy.maxOrNull()?.let(::cut) ?: 0)
        addProperty("saleBuyCoinMin", buy.minOrNull()?.let(::cut) ?: 0)
        addProperty("multipleOrderDiscountCoinMax", 0)
        addProperty("saleWaitFreePeriodHour", if (waitFree) 24 else 0)
        addProperty("saleWaitFreePeriodTicketCount", if (waitFree) 1 else 0)
        addProperty("saleWaitFreeBlockRecentCount", if (waitFree) blockRecentCount() else 0)
        add("serialDays", JsonArray().apply { add(enumType(weekday(s).value, s.get("weekday").asString)) })
        add("saleStatus", enumType(1, "판매 중"))
        addProperty("commentCount", extra.get("commentCount")?.asInt ?: 0)
        addProperty("isOriginal", s.get("isOriginal").asBoolean)
        val gift = gift(idx)
        add("subscribeTicket", if (gift == null) JsonNull.INSTANCE else JsonObject().apply {
            addProperty("isAcceptable", session != null && !gift.get("issued").asBoolean)
            add("issueLimitType", enumType(1, "앱 전용"))
            addProperty("subscribeTicketIdx", gift.get("subscribeTicketIdx").asInt)
        })
        add("notice", extra.getAsJsonObject("notice") ?: JsonNull.INSTANCE)
    })
    addProperty("GADimension", gaDimension(s, null))
    add("popup", JsonNull.INSTANCE)
    add("banner", JsonNull.INSTANCE)
}

/** The analytics dimensions as the app reads them: a JSON array text (series, title, episode, episode title, ..., type at 6, price at 9, style at 11). */
private fun gaDimension(s: JsonObject, e: JsonObject?): String = JsonArray().apply {
    listOf(s.get("seriesIdx").asString, s.get("title").asString, e?.get("episodeIdx")?.asString ?: "", e?.get("title")?.asString ?: "",
        "", "", s.get("type").asString, "", "", (e?.get("price")?.asInt ?: 0).toString(), "",
        if (s.get("isOriginal").asBoolean) "original" else "").forEach { add(it) }
}.toString()

private fun ApiStandIn.episodeItem(series: JsonObject, e: JsonObject, session: String?): JsonObject = JsonObject().apply {
    val idx = e.get("episodeIdx").asInt
    addProperty("idx", idx)
    addProperty("listImgPath", "img/episode/$idx/list")
    addProperty("coverImgPath", "img/episode/$idx/cover")
    addProperty("title", e.get("title").asString)
    // Open to everyone: a free episode (the home's continue-reading popup opens it at once).
    addProperty("isPreview", !isPaid(e))
    addProperty("isWaitFree", isWaitFree(series, e))
    addProperty("isPaymentEpisode", isPaid(e))
    addProperty("episodeOrder", e.get("no").asInt)
    addProperty("publishDt", publishDate(e).toString() + " 10:00:00")
    addProperty("isTodayUpdate", publishDate(e) == LocalDate.now())
    add("badgeCode", JsonArray())
    addProperty("isRead", false)
    add("orderType", if (session != null) orderType(e) else JsonNull.INSTANCE)
    add("rentalStatus", if (session != null) rentalStatus(e) else JsonNull.INSTANCE)
    account.owned[idx]?.takeIf { session != null }?.let { addProperty("rentalExpireDt", it) } ?: add("rentalExpireDt", JsonNull.INSTANCE)
    addProperty("isOpenFreeEpisode", !isPaid(e))
}

/** One episode a week, the newest this week. */
private fun ApiStandIn.publishDate(e: JsonObject): LocalDate {
    val count = data.getAsJsonArray("episodes").count { it.asJsonObject.get("seriesIdx").asInt == e.get("seriesIdx").asInt }
    return LocalDate.now().minusWeeks((count - e.get("no").asInt).toLong())
}

private fun ApiStandIn.episodeData(series: JsonObject, e: JsonObject): JsonObject = JsonObject().apply {
    val idx = e.get("episodeIdx").asInt
    val discount = series.get("discountRate").asInt
    addProperty("idx", idx)
    addProperty("listImgPath", "img/episode/$idx/list")
    addProperty("shareImgPath", "img/episode/$idx/share")
    addProperty("coverImgPath", "img/episode/$idx/cover")
    addProperty("seriesTitle", series.get("title").asString)
    addProperty("episodeTitle", e.get("title").asString)
    // Open to everyone: a free episode (the home's continue-reading popup opens it at once).
    addProperty("isPreview", !isPaid(e))
    addProperty("isWaitFree", isWaitFree(series, e))
    addProperty("episodeOrder", e.get("no").asInt)
    addProperty("publishDt", publishDate(e).toString() + " 10:00:00")
    // A free episode carries no price at all: the app opens it without a buy check.
    if (isPaid(e)) {
        addProperty("saleBuyCoin", e.get("price").asInt * (100 - discount) / 100)
        addProperty("saleRentalCoin", e.get("rentPrice").asInt * (100 - discount) / 100)
        addProperty("saleRentalDays", 3)
        addProperty("saleBuyOriginalCoin", e.get("price").asInt)
        addProperty("saleRentalOriginalCoin", e.get("rentPrice").asInt)
    }
    add("orderType", orderType(e))
    add("rentalStatus", rentalStatus(e))
    account.owned[idx]?.let { addProperty("rentalExpireDt", it) }
}

private fun ApiStandIn.like(series: JsonObject, episodeIdx: Int) = JsonObject().apply {
    addProperty("isLiked", episodeIdx in account.likes)
    addProperty("likedScore", (extra(series).get("likes")?.asInt ?: 0) + if (episodeIdx in account.likes) 1 else 0)
}

/** The average of the data's scores for the series and the user's own, one decimal. */
private fun ApiStandIn.avgScore(series: JsonObject, episodeIdx: Int): Double {
    val all = (extra(series).getAsJsonArray("scores")?.map { it.asInt } ?: emptyList()) + listOfNotNull(account.scores[episodeIdx])
    return if (all.isEmpty()) 0.0 else Math.round(all.average() * 10) / 10.0
}

private fun ApiStandIn.contents(series: JsonObject, e: JsonObject, session: String?): JsonObject = JsonObject().apply {
    val idx = e.get("episodeIdx").asInt
    val all = episodesOf(series)
    val at = all.indexOf(e)
    if (isNovel(series)) {
        add("epubContents", JsonArray().apply {
            novelPages(series, e).forEachIndexed { n, html ->
                add(JsonObject().apply {
                    addProperty("idx", idx * 10 + n)
                    addProperty("episodeIdx", idx)
                    addProperty("contents", seal(html))
                    addProperty("contentsOrder", n + 1)
                    add("videoPath", JsonNull.INSTANCE)
                })
            }
        })
        add("contents", JsonNull.INSTANCE)
    } else {
        add("epubContents", JsonNull.INSTANCE)
        // Page images as full addresses, each answered as a picture by the image routes.
        add("contents", JsonArray().apply {
            (1..5).forEach { n ->
                add(JsonObject().apply {
                    addProperty("idx", idx * 10 + n)
                    addProperty("episodeIdx", idx)
                    addProperty("itemOrder", n)
                    addProperty("imagePath", url + "img/episode/$idx/$n")
                    add("title", JsonNull.INSTANCE)
                    add("image", JsonNull.INSTANCE)
                    add("audio", JsonNull.INSTANCE)
                    add("author", JsonNull.INSTANCE)
                    add("event", JsonNull.INSTANCE)
                })
            }
        })
    }
    add("episode", JsonObject().apply {
        addProperty("episodeIdx", idx)
        addProperty("episodeTitle", e.get("title").asString)
        addProperty("seriesTitle", series.get("title").asString)
        addProperty("coverImgPath", "img/episode/$idx/cover")
        addProperty("listImgPath", "img/episode/$idx/list")
        addProperty("shareImgPath", "img/episode/$idx/share")
        addProperty("episodeOrder", e.get("no").asInt)
        addProperty("saleBuyStatus", 1)
        addProperty("saleRentalStatus", 1)
        add("viewType", viewType(series))
        add("seriesType", seriesType(series))
        add("serialStatus", if (series.get("serialStatus").asString == "end") enumType(2, "완결") else enumType(1, "연재"))
        add("seriesSaleStatus", enumType(1, "판매 중"))
        add("saleType", if (series.get("isWaitFree").asBoolean) enumType(3, "기다리면 무료") else enumType(1, "유료"))
        addProperty("commentCount", commentCount(idx))
        // The YouTube video the viewer shows before the episode's end, where the data gives one.
        add("videoPath", extra(series).getAsJsonObject("videoPaths")?.get("$idx") ?: JsonNull.INSTANCE)
        addProperty("offset", at)
        addProperty("totalCount", all.size)
        addProperty("isFirstRead", true)
        addProperty("isScored", idx in account.scores)
        val pin = series.get("seriesIdx").asInt
        if (session != null) add("pin", JsonObject().apply {
            addProperty("idx", pin); addProperty("score", if (pin in account.pins) 1 else 0)
            addProperty("needPush", if (account.pins[pin] == true) 1 else 0); addProperty("registerDt", LocalDate.now().toString())
        }) else add("pin", JsonNull.INSTANCE)
        add("bgmPath", JsonNull.INSTANCE)
        add("talentComment", JsonNull.INSTANCE)
        addProperty("episodeAvgScore", avgScore(series, idx))
        like(series, idx).entrySet().forEach { (k, v) -> add(k, v) }
        add("expiredTimeSec", JsonNull.INSTANCE)
        add("prev", near(series, all.getOrNull(at - 1)))
        add("next", near(series, all.getOrNull(at + 1)))
    })
    add("popup", JsonNull.INSTANCE)
    addProperty("GADimension", gaDimension(series, e))
    addProperty("isSecretPaymentTarget", false)
}

private fun ApiStandIn.near(series: JsonObject, e: JsonObject?): JsonElement = simpleEpisode(series, e)

/** A novel episode: the data's paragraphs split in two sections, a picture in the first. */
private fun ApiStandIn.novelPages(series: JsonObject, e: JsonObject): List<String> {
    val idx = e.get("episodeIdx").asInt
    val lines = areaData("series").getAsJsonArray("novelText").map { it.asString.replace("{title}", e.get("title").asString) }
    val half = lines.size / 2
    return listOf(
        "<html><body><h2>${e.get("title").asString}</h2>" + lines.take(half).joinToString("") { "<p>$it</p>" } +
            "<p><img src=\"${url}img/episode/$idx/1\" width=\"600\" height=\"400\"/></p></body></html>",
        "<html><body>" + lines.drop(half).joinToString("") { "<p>$it</p>" } + "</body></html>"
    )
}

/**
 * Seals a novel's HTML as the app opens it (AES/CBC, Base64), with the key and IV text that the
 * host's key stand-in (ShadowBFAESCrypto) gives the app: the Base64 of the bytes a..l.
 */
private fun seal(html: String): String {
    val key = Base64.getEncoder().encodeToString(ByteArray(12) { ('a' + it).code.toByte() }).toByteArray()
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
    return Base64.getEncoder().encodeToString(cipher.doFinal(html.toByteArray()))
}

/** The series' own subscription ticket of the user's tickets (StandInUser), unless its issue has closed. */
private fun ApiStandIn.gift(seriesIdx: Int): JsonObject? = synchronized(account.tickets) {
    account.tickets.firstOrNull { it.get("seriesIdx").asInt == seriesIdx && !it.get("closed").asBoolean }
}

private fun ApiStandIn.ticket(series: JsonObject): JsonObject = JsonObject().apply {
    val idx = series.get("seriesIdx").asInt
    val waitFree = series.get("isWaitFree").asBoolean
    add("waitFree", JsonObject().apply {
        if (waitFree) {
            add("userTicket", JsonObject().apply {
                addProperty("usableCount", account.waitFreeLeft(idx))
                addProperty("remainGiveTime", if (account.waitFreeLeft(idx) == 0) 24 * 3600 else 0)
                addProperty("usedCount", account.waitFreeUsed[idx] ?: 0)
            })
            add("gettableTicket", JsonObject().apply {
                addProperty("periodHour", 24)
                addProperty("rentalDays", 3)
                addProperty("blockRecentCount", blockRecentCount())
            })
        } else {
            add("userTicket", JsonNull.INSTANCE)
            add("gettableTicket", JsonNull.INSTANCE)
        }
    })
    val gift = gift(idx)
    fun count(rental: Boolean, isSuper: Boolean) = account.usableTickets(idx, rental, isSuper).sumOf { it.get("usableCount").asInt }
    add("subscribe", JsonObject().apply {
        add("userTicket", JsonObject().apply {
            addProperty("usableRentalCountAll", count(true, false))
            addProperty("usableRentalCountApp", 0)
            addProperty("usableBuyCountAll", count(false, false))
            addProperty("usableBuyCountApp", 0)
        })
        add("gettableTicket", if (gift == null || gift.get("issued").asBoolean) JsonNull.INSTANCE else JsonObject().apply {
            addProperty("subscribeTicketIdx", gift.get("subscribeTicketIdx").asInt)
            add("ticketOrderType", if (gift.get("rental").asBoolean) enumType(2, "대여") else enumType(1, "소장"))
            addProperty("giveTicketCount", gift.get("giveTicketCount").asInt)
            add("useLimitType", enumType(1, "앱 전용"))
        })
        add("issuedTicket", if (gift == null || !gift.get("issued").asBoolean) JsonNull.INSTANCE else JsonObject().apply {
            add("ticketOrderType", if (gift.get("rental").asBoolean) enumType(2, "대여") else enumType(1, "소장"))
            addProperty("giveTicketCount", gift.get("giveTicketCount").asInt)
            addProperty("seriesIdx", idx)
            addProperty("usableDt", gift.get("usableDt").asString)
            addProperty("seriesTitle", series.get("title").asString)
            add("useLimitType", enumType(1, "앱 전용"))
        })
    })
    add("superSubscribe", JsonObject().apply {
        add("userTicket", JsonObject().apply { addProperty("usableRentalCount", count(true, true)); addProperty("usableBuyCount", count(false, true)) })
    })
}

/** Other series of the same kind and genre first, as the viewer's closing recommendation. */
private fun ApiStandIn.curation(series: JsonObject): JsonObject = JsonObject().apply {
    val others = series(series.get("type").asString).filter { it != series }
        .sortedBy { if (it.get("genre").asString == series.get("genre").asString) 0 else 1 }.take(6)
    add("popup", JsonNull.INSTANCE)
    add("recommend", JsonObject().apply {
        addProperty("title", series.get("title").asString + "와 비슷한 작품")
        addProperty("similarType", "genre")
        add("itemList", JsonArray().apply {
            others.forEach { o ->
                add(JsonObject().apply {
                    addProperty("seriesIdx", o.get("seriesIdx").asInt)
                    addProperty("coverImgPath", "img/series/${o.get("seriesIdx").asInt}/cover")
                    addProperty("isWaitFree", o.get("isWaitFree").asBoolean)
                    add("badgeCode", JsonArray())
                })
            }
        })
        addProperty("usableDt", "")
        add("useLimitType", enumType(0, ""))
    })
}
