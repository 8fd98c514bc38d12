/*
 * Part of the API stand-in (ApiStandIn.kt): the notice area's calls: the device's push registration and settings.
 */
package com.sybenex.android.buff.stub

import com.google.gson.JsonNull
import com.google.gson.JsonObject

/** POST /v2/push/register: the device's (sealed) token is kept; the answer carries no error. */
internal fun ApiStandIn.pushRegister(body: Map<String, String>, session: String?): JsonObject {
    account.pushToken = body["deviceToken"]
    account.pushError = body["errorMessage"]
    return ok(JsonObject().apply { add("error", JsonNull.INSTANCE) }, session)
}

/**
 * POST /v2/push/update: pushType and pushActive are paired lists ("1,3" with "1,0": events on,
 * night off); each pair is kept, and the answer tells what was turned on or off.
 */
internal fun ApiStandIn.pushUpdate(body: Map<String, String>, session: String?): JsonObject {
    val kinds = body["pushType"].orEmpty().split(',')
    val active = body["pushActive"].orEmpty().split(',')
    kinds.zip(active).forEach { (kind, on) -> account.pushSettings[kind] = on }
    val told = kinds.zip(active).joinToString(", ") { (kind, on) ->
        (when (kind) { "1" -> "이벤트"; "2" -> "관심 작품"; "3" -> "야간"; else -> "알림" }) +
            if (on == "1") " 알림을 받습니다." else " 알림을 받지 않습니다."
    }
    return ok(JsonObject().apply {
        add("message", JsonObject().apply {
            addProperty("main", told)
            addProperty("sub", java.time.LocalDate.now().toString())
        })
    }, session)
}
