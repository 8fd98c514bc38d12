/*
 * Part of the API stand-in (ApiStandIn.kt): the platform SDK's other services (mop/apigate/requests),
 * not the real ones. Answers from api_data_platform.json and the request, in the services' own
 * shapes (a JSON object, or 500 with {error, error_description}). A caller is known by the session
 * its request's JWT carries ("access_token" of a session token, typ 1): it must be one the sign-in
 * stand-in opened (account.sdkSessions). State a caller sees change: coupons redeemed, reports
 * filed, push topics, storage objects, registered 2-step devices, good reviews, log batches.
 * Billing answers unpaid: a payment is opened but never completes here. The config service holds
 * no key for any app (its answers are sealed with a key in the SDK's native library, which this
 * host does not have), and translation answers with the text it was given.
 */
package com.sybenex.android.buff.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.time.LocalDate
import java.util.Base64
import java.util.Collections

/** What the platform services keep between calls. */
class PlatformState {
    /** Coupon codes redeemed, by user id. */
    val redeemed: MutableMap<String, MutableList<String>> = Collections.synchronizedMap(mutableMapOf())
    /** Reports filed, newest last. */
    val reports: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    /** Push topics by device token. */
    val topics: MutableMap<String, MutableSet<String>> = Collections.synchronizedMap(mutableMapOf())
    /** Storage objects by "bucket/object". */
    val storage: MutableMap<String, JsonElement> = Collections.synchronizedMap(mutableMapOf())
    /** 2-step devices by user id. */
    val devices: MutableMap<String, MutableList<JsonObject>> = Collections.synchronizedMap(mutableMapOf())
    /** Users who have written a good review. */
    val reviewed: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    /** Each log the SDK has sent ({"log":[...]} entries). */
    val logs: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    /** Payments opened (never completed). */
    val payments: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
}

private val states = Collections.synchronizedMap(mutableMapOf<ApiStandIn, PlatformState>())

/** This server's platform state. */
val ApiStandIn.platform: PlatformState get() = states.getOrPut(this) { PlatformState() }

private val services = listOf("/MobileAppConfigSdk/", "/logs/", "/account/", "/goods/", "/mobile_goods/", "/mobile_limit/",
    "/mobile_warehouse/", "/mpay/", "/mobile_coupon/", "/mobile_push/", "/reports/", "/enforcement/", "/translation/",
    "/storage/", "/device_id/", "/device_auth/", "/geolocations/", "/good_reviews/", "/campaigns/", "/scvlog/")

