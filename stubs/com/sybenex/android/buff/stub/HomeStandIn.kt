/*
 * Part of the API stand-in (ApiStandIn.kt): the home area's routes, from api_data.json and api_data_home.json.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

/** Answers the home area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.homeRoutes(call: StandInCall): JsonElement? {
    val seg = call.seg
    return when {
        // 요일 웹툰: without a day the server picks today's; day -1 is the finished list.
        call.path == "/v1/series/webtoon" -> {
            val day = call.query["day"]?.toInt() ?: (LocalDate.now().dayOfWeek.value - 1)
            val list = series("webtoon").filter {
                if (day == -1) it.get("serialStatus").asString == "end"
                else it.get("serialStatus").asString != "end" && weekday(it).value - 1 == day
            }
            pagedObject("list", list, call).apply {
                getAsJsonObject("result").add("dayCode", enumType(day, if (day == -1) "완결" else "월화수목금토일"[day].toString()))
            }
        }
        // seriesType 0 webtoon, 2 novel; the rank is the place in the data's order.
        call.path == "/v1/series/rank" -> ok(JsonArray().apply {
            series(if (call.query["seriesType"] == "2") "novel" else "webtoon")
                .sortedWith(compareBy({ it.get("rank").asInt }, { it.get("seriesIdx").asInt }))
                .forEachIndexed { i, s -> add(seriesItem(s).apply { addProperty("rank", i + 1) }) }
        }, call.session)
        call.path == "/v1/series/update/novel" ->
            paged(JsonArray().apply { latestFirst(series("novel")).forEach { add(seriesItem(it)) } }, call.query, call.session)
        // 전체보기: v1/main/{webtoon|novel}/{waitFree|new|original|discount}
        seg.size == 4 && seg[0] == "v1" && seg[1] == "main" -> {
            val all = series(seg[2])
            val list = when (seg[3]) {
                "waitFree" -> all.filter { it.get("isWaitFree").asBoolean }
                "original" -> all.filter { it.get("isOriginal").asBoolean }
                "discount" -> all.filter { it.get("discountRate").asInt > 0 }
                "new" -> all.sortedByDescending { it.get("seriesIdx").asInt }
                else -> return null
            }
            pagedObject("contents", list, call)
        }
        seg.size == 4 && seg[0] == "v1" && seg[1] == "tag" && seg[3] == "series" -> tagSeries(call, seg[2].toInt())
        seg.size == 6 && seg[0] == "v1" && seg[1] == "series" && seg[3] == "episodes" && seg[5] == "preview" ->
            episode(seg[2].toInt(), seg[4].toInt())?.let { preview(it, call) }
                ?: envelope("300004", "미리보기를 찾을 수 없습니다.", JsonNull.INSTANCE)
        else -> null
    }
}

/** One page of [list] as a result object holding it under [key], the page beside it in the envelope. */
private fun ApiStandIn.pagedObject(key: String, list: List<JsonObject>, call: StandInCall): JsonObject {
    val page = paged(JsonArray().apply { list.forEach { add(seriesItem(it)) } }, call.query, call.session)
    val items = page.remove("result")
    page.add("result", JsonObject().apply { add(key, items) })
    return page
}

/** A tag is named by a series' tag list (tag idx = seriesIdx * 100 + its place there); its page lists every series carrying it. */
private fun ApiStandIn.tagSeries(call: StandInCall, tagIdx: Int): JsonObject {
    val type = call.query["contentsType"]?.takeIf { it != "all" }
    val owner = series(null).filter { it.get("seriesIdx").asInt == tagIdx / 100 }
        .sortedBy { if (it.get("type").asString == type) 0 else 1 }.firstOrNull()
    val name = owner?.getAsJsonArray("tags")?.takeIf { it.size() > tagIdx % 100 }?.get(tagIdx % 100)?.asString
        ?: return envelope("300002", "존재하지 않는 태그입니다.", JsonNull.INSTANCE)
    val list = series(type).filter { s -> s.getAsJsonArray("tags").any { it.asString == name } }
    val page = paged(JsonArray().apply { list.forEach { add(seriesItem(it)) } }, call.query, call.session)
    // This answer carries its page inside the result.
    return ok(JsonObject().apply {
        add("tag", JsonObject().apply {
            addProperty("idx", tagIdx)
            addProperty("name", name)
            add("imagePath", JsonNull.INSTANCE)
            add("subImagePath", JsonNull.INSTANCE)
        })
        add("contents", page.get("result"))
        add("page", page.get("page"))
    }, call.session)
}

