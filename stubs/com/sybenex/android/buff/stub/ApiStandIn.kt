/*
 * Stand-in for the app's API server (not the real service): a small HTTP server on a free local
 * port for the host runs (the start command, tests). It answers the RetrofitService calls of the
 * start path in the app's envelope {error{code,message}, result, device, page}, computed from the
 * data file it is given (api_data.json beside this file) and from each request. The app reaches it
 * only through its stored API URL (UserPreference PREF_USER_BUFF_API_URL). It reads no header but
 * the User-Agent (the app sends its session sealed): whether the one device it serves is signed in
 * is its own state, the data's user "signedIn" or POST /stub/signin?on=1|0.
 * Maintenance: the data's "serviceCheck", or POST /stub/maintenance?on=1|0. The platform SDK's
 * sign-in calls (/sessions/, /oauth2/, /users/) are answered by SignInStandIn.kt.
 */
package com.sybenex.android.buff.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Collections

class ApiStandIn(private val dataFile: File) : AutoCloseable {

    internal val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** Each area's own data file beside the main one (api_data_<area>.json), or an empty object. */
    internal fun areaData(area: String): JsonObject =
        File(dataFile.parentFile, "api_data_$area.json").takeIf { it.exists() }
            ?.let { JsonParser.parseString(it.readText()).asJsonObject } ?: JsonObject()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request as "METHOD path?query", in arrival order. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Base URL of this server, as the app stores it. */
    val url: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    /** The data's user as the jobs change it (coins, orders, pins, blocks, status). */
    val account = StandInUser(data.getAsJsonObject("user"), areaData("buy"))

    /** The user's agreement, set by POST /v1/agreement. */
    @Volatile
    private var agreed: Boolean = data.getAsJsonObject("user").get("isAgreement").asBoolean

    @Volatile
    internal var signedIn: Boolean = data.getAsJsonObject("user").get("signedIn").asBoolean

    @Volatile
    private var serviceCheck: JsonElement = data.get("serviceCheck") ?: JsonNull.INSTANCE

    init {
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): ApiStandIn {
        server.start()
        return this
    }

    override fun close() {
        server.stop(0)
    }

    /** Turns maintenance on with the data's notice, or off. */
    fun setMaintenance(on: Boolean) {
        serviceCheck = if (on) data.get("maintenanceNotice") else JsonNull.INSTANCE
    }

