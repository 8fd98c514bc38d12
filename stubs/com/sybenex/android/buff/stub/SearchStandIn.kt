/*
 * Part of the API stand-in (ApiStandIn.kt): the search area's routes, from api_data.json and api_data_search.json.
 * The search tab's main screen (genres, recommendations), the recommended keywords, the keyword search
 * (matched against titles, authors, genres and tags) and the genre results, with the filter's sort,
 * series type, genres, serial status and options applied.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** Answers the search area's calls, or null when the path is not one of them. */
internal fun ApiStandIn.searchRoutes(call: StandInCall): JsonElement? = when {
    call.path == "/v2/search" -> ok(searchMain(call.query["mainCode"]?.toInt() ?: 1), call.session)
    call.path == "/v1/keyword" -> ok(JsonObject().apply {
        add("keywords", JsonArray().apply {
            areaData("search").getAsJsonArray("keywords").forEach { k -> add(JsonObject().apply { add("keyword", k) }) }
        })
    }, call.session)
    call.path == "/v1/search/result" -> keywordSearch(call)
    call.path == "/v1/genre/series" -> {
        val genreIdx = call.query["genreIdx"]?.toInt() ?: -1
        // A genre tab narrows by its own genre, the all-genre view by the filter's genres.
        val genres = if (genreIdx > -1) listOf(genreIdx) else call.query["genres"]?.split(',')?.map { it.toInt() }.orEmpty()
        val titles = searchGenres().filter { it.get("idx").asInt in genres }.map { it.get("title").asString }
        val found = filtered(series(contentsType(call.query)), call.query).filter { titles.isEmpty() || it.get("genre").asString in titles }
        paged(JsonArray().apply { found.forEach { add(searchItem(it)) } }, call.query, call.session)
    }
    else -> null
}

private fun contentsType(query: Map<String, String>): String = if (query["mainCode"] == "2") "novel" else "webtoon"

private fun ApiStandIn.searchGenres(): List<JsonObject> = areaData("search").getAsJsonArray("genres").map { it.asJsonObject }

private fun ApiStandIn.searchMain(mainCode: Int): JsonObject {
    val all = series(if (mainCode == 2) "novel" else "webtoon")
    return JsonObject().apply {
        add("genres", JsonArray().apply {
            searchGenres().forEach { g -> add(g.deepCopy().apply { addProperty("type", mainCode) }) }
        })
        add("recommend", JsonArray().apply {
            areaData("search").getAsJsonArray("recommend").map { it.asJsonObject }.forEach { r ->
                val items = when {
                    r.has("filter") && r.get("filter").asString == "isWaitFree" -> all.filter { it.get("isWaitFree").asBoolean }
                    r.has("filter") -> all.filter { it.get("discountRate").asInt > 0 }
                    else -> all.sortedBy { it.get("rank").asInt }
                }
                if (items.isNotEmpty()) add(JsonObject().apply {
                    addProperty("title", r.get("title").asString)
                    add("itemList", JsonArray().apply {
                        items.forEach { s ->
                            add(JsonObject().apply {
                                addProperty("seriesIdx", s.get("seriesIdx").asInt)
                                addProperty("coverImgPath", "img/series/" + s.get("seriesIdx").asInt + "/cover")
                                addProperty("isWaitFree", s.get("isWaitFree").asBoolean)
                                add("badgeCode", JsonArray())
                            })
                        }
                    })
                })
            }
        })
    }
}

/** A keyword (or, with searchType 6 or a leading "#", a tag) in both contents types; the page is of the mainCode's. */
private fun ApiStandIn.keywordSearch(call: StandInCall): JsonObject {
    val raw = call.query["keyword"].orEmpty().trim()
    val isTag = call.query["searchType"] == "6" || raw.startsWith("#")
    val word = raw.removePrefix("#")
    fun matches(s: JsonObject): Boolean {
        val tags = s.getAsJsonArray("tags").map { it.asString }
        if (word.isEmpty()) return false
        return if (isTag) tags.any { it.contains(word) }
        else listOf(s.get("title").asString, s.get("author").asString, s.get("genre").asString).plus(tags).any { it.contains(word) }
    }
    val webtoons = filtered(series("webtoon"), call.query).filter(::matches)
    val novels = filtered(series("novel"), call.query).filter(::matches)
    val shown = if (contentsType(call.query) == "novel") novels else webtoons
    val offset = call.query["offset"]?.toInt() ?: 0
    val limit = call.query["limit"]?.toInt() ?: shown.size
    return ok(JsonObject().apply {
        addProperty("webtoonCount", webtoons.size)
        addProperty("novelCount", novels.size)
        add("contents", JsonArray().apply { shown.drop(offset).take(limit).forEach { add(searchItem(it)) } })
        add("recommend", JsonArray())
    }, call.session).apply {
        add("page", JsonObject().apply {
            addProperty("offset", offset)
            addProperty("limit", limit)
            addProperty("totalCount", shown.size)
        })
    }
}

/** The filter screen's choices: series type, serial status, options, then the sort. */
private fun ApiStandIn.filtered(list: List<JsonObject>, query: Map<String, String>): List<JsonObject> {
    val search = areaData("search")
    val seriesType = query["seriesType"]?.toInt() ?: -1
    val serialStatus = query["serialStatus"]?.toInt() ?: -1
    val options = query["options"]?.split(',')?.map { search.getAsJsonObject("options").get(it).asString }.orEmpty()
    return list.filter { s -> seriesType < 1 || seriesTypeOf(s) == seriesType }
        .filter { s -> serialStatus < 0 || search.getAsJsonObject("serialStatus").getAsJsonArray(s.get("serialStatus").asString)[0].asInt == serialStatus }
        .filter { s -> options.all { if (it == "isWaitFree") s.get("isWaitFree").asBoolean else s.get(it).asInt > 0 } }
        .let { found -> if (query["sortType"] == "2") found.sortedByDescending { it.get("seriesIdx").asInt } else found.sortedBy { it.get("rank").asInt } }
}

private fun seriesTypeOf(s: JsonObject): Int = if (s.get("isOriginal").asBoolean) 1 else 2

private fun ApiStandIn.searchItem(s: JsonObject): JsonObject = JsonObject().apply {
    val idx = s.get("seriesIdx").asInt
    val search = areaData("search")
    addProperty("seriesIdx", idx)
    addProperty("coverImgPath", "img/series/$idx/cover")
    addProperty("title", s.get("title").asString)
    add("talents", JsonArray().apply {
        add(JsonObject().apply { addProperty("idx", idx); addProperty("name", s.get("author").asString); addProperty("type", 1) })
    })
    addProperty("freeEpisodeCount", 3)
    // Views fall with the rank.
    addProperty("pageViewCount", 100_000 / s.get("rank").asInt)
    addProperty("isWaitFree", s.get("isWaitFree").asBoolean)
    addProperty("isTodayUpdate", weekday(s) == java.time.LocalDate.now().dayOfWeek)
    add("badgeCode", JsonArray())
    add("genres", JsonArray().apply {
        searchGenres().filter { it.get("title").asString == s.get("genre").asString }.forEach { add(it) }
    })
    val type = seriesTypeOf(s)
    add("seriesType", enumType(type, search.getAsJsonObject("seriesTypes").get(type.toString()).asString))
    val status = search.getAsJsonObject("serialStatus").getAsJsonArray(s.get("serialStatus").asString)
    add("serialStatus", enumType(status[0].asInt, status[1].asString))
}