private fun ApiStandIn.preview(e: JsonObject, call: StandInCall): JsonObject {
    val s = seriesOf(e)
    val home = areaData("home")
    return ok(JsonObject().apply {
        addProperty("idx", e.get("episodeIdx").asInt)
        addProperty("seriesIdx", s.get("seriesIdx").asInt)
        addProperty("seriesTitle", s.get("title").asString)
        add("seriesType", seriesType(s))
        add("contents", JsonArray().apply {
            for (n in 1..home.get("previewPages").asInt) add(JsonObject().apply {
                addProperty("idx", e.get("episodeIdx").asInt * 100 + n)
                addProperty("episodeIdx", e.get("episodeIdx").asInt)
                addProperty("itemOrder", n)
                // The previewer loads these as they come, without the CDN base.
                addProperty("imagePath", url + "img/episode/${e.get("episodeIdx").asInt}/$n")
            })
        })
        addProperty("expiredTimeSec", home.get("previewExpiredTimeSec").asInt)
        addProperty("isPin", account.pins.containsKey(s.get("seriesIdx").asInt))
    }, call.session)
}

/** The fields every list item of these screens reads (Today, Rank, UpdateNovel, ViewAllSeriesVO, TagVO). */
private fun ApiStandIn.seriesItem(s: JsonObject): JsonObject = JsonObject().apply {
    val idx = s.get("seriesIdx").asInt
    val genres = series(null).map { it.get("genre").asString }.distinct()
    val authors = series(null).map { it.get("author").asString }.distinct()
    val eps = episodes(s)
    addProperty("idx", idx)
    addProperty("seriesIdx", idx)
    addProperty("title", s.get("title").asString)
    addProperty("description", s.get("description").asString)
    addProperty("coverImgPath", "img/series/$idx/cover")
    addProperty("listImagePath", "img/series/$idx/list")
    add("seriesType", seriesType(s))
    val serial = if (s.get("serialStatus").asString == "end") enumType(2, "완결") else enumType(1, "연재")
    add("serialStatusCode", serial)
    add("serialStatus", serial)
    val sale = if (s.get("isWaitFree").asBoolean) enumType(3, "기다리면 무료") else enumType(1, "유료")
    add("saleTypeCode", sale)
    add("saleType", sale)
    add("saleStatus", enumType(1, "판매중"))
    add("badgeCode", JsonArray().apply {
        if (s.get("isOriginal").asBoolean) add(JsonObject().apply {
            addProperty("code", 100005); addProperty("name", "오리지널"); addProperty("category", 100)
        })
    })
    addProperty("isTodayUpdate", weekday(s) == LocalDate.now().dayOfWeek && s.get("serialStatus").asString != "end")
    add("genres", JsonArray().apply {
        add(JsonObject().apply { addProperty("idx", genres.indexOf(s.get("genre").asString) + 1); addProperty("title", s.get("genre").asString); addProperty("type", 1) })
    })
    add("talents", JsonArray().apply {
        add(JsonObject().apply { addProperty("idx", authors.indexOf(s.get("author").asString) + 1); addProperty("name", s.get("author").asString); addProperty("type", 1) })
    })
    addProperty("talentName", s.get("author").asString)
    add("tags", JsonArray().apply {
        s.getAsJsonArray("tags").forEachIndexed { n, t -> add(JsonObject().apply { addProperty("idx", idx * 100 + n); addProperty("name", t.asString) }) }
    })
    // Views grow with the episodes and fall with the rank.
    addProperty("pageViewCount", eps.size * 1000 / s.get("rank").asInt)
    addProperty("freeEpisodeCount", eps.count { it.get("price").asInt == 0 })
    addProperty("isWaitFree", s.get("isWaitFree").asBoolean)
    addProperty("latestEpisodePublishDt", latestUpdate(s).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
    addProperty("saleDiscountRateMax", s.get("discountRate").asInt)
    addProperty("rank", s.get("rank").asInt)
}

private fun ApiStandIn.seriesType(s: JsonObject) =
    if (s.get("type").asString == "novel") enumType(2, "웹소설") else enumType(0, "웹툰")

/** The last day the series came out: its weekday on or before today. */
private fun ApiStandIn.latestUpdate(s: JsonObject): LocalDate =
    LocalDate.now().with(TemporalAdjusters.previousOrSame(weekday(s)))

private fun ApiStandIn.latestFirst(list: List<JsonObject>) =
    list.sortedWith(compareByDescending<JsonObject> { latestUpdate(it) }.thenBy { it.get("rank").asInt })

private fun ApiStandIn.episodes(s: JsonObject): List<JsonObject> = data.getAsJsonArray("episodes").map { it.asJsonObject }
    .filter { it.get("seriesIdx").asInt == s.get("seriesIdx").asInt }

private fun ApiStandIn.episode(seriesIdx: Int, episodeIdx: Int): JsonObject? = data.getAsJsonArray("episodes")
    .map { it.asJsonObject }.firstOrNull { it.get("seriesIdx").asInt == seriesIdx && it.get("episodeIdx").asInt == episodeIdx }

/** The series an episode belongs to. */
private fun ApiStandIn.seriesOf(e: JsonObject): JsonObject = series(null).first { it.get("seriesIdx").asInt == e.get("seriesIdx").asInt }