    /** Signs the device in as the data's user (its session), or out. */
    fun setSignedIn(on: Boolean) {
        signedIn = on
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val query = parse(exchange.requestURI.rawQuery)
        val raw = exchange.requestBody.readBytes()
        val body = if (exchange.requestMethod == "POST" || exchange.requestMethod == "PUT") {
            parse(raw.toString(Charsets.UTF_8))
        } else emptyMap()
        requests.add(exchange.requestMethod + " " + exchange.requestURI)

        // The platform SDK's own services answer in their own shapes and status codes; pictures
        // and web pages are not JSON.
        if (signInRoutes(exchange, path, query, raw) || platformRoutes(exchange, path, query, raw) ||
            imageRoutes(exchange, path) || pageRoutes(exchange, path, query)) return

        val answer: JsonElement? = try {
            route(exchange, path, query, body) ?: StandInCall(exchange, path, query, body, raw,
                if (signedIn) user().get("session").asString else null).let { call ->
                homeRoutes(call) ?: seriesRoutes(call) ?: commentRoutes(call) ?: buyRoutes(call) ?: searchRoutes(call)
                    ?: myRoutes(call) ?: moreRoutes(call) ?: loginRoutes(call)
            }
        } catch (e: NumberFormatException) {
            envelope("400", "bad parameter", JsonNull.INSTANCE)
        }
        val bytes = (answer?.let { Gson().toJson(it) } ?: "{\"message\":\"not found\"}").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange, path: String, query: Map<String, String>, body: Map<String, String>): JsonElement? {
        val session = if (signedIn) user().get("session").asString else null
        val seg = path.trimStart('/').split('/')
        return when {
            path == "/stub/maintenance" -> {
                setMaintenance((query["on"] ?: body["on"]) == "1")
                envelope("100", null, JsonNull.INSTANCE)
            }
            path == "/stub/signin" -> {
                setSignedIn((query["on"] ?: body["on"]) == "1")
                envelope("100", null, JsonNull.INSTANCE)
            }
            // While maintenance is on, the app info carries the notice and every other call answers
            // the maintenance code the app maps to its service check.
            path == "/v1/info/app" -> ok(appInfo(exchange, session), session)
            // The error-message data as it is, without the envelope: code to {type, message}.
            path == "/data/errorMessage" -> areaData("error_message")
            !serviceCheck.isJsonNull -> envelope("100020", "service check", JsonNull.INSTANCE)
            path == "/v1/info/config/aos" -> ok(apiConfig(exchange), session)
            path == "/v1/user/info" -> if (session != null) ok(userInfo(), session) else envelope("200001", "not logged in", JsonNull.INSTANCE)
            path == "/v1/coin/info" -> ok(coinInfo(session), session)
            path == "/v1/coin/having" -> ok(coinHaving(session), session)
            path == "/v1/agreement" && exchange.requestMethod == "POST" -> {
                if (session == null) return envelope("200001", "not logged in", JsonNull.INSTANCE)
                agreed = true
                ok(JsonObject().apply {
                    addProperty("isFirstPayment", user().get("isFirstPayment").asBoolean)
                    add("popup", JsonNull.INSTANCE)
                }, session)
            }
            path == "/v2/push/register" -> pushRegister(body, session)
            // The answer tells which push kinds were turned on or off, as the request set them.
            path == "/v2/push/update" -> pushUpdate(body, session)
            seg.size == 3 && seg[0] == "v1" && seg[1] == "banner" -> ok(banners(seg[2], query), session)
            seg.size == 3 && seg[0] == "v2" && seg[1] == "main" -> ok(mainContents(seg[2]), session)
            path == "/v1/series/info" -> ok(simpleSeries(query), session)
            // Notices of the asked type, each with its type as {code, name}.
            path == "/v1/notices" -> paged(JsonArray().apply {
                data.getAsJsonArray("notices").map { it.asJsonObject }
                    .filter { query["noticeType"] == null || it.get("noticeType").asString == query["noticeType"] }
                    .forEach { add(notice(it)) }
            }, query, session)
            seg.size == 3 && seg[0] == "v1" && seg[1] == "notices" ->
                data.getAsJsonArray("notices").firstOrNull { it.asJsonObject.get("idx").asString == seg[2] }
                    ?.let { ok(notice(it.asJsonObject), session) } ?: envelope("300001", "no such notice", JsonNull.INSTANCE)
            // Logs the app sends on its way: accepted and counted in requests.
            path.startsWith("/v1/mq/") || path == "/v1/log/app" || path.startsWith("/v2/push/statistics") ->
                ok(JsonObject(), session)
            else -> null
        }
    }

    internal fun user(): JsonObject = data.getAsJsonObject("user")

    private fun notice(n: JsonObject): JsonObject = n.deepCopy().apply {
        val code = n.get("noticeType").asInt
        add("noticeType", enumType(code, if (code == 1) "service" else "series"))
    }

    internal fun ok(result: JsonElement, session: String?): JsonObject =
        envelope("100", null, result).apply {
            add("device", JsonObject().apply {
                if (session != null) addProperty("session", session) else add("session", JsonNull.INSTANCE)
                addProperty("sessionRefresh", false)
            })
        }