/** Answers one of these calls itself and says so, or leaves it to the app's routes. */
internal fun ApiStandIn.platformRoutes(exchange: HttpExchange, path: String, query: Map<String, String>, raw: ByteArray): Boolean {
    if (services.none { path.startsWith(it) || path + "/" == it }) return false
    val claims = jwtClaims(exchange.requestHeaders.getFirst("Authorization"))
    val body = (claims?.getAsJsonObject("request") ?: JsonObject()).also { merged ->
        raw.toString(Charsets.UTF_8).takeIf { it.trim().startsWith("{") }?.let { JsonParser.parseString(it).asJsonObject }
            ?.entrySet()?.forEach { (k, v) -> merged.add(k, v) }
    }
    val token = claims?.get("access_token")?.asString
    val user = token?.let { account.sdkSessions[it] }
    // The config service and the log service also take the app's own token.
    val appCall = path.startsWith("/MobileAppConfigSdk/") || path.startsWith("/geolocations/") || path.startsWith("/device_id/")
    val (status, answer) = when {
        user == null && token != null && claims.get("typ")?.asInt == 1 -> 500 to error(3102, "session not found")
        user == null && !appCall && !path.startsWith("/logs/") && !path.startsWith("/campaigns/") && !path.startsWith("/scvlog/") ->
            500 to error(3102, "session not found")
        else -> route(exchange.requestMethod, path, query, body, user ?: "")
    }
    val bytes = Gson().toJson(answer).toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    exchange.sendResponseHeaders(status, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
    return true
}

private fun ApiStandIn.route(method: String, path: String, query: Map<String, String>, body: JsonObject, user: String): Pair<Int, JsonElement> {
    val data = areaData("platform")
    val seg = path.trimStart('/').split('/')
    return when {
        // No key is held for any app, so the SDK has nothing to open the config with.
        path.startsWith("/MobileAppConfigSdk/") -> 200 to JsonObject().apply { addProperty("value", "") }
        path.startsWith("/logs/") -> {
            body.getAsJsonArray("log")?.forEach { platform.logs.add(it.asJsonObject) }
            200 to JsonObject().apply { addProperty("count", body.getAsJsonArray("log")?.size() ?: 0) }
        }
        path == "/account/v1.0/me/user_credentials" -> 200 to JsonObject().apply { add("user_credentials", data.get("userCredentials")) }
        path == "/account/v1.0/me/country" -> 200 to JsonObject().apply { add("country_code", data.get("country")) }
        path == "/geolocations/v1.0/me" -> 200 to JsonObject().apply {
            add("country", data.get("country")); add("city", data.get("city"))
        }
        path == "/device_id/v1.0/devices" -> 200 to JsonObject().apply {
            // One tag per fingerprint: the same device gets the same tag again.
            val tag = Integer.toHexString((body.get("device_fingerprint")?.asString ?: "").hashCode())
            addProperty("device_tag", "tag-$tag")
            addProperty("device_token", "device-$tag")
        }
        path == "/mobile_warehouse/v1.0/my/items" -> 200 to page(data.getAsJsonArray("warehouseItems"), "items",
            (query["page_index"] ?: body.get("page_index")?.asString)?.toIntOrNull() ?: 1,
            (query["page_size"] ?: body.get("page_size")?.asString)?.toIntOrNull() ?: 10)
        path.startsWith("/goods/") || path.startsWith("/mobile_goods/") -> 200 to JsonObject().apply { add("goods", data.get("goods")) }
        path.startsWith("/mobile_limit/") -> 200 to JsonObject().apply { add("limits", data.get("limits")) }
        path.startsWith("/mpay/") && method == "POST" && path.endsWith("/payment") -> {
            // Opened, never paid: the store's purchase can't complete here.
            val payment = JsonObject().apply {
                addProperty("payment_id", "pay-" + (platform.payments.size + 1))
                addProperty("status", "unpaid")
                add("request", body)
            }
            platform.payments.add(payment)
            200 to payment
        }
        path.startsWith("/mpay/") -> 500 to error(6804, "no paid order")
        seg.size == 5 && seg[0] == "mobile_coupon" && seg[2] == "coupon" && seg[4] == "redeem" -> redeem(data, seg[3], user)
        path == "/mobile_coupon/v1.0/user_coupons" -> {
            val mine = JsonArray().apply {
                platform.redeemed[user].orEmpty().forEach { code -> coupon(data, code)?.let { add(it) } }
            }
            200 to page(mine, "user_coupons", query["page_index"]?.toIntOrNull() ?: 1, query["page_size"]?.toIntOrNull() ?: 10)
        }
        path.startsWith("/mobile_push/v1.0/device/topics") -> pushTopics(method, seg.getOrNull(4), body, query)
        path.startsWith("/mobile_push/") -> 200 to JsonObject().apply {
            add("devices", JsonArray().apply {
                platform.topics.keys.forEach { add(JsonObject().apply { addProperty("device_token", it) }) }
            })
        }
        path == "/enforcement/v2.0/reports" || path == "/reports/v1.0/session/reports" -> {
            val filed = todayReports(user)
            if (filed >= data.get("maxReportLimit").asInt) return 500 to error(4205, "daily report limit exceeded")
            val report = body.deepCopy().apply { addProperty("reporter", user); addProperty("date", LocalDate.now().toString()) }
            platform.reports.add(report)
            200 to JsonObject().apply { addProperty("report_id", platform.reports.size.toString()) }
        }
        path == "/reports/v1.0/session/reports/restricted" ->
            200 to JsonObject().apply { addProperty("restriction_code", if (todayReports(user) > 0) 1 else 0) }
        path == "/enforcement/v1.0/reports/daily_report_limits" -> 200 to JsonObject().apply {
            addProperty("counting_key", query["counting_key"] ?: "")
            addProperty("daily_report_count", todayReports(user).toString())
            addProperty("max_report_limit", data.get("maxReportLimit").asString)
        }
        seg.size == 5 && seg[0] == "enforcement" && seg[2] == "report_types" ->
            data.getAsJsonObject("reportContexts").get(seg[3])?.let { 200 to it } ?: (500 to error(4204, "no such report type"))
        path.startsWith("/enforcement/v1.0/reports/attachments") -> 200 to JsonObject().apply {
            addProperty("token_id", "attachment-" + (platform.reports.size + 1))
            add("upload_info", JsonObject().apply { addProperty("upload_url", url + "storage/v1.0/uploads") })
        }
        // Translation can't be done here: the text comes back as it was given.
        path.startsWith("/translation/") -> 200 to JsonObject().apply {
            body.entrySet().forEach { (k, v) -> if (k.startsWith("source_")) add(k.replace("source_", "translated_"), v) }
            add("request_id", body.get("request_id"))
            add("target_lang", body.get("target_lang"))
            body.get("users")?.let { add("users", it) }
            addProperty("status", "ok")
        }
        seg.size >= 4 && seg[0] == "storage" -> storage(method, seg[3], seg.getOrNull(5), body)
        path == "/device_auth/v1.0/my/devices" -> 200 to JsonObject().apply {
            add("devices", JsonArray().apply { platform.devices[user].orEmpty().forEach { add(it) } })
        }
        seg.size >= 5 && seg[0] == "device_auth" -> {
            val list = platform.devices.getOrPut(user) { mutableListOf() }
            val device = list.firstOrNull { it.get("device_id").asString == seg[4] }
                ?: JsonObject().apply { addProperty("device_id", seg[4]); addProperty("registered_at", LocalDate.now().toString()) }.also { list.add(it) }
            body.get("description")?.let { device.add("description", it) }
            200 to device
        }
        path == "/good_reviews/v2.0/reviews/me/status" -> 200 to JsonObject().apply { addProperty("can_write", user !in platform.reviewed) }
        path == "/good_reviews/v2.0/reviews" -> {
            platform.reviewed.add(user)
            200 to JsonObject().apply { addProperty("review_id", platform.reviewed.size.toString()) }
        }
        path.startsWith("/campaigns/") -> 200 to campaigns(data, query, url)
        path.startsWith("/scvlog/") -> {
            platform.logs.add(body)
            200 to JsonObject()
        }
        else -> 500 to error(404, "no such service call")
    }
}

private fun ApiStandIn.redeem(data: JsonObject, code: String, user: String): Pair<Int, JsonElement> {
    val coupon = coupon(data, code) ?: return 500 to error(8101, "no such coupon")
    val mine = platform.redeemed.getOrPut(user) { Collections.synchronizedList(mutableListOf()) }
    if (code in mine) return 500 to error(8102, "coupon already used")
    mine.add(code)
    return 200 to coupon
}

private fun coupon(data: JsonObject, code: String): JsonObject? =
    data.getAsJsonArray("coupons").map { it.asJsonObject }.firstOrNull { it.get("coupon_code").asString.equals(code, true) }

private fun ApiStandIn.todayReports(user: String): Int =
    platform.reports.count { it.get("reporter").asString == user && it.get("date").asString == LocalDate.now().toString() }

private fun ApiStandIn.pushTopics(method: String, topic: String?, body: JsonObject, query: Map<String, String>): Pair<Int, JsonElement> {
    val device = query["device_token"] ?: body.get("device_token")?.asString ?: return 500 to error(6501, "no device token")
    val topics = platform.topics.getOrPut(device) { Collections.synchronizedSet(linkedSetOf()) }
    when {
        topic != null && method == "DELETE" -> topics.remove(topic)
        topic != null -> topics.add(topic)
    }
    return 200 to JsonObject().apply {
        add("devices", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("device_token", device)
                add("topics", JsonArray().apply { topics.forEach { add(it) } })
            })
        })
    }
}