    internal fun envelope(code: String, message: String?, result: JsonElement): JsonObject = JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            if (message != null) addProperty("message", message) else add("message", JsonNull.INSTANCE)
        })
        add("result", result)
    }

    internal fun paged(all: JsonArray, query: Map<String, String>, session: String?): JsonObject {
        val offset = query["offset"]?.toInt() ?: 0
        val limit = query["limit"]?.toInt() ?: all.size()
        val page = JsonArray().apply { all.drop(offset).take(limit).forEach { add(it) } }
        return ok(page, session).apply {
            add("page", JsonObject().apply {
                addProperty("offset", offset)
                addProperty("limit", limit)
                addProperty("totalCount", all.size())
            })
        }
    }

    /** The app version the request's User-Agent carries ("...(app_version/x.y.z;..."). */
    internal fun appVersion(exchange: HttpExchange): String =
        Regex("app_version/([^;)]+)").find(exchange.requestHeaders.getFirst("User-Agent") ?: "")?.groupValues?.get(1) ?: ""

    private fun apiConfig(exchange: HttpExchange): JsonObject = JsonObject().apply {
        // The running version is told to keep this server as its API.
        addProperty("checkBufftoonApiUrl", url)
        addProperty("checkAppVersion", appVersion(exchange))
        addProperty("checkBufftoonAppVersion", appVersion(exchange))
    }

    private fun appInfo(exchange: HttpExchange, session: String?): JsonObject = JsonObject().apply {
        addProperty("webCacheVersion", "1")
        add("serviceCheck", serviceCheck)
        add("billingCheck", areaData("buy").get("billingCheck") ?: JsonNull.INSTANCE)
        add("config", JsonObject().apply {
            addProperty("appId", "buff-standin")
            // The SDK's HTTP client and web pages also point at this server.
            addProperty("apiUrl", url.trimEnd('/'))
            addProperty("playncLoginApiUrl", url.trimEnd('/'))
            addProperty("playncLoginWebUrl", url.trimEnd('/'))
            addProperty("thirdpartyAuthWebUrl", url.trimEnd('/'))
            // The app's web pages live under this server; the config's page paths start with "/".
            addProperty("homeUrl", url.trimEnd('/'))
            add("urlCheckString", JsonObject().apply { addProperty("homeUrl", url.trimEnd('/')) })
            listOf("eventsUrl" to "/events", "chargeUrl" to "/charge", "contestsUrl" to "/contests",
                "bizInfoUrl" to "/business", "policyTermsUrl" to "/policy/terms",
                "freeChargeUrl" to "/freecharge", "serviceNoticeUrl" to "/notice", "faqUrl" to "/faq",
                "contactUrl" to "/contact", "aboutUrl" to "/about", "eventPolicyUrl" to "/policy/event")
                .forEach { (key, page) -> addProperty(key, page) }
            // A whole address, as the my tab and the SDK's sign-up open it.
            addProperty("signUpPolicyUrl", url + "policy/signup")
            // The help centre's inquiry, operation-policy and licence pages, opened as they are.
            addProperty("oneOnOneInquiryUrl", url + "inquiry")
            addProperty("operationUrl", url + "policy/operation")
            addProperty("openSourceLicenseUrl", url + "policy/opensource")
            // The error-message data the app fetches for a code it has no text for.
            addProperty("errorMessageV2DataUrl", url + "data/errorMessage")
            // The app's home: it puts page paths ("/events/1") after it.
            addProperty("bufftoonUrl", url.trimEnd('/'))
            // Its pages that open inside the app's web view.
            addProperty("bufftoonWebViewPaths", "/events")
            addProperty("termsUrlV6", url + "terms")
            addProperty("privacyUrl", url + "privacy")
            addProperty("lastVersionName", appVersion(exchange))
            addProperty("signature", "standin")
            addProperty("homeRefreshInterval", 600)
            // the push-consent popup's picture, relative to the CDN base like every image path
            addProperty("pushSettingPopupContentsImageUrl", "img/popup/push")
            // the first-payment sheet's picture (BaseActivity's check after the agreement)
            addProperty("firstPaymentPopupImageUrl", "img/popup/firstPayment")
            // the welcome popup's picture after the push consent, from the data
            add("welcomePopupImageUrl", data.get("welcomePopupImageUrl"))
            add("loginProvider", JsonObject().apply {
                addProperty("google", true)
                // The SDK's own sign-in page (SignInStandIn.kt) by e-mail or phone.
                addProperty("np_email", true)
                addProperty("np_phone", true)
            })
        })
        // BFUtils.getCDNUrl adds the "/" itself
        addProperty("cdnDomain", url.trimEnd('/'))
        addProperty("isLogin", if (session != null) "Y" else "N")
        if (session != null) addProperty("userName", user().get("userName").asString) else add("userName", JsonNull.INSTANCE)
        addProperty("isAgreement", session != null && agreed)
        add("dailyEventCoinPopupInfo", JsonNull.INSTANCE)
    }

    private fun userInfo(): JsonObject = user().let { u ->
        JsonObject().apply {
            addProperty("isLogin", true)
            addProperty("userIdx", u.get("userIdx").asString)
            addProperty("userId", u.get("userId").asString)
            addProperty("userName", u.get("userName").asString)
            addProperty("loginName", u.get("userId").asString)
            addProperty("isAgreement", agreed)
            addProperty("isSelfCert", false)
            add("buffUserStatus", JsonObject().apply { addProperty("code", account.statusCode); more.secessionDt?.let { addProperty("secessionDt", it) } })
        }
    }

    private fun coinInfo(session: String?): JsonObject = JsonObject().apply {
        // Only a signed-in user can be owed the first-payment bonus.
        addProperty("isFirstPayment", session != null && user().get("isFirstPayment").asBoolean)
        addProperty("remainTime24First", if (session != null) user().get("remainTime24First").asInt else 0)
    }

    internal fun coinHaving(session: String?): JsonArray = JsonArray().apply {
        if (session != null) account.coins.forEach { (id, balance) ->
            add(JsonObject().apply {
                addProperty("balance", balance.toString())
                addProperty("currencyGroupId", if (id.toInt() >= 92) "bonus" else if (id.toInt() % 2 == 1) "paid" else "event")
                addProperty("currencyId", id)
                addProperty("currencyIdName", id)
            })
        }
    }

    internal fun series(type: String?): List<JsonObject> =
        data.getAsJsonArray("series").map { it.asJsonObject }.filter { type == null || it.get("type").asString == type }

    private fun banners(place: String, query: Map<String, String>): JsonObject {
        val seriesIdx = query["seriesIdx"]?.toInt() ?: 0
        val items = (data.getAsJsonArray("banners") + (areaData("home").getAsJsonArray("banners") ?: JsonArray()))
            .map { it.asJsonObject }.filter { it.get("place").asString == place }
            // A series page gets only the banners that name it.
            .filter { seriesIdx == 0 || (!it.get("seriesIdx").isJsonNull && it.get("seriesIdx").asInt == seriesIdx) }
        return JsonObject().apply {
            addProperty("title", place)
            add("banner", JsonArray().apply { items.forEach { add(bannerItem(it)) } })
        }
    }

    private fun bannerItem(b: JsonObject): JsonObject = JsonObject().apply {
        val ref = b.get("seriesIdx")
        addProperty("idx", b.get("idx").asInt)
        addProperty("title", b.get("title").asString)
        addProperty("imageUrl", "img/banner/" + b.get("idx").asInt)
        addProperty("imageUrlMobile", "img/banner/" + b.get("idx").asInt + "/mobile")
        addProperty("linkUrl", if (ref.isJsonNull) url + "event/" + b.get("idx").asInt else "bufftoon://series/" + ref.asInt)
        addProperty("description", b.get("description").asString)
        add("linkMoveType", enumType(if (ref.isJsonNull) 2 else 1, if (ref.isJsonNull) "web" else "series"))
        if (ref.isJsonNull) add("referenceIdx", JsonNull.INSTANCE) else addProperty("referenceIdx", ref.asInt)
        // The platforms a banner is for (0 all, 1 iOS, 3 Android); the app keeps those for 0 or 3.
        b.getAsJsonArray("platformTypes")?.let { types ->
            add("platformTypes", JsonArray().apply { types.forEach { add(enumType(it.asInt, listOf("all", "ios", "web", "aos")[it.asInt])) } })
        }
    }

    internal fun enumType(code: Int, name: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("name", name)
    }

    /** Home of one contents type: its banners, then sections drawn from its series. */
    private fun mainContents(type: String): JsonObject {
        val all = series(type)
        val today = LocalDate.now().dayOfWeek
        // The reading-history section (3) comes empty: the app fills it from its own reads.
        val sections = listOf(
            Triple(3, "이어보기", emptyList()),
            // 미리보기 (2): the first episode of the top-ranked series, opened in the previewer.
            Triple(2, "첫 화 미리보기", all.sortedBy { it.get("rank").asInt }.take(5)),
            // Webtoons show today's updates (12), novels the latest updated (13).
            if (type == "webtoon") Triple(12, "오늘 업데이트", all.filter { weekday(it) == today })
            else Triple(13, "최근 업데이트", all.sortedBy { (today.value - weekday(it).value + 7) % 7 }),
            Triple(14, "실시간 랭킹", all.sortedBy { it.get("rank").asInt }),
            Triple(8, "기다리면 무료", all.filter { it.get("isWaitFree").asBoolean }),
            Triple(5, "오리지널", all.filter { it.get("isOriginal").asBoolean }),
            Triple(7, "신작", all.sortedByDescending { it.get("seriesIdx").asInt }),
            Triple(11, "할인 중", all.filter { it.get("discountRate").asInt > 0 })
        ).filter { it.first == 3 || it.third.isNotEmpty() }
        return JsonObject().apply {
            add("banners", JsonArray().apply {
                data.getAsJsonArray("banners").map { it.asJsonObject }
                    .filter { it.get("place").asString == "main" && it.get("type").asString == type }
                    .forEachIndexed { i, b ->
                        add(JsonObject().apply {
                            addProperty("displayOrder", i + 1)
                            addProperty("mainItemIdx", b.get("idx").asInt)
                            addProperty("itemTitle", b.get("title").asString)
                            addProperty("seriesTitle", all.firstOrNull { s -> s.get("seriesIdx").asInt == b.get("seriesIdx").asInt }?.get("title")?.asString ?: "")
                            // Image paths are relative: the app puts its CDN base (cdnDomain + "/") before them.
                            addProperty("imagePath", "img/banner/" + b.get("idx").asInt)
                            addProperty("titleImagePath", "img/banner/" + b.get("idx").asInt + "/title")
                            addProperty("description", b.get("description").asString)
                            add("badgeCode", JsonArray())
                            add("fullBanner", JsonObject().apply {
                                addProperty("backgroundImage", "img/banner/" + b.get("idx").asInt + "/background")
                                add("objImagePath", JsonArray())
                                addProperty("gradationImage", "img/banner/" + b.get("idx").asInt + "/gradation")
                            })
                            add("linkMoveType", enumType(1, "series"))
                            addProperty("referenceIdx", b.get("seriesIdx").asInt)
                        })
                    }
            })
            add("contents", JsonArray().apply {
                sections.forEachIndexed { i, (code, title, list) ->
                    add(JsonObject().apply {
                        addProperty("mainIdx", code * 100 + i)
                        addProperty("displayOrder", i + 1)
                        addProperty("title", title)
                        add("mainArea", enumType(if (type == "webtoon") 1 else 2, type))
                        add("mainType", enumType(code, title))
                        add("itemList", JsonArray().apply {
                            list.forEachIndexed { n, s -> add(mainItem(s, n + 1)) }
                        })
                    })
                }
            })
            add("popup", JsonNull.INSTANCE)
        }
    }

    private fun mainItem(s: JsonObject, order: Int): JsonObject = JsonObject().apply {
        val idx = s.get("seriesIdx").asInt
        addProperty("displayOrder", order)
        addProperty("rank", s.get("rank").asInt)
        addProperty("seriesIdx", idx)
        addProperty("isWaitFree", s.get("isWaitFree").asBoolean)
        addProperty("seriesTitle", s.get("title").asString)
        addProperty("itemTitle", s.get("title").asString)
        firstEpisode(idx)?.let { addProperty("episodeIdx", it) }
        addProperty("imagePath", "img/series/$idx")
        addProperty("coverImgPath", "img/series/$idx/cover")
        addProperty("listImagePath", "img/series/$idx/list")
        addProperty("description", s.get("author").asString)
        addProperty("isTodayUpdate", weekday(s) == LocalDate.now().dayOfWeek)
        addProperty("saleDiscountRateMax", s.get("discountRate").asInt)
        add("genres", JsonArray().apply {
            add(JsonObject().apply { addProperty("idx", idx); addProperty("title", s.get("genre").asString) })
        })
        add("talents", JsonArray())
    }

    private fun simpleSeries(query: Map<String, String>): JsonArray {
        val wanted = (query["seriesIdxs"] ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }
        return JsonArray().apply {
            series(null).filter { it.get("seriesIdx").asInt in wanted }.forEach { s ->
                add(JsonObject().apply {
                    addProperty("seriesIdx", s.get("seriesIdx").asInt)
                    addProperty("title", s.get("title").asString)
                    addProperty("coverImgPath", "img/series/" + s.get("seriesIdx").asInt + "/cover")
                    addProperty("isTodayUpdate", weekday(s) == LocalDate.now().dayOfWeek)
                })
            }
        }
    }

    internal fun firstEpisode(seriesIdx: Int): Int? = data.getAsJsonArray("episodes").map { it.asJsonObject }
        .filter { it.get("seriesIdx").asInt == seriesIdx }.minByOrNull { it.get("no").asInt }?.get("episodeIdx")?.asInt

    internal fun weekday(s: JsonObject): DayOfWeek =
        DayOfWeek.values().first { it.name.startsWith(s.get("weekday").asString.uppercase()) }

    private fun parse(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.contains('=') }?.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
}