private fun ApiStandIn.storage(method: String, bucket: String?, obj: String?, body: JsonObject): Pair<Int, JsonElement> {
    val key = "$bucket/$obj"
    return when {
        obj == null -> 200 to JsonObject().apply {
            addProperty("bucket", bucket)
            add("objects", JsonArray().apply { platform.storage.keys.filter { it.startsWith("$bucket/") }.forEach { add(it.substringAfter('/')) } })
        }
        method == "DELETE" -> { platform.storage.remove(key); 200 to JsonObject() }
        method == "GET" -> platform.storage[key]?.let { 200 to JsonObject().apply { addProperty("object", obj); add("value", it) } }
            ?: (500 to error(7404, "no such object"))
        else -> { platform.storage[key] = body.get("value") ?: body; 200 to JsonObject().apply { addProperty("object", obj) } }
    }
}

private fun campaigns(data: JsonObject, query: Map<String, String>, server: String): JsonObject {
    val places = query["place"]?.split(',').orEmpty()
    val except = query["except"]?.split(',').orEmpty()
    return JsonObject().apply {
        add("display", data.get("campaignDisplay"))
        add("campaigns", JsonArray().apply {
            data.getAsJsonArray("campaigns").map { it.asJsonObject }
                .filter { (places.isEmpty() || it.get("place").asString in places) && it.get("id").asString !in except }
                // Picture paths are relative to this server, as the app's are.
                .map { c -> c.deepCopy().apply { getAsJsonObject("values").addProperty("rawImgUrl", server + c.getAsJsonObject("values").get("rawImgUrl").asString) } }
                .forEach { add(it) }
        })
    }
}

private fun page(all: JsonArray, key: String, pageIndex: Int, pageSize: Int): JsonObject = JsonObject().apply {
    add(key, JsonArray().apply { all.drop((pageIndex - 1).coerceAtLeast(0) * pageSize).take(pageSize).forEach { add(it) } })
    addProperty("total_count", all.size())
    addProperty("page_index", pageIndex)
}

private fun error(code: Int, description: String): JsonObject = JsonObject().apply {
    addProperty("error", code)
    addProperty("error_description", description)
}

/** The claims of the request's JWT ("JWT header.claims.signature"), or null for another scheme. */
private fun jwtClaims(authorization: String?): JsonObject? {
    val parts = authorization?.takeIf { it.startsWith("JWT ") }?.removePrefix("JWT ")?.split('.') ?: return null
    return parts.getOrNull(1)?.let { runCatching { JsonParser.parseString(String(Base64.getUrlDecoder().decode(it))).asJsonObject }.getOrNull() }
}
