/*
 * Stores a table of message entries keyed by code strings, plus a version string, as text values
 * under one preference name through BFPreferenceUtil. The table is saved as raw JSON text. It is
 * read back whole as a JsonObject, or, in deleteCustomizeMessage, as a map that is edited and
 * written back in full. A separate built-in table, parsed from a literal, gives a local copy that
 * never touches storage. Most methods require a non-null Context and throw without one, while both
 * clear methods quietly do nothing for null. There is no caching, so each read goes back to
 * storage.
 */
package com.sybenex.android.buff.model.preference

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * A stateless singleton: it holds no fields besides the constants, so every call reads or writes
 * storage directly and calls need no particular order.
 */
object CustomizeMessagePreference {
    /**
     * Passed as the preference name in every storage call here, so the table and the version live
     * side by side, while each clear method removes only its own key.
     */
    private const val USER_PREF_NAME = "com.sybenex.android.buff.config.CustomizeMessagePreference"
    /**
     * Key for the JSON text of the whole table; the save, get, delete and clear methods for the
     * table all use it, so a save replaces any earlier table in full.
     */
    private const val PREF_USER_CUSTOMIZE_MESSAGE_LIST = "PREF_USER_CUSTOMIZE_MESSAGE_LIST"
    /**
     * Key for the version string; both the "Current" setter/getter pair and the plain pair use it,
     * so the two pairs read and write one value.
     */
    private const val PREF_USER_CUSTOMIZE_MESSAGE_VERSION = "PREF_USER_CUSTOMIZE_MESSAGE_VERSION"
    const val DEFAULT_CUSTOMIZE_MESSAGE_VERSION: String = "8"

    /**
     * Stores the text as given without parsing it. Malformed JSON is saved too, and only shows up
     * later as null from getCustomizeMessage or as an exception from deleteCustomizeMessage.
     */
    fun saveCustomizeMessage(context: Context?, data: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST, data)
    }

    /**
     * Returns null when nothing is stored or when the text cannot become a JSON object. Both a
     * syntax error and valid JSON that is not an object are caught: stored text [1,2] parses, but
     * asJsonObject then throws IllegalStateException, which the catch turns into null.
     */
    fun getCustomizeMessage(context: Context?): JsonObject? {
        // The non-null assertion throws NullPointerException for a null context before anything is
        // read.
        val str = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST)
        val parser = JsonParser()
        // A null stored string skips parsing entirely and yields null without entering the try
        // block.
        return str?.let {
            try {
                parser.parse(str).asJsonObject
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Removes only the table; the version key stays, so a stored version can outlive its table
     * until clearCustomizeMessageVersion runs.
     */
    fun clearCustomizeMessage(context: Context?) {
        context?.let {
            BFPreferenceUtil.deleteKeyPreference(it, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST)
        }
    }

    /**
     * Reads the stored list as a map of JSON values, removes one entry and writes the whole map
     * back. Gson returns null for a missing stored string, so nothing is written and null is
     * returned. Parse errors are not caught here and reach the caller.
     */
    fun deleteCustomizeMessage(context: Context?, key: String?): HashMap<String, String>? {
        // Unlike the clear methods, a null context throws here instead of being ignored.
        val mStringMapStr = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST)
        val messageMap =
            Gson().fromJson<HashMap<String, JsonElement>>(mStringMapStr, object : TypeToken<HashMap<String?, JsonElement?>?>() {}.type)
        messageMap?.let {
            // A null key skips the write, but the parsed map is still returned, converted as
            // below. A key that is absent leaves the map as it was, yet the map is still written
            // back.
            key?.let {
                messageMap.remove(key)
                // The whole remaining map is serialized again and replaces the stored text. Gson
                // writes compact JSON by default, so whitespace in the saved text can change even
                // when no entry was removed.
                val ReJson: String = Gson().toJson(messageMap)
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST, ReJson)
            }
        }
        // Returns the map that was just written, already without the removed key, with each value
        // as text.
        return messageMap?.mapValuesTo(HashMap()) {
            // Primitives become their plain value and anything else becomes JSON text. For stored
            // {"100":{"type":0,"message":"Success"},"x":"hi"}, "100" maps to the text
            // {"type":0,"message":"Success"} and "x" maps to hi without quotes.
            if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()
        }
    }

    /**
     * Parses a fixed literal on every call, so each caller gets its own JsonObject and can modify
     * it without affecting later calls or stored data. Each key is a numeric code string mapped to
     * an object with an integer "type". Most entries also carry "message", but 1700008 and 1900003
     * carry only "type", so a get("message") on those returns null.
     */
    fun getLocalCustomizeMessage(): JsonObject {
        // In the literal, "\\n" puts a backslash-n escape into the JSON text, which the parser
        // turns into a line break inside the message string. The "\n" ending each source line is
        // only whitespace between members. Nothing catches a parse error, so a syntax slip in the
        // literal would throw on every call.
        return JsonParser().parse(
            "{\n" +
                    "\"100\": {\"type\": 0,\"message\": \"Success\"},\n" +
                    "    \"100001\": {\"type\": 2,\"message\": \"페이지를 찾을 수 없습니다.\"},\n" +
                    "    \"100002\": {\"type\": 1,\"message\": \"Server Unknown\"},\n" +
                    "    \"100003\": {\"type\": 1,\"message\": \"Method Not Allowd\"},\n" +
                    "    \"100004\": {\"type\": 1,\"message\": \"Bad Request\"},\n" +
                    "    \"100005\": {\"type\": 1,\"message\": \"Missing Parameters\"},\n" +
                    "    \"100006\": {\"type\": 1,\"message\": \"잘못된 요청입니다.\"},\n" +
                    "    \"100007\": {\"type\": 1,\"message\": \"Access Denied\"},\n" +
                    "    \"100008\": {\"type\": 2,\"message\": \"로그인이 필요합니다.\"},\n" +
                    "    \"100009\": {\"type\": 2,\"message\": \"File Upload Failed\"},\n" +
                    "    \"100010\": {\"type\": 2,\"message\": \"File Download Failed\"},\n" +
                    "    \"100011\": {\"type\": 2,\"message\": \"File Size Exceeded\"},\n" +
                    "    \"100012\": {\"type\": 1,\"message\": \"crypt failed\"},\n" +
                    "    \"100013\": {\"type\": 2,\"message\": \"send email failed\"},\n" +
                    "    \"100014\": {\"type\": 2,\"message\": \"db insert failed\"},\n" +
                    "    \"100015\": {\"type\": 2,\"message\": \"db update failed\"},\n" +
                    "    \"100016\": {\"type\": 2,\"message\": \"db delete failed\"},\n" +
                    "    \"100017\": {\"type\": 1,\"message\": \"http connection failed\"},\n" +
                    "    \"100018\": {\"type\": 2,\"message\": \"실명 인증이 필요합니다.\"},\n" +
                    "    \"100019\": {\"type\": 2,\"message\": \"로그인 세션이 만료되었습니다.\"},\n" +
                    "    \"100021\": {\"type\": 2,\"message\": \"결제점검 중입니다\"},\n" +
                    "    \"200002\": {\"type\": 2,\"message\": \"AUTHN_TOKEN_FAILED\"},\n" +
                    "    \"200003\": {\"type\": 2,\"message\": \"BAN_USER\"},\n" +
                    "    \"200004\": {\"type\": 2,\"message\": \"CHECK_SESSION_FAILED\"},\n" +
                    "    \"200005\": {\"type\": 2,\"message\": \"LOGOUT_FAILED\"},\n" +
                    "    \"200006\": {\"type\": 2,\"message\": \"로그인이 필요합니다.\"},\n" +
                    "    \"200007\": {\"type\": 2,\"message\": \"LOGIN_FAILED\"},\n" +
                    "    \"200008\": {\"type\": 2,\"message\": \"LOGIN_REFRESH_FAILED\"},\n" +
                    "    \"200009\": {\"type\": 2,\"message\": \"AUTHENTICATION_TOKEN_FAILED\"},\n" +
                    "    \"200010\": {\"type\": 2,\"message\": \"존재하지 않는 사용자입니다.\"},\n" +
                    "    \"200011\": {\"type\": 2,\"message\": \"이미 약관에 동의하셨습니다.\"},\n" +
                    "    \"300002\": {\"type\": 2,\"message\": \"Empty Contents\"},\n" +
                    "    \"300003\": {\"type\": 2,\"message\": \"Empty new series\"},\n" +
                    "    \"300004\": {\"type\": 0,\"message\": \"Not Ordered Episode Contents\"},\n" +
                    "    \"300007\": {\"type\": 2,\"message\": \"Invalid Episode score\"},\n" +
                    "    \"300008\": {\"type\": 2,\"message\": \"Already Episode score set\"},\n" +
                    "    \"300009\": {\"type\": 2,\"message\": \"requiring login contents\"},\n" +
                    "    \"500001\": {\"type\": 2,\"message\": \"Invalid parameters\"},\n" +
                    "    \"500002\": {\"type\": 2,\"message\": \"존재하지 않는 이벤트 입니다.\"},\n" +
                    "    \"500003\": {\"type\": 2,\"message\": \"종료된 이벤트 입니다.\"},\n" +
                    "    \"700001\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"800001\": {\"type\": 2,\"message\": \"comment not exist\"},\n" +
                    "    \"800006\": {\"type\": 2,\"message\": \"comment writter access denied\"},\n" +
                    "    \"800007\": {\"type\": 2,\"message\": \"comment contents empty\"},\n" +
                    "    \"800008\": {\"type\": 2,\"message\": \"comment contents over length\"},\n" +
                    "    \"800009\": {\"type\": 2,\"message\": \"comment abusing time\"},\n" +
                    "    \"800010\": {\"type\": 2,\"message\": \"comment is the same with lastest\"},\n" +
                    "    \"1100001\": {\"type\": 2,\"message\": \"push auth token error\"},\n" +
                    "    \"1100002\": {\"type\": 2,\"message\": \"register error\"},\n" +
                    "    \"1100003\": {\"type\": 2,\"message\": \"update error\"},\n" +
                    "    \"1100004\": {\"type\": 2,\"message\": \"device type error\"},\n" +
                    "    \"1100005\": {\"type\": 2,\"message\": \"push type error\"},\n" +
                    "    \"1100006\": {\"type\": 2,\"message\": \"push active error\"},\n" +
                    "    \"1200001\": {\"type\": 2,\"message\": \"coin balance inquiry i/f error\"},\n" +
                    "    \"1200002\": {\"type\": 2,\"message\": \"coin balance shortage\"},\n" +
                    "    \"1200003\": {\"type\": 2,\"message\": \"invalid order type\"}, \n" +
                    "    \"1200004\": {\"type\": 2,\"message\": \"invalid episodeIdx\"},\n" +
                    "    \"1200005\": {\"type\": 2,\"message\": \"impossible order episode\"},\n" +
                    "    \"1200006\": {\"type\": 2,\"message\": \"impossible order series\"},\n" +
                    "    \"1200007\": {\"type\": 2,\"message\": \"not orderable user status\"},\n" +
                    "    \"1200008\": {\"type\": 2,\"message\": \"already useable episode\"},\n" +
                    "    \"1200009\": {\"type\": 2,\"message\": \"use coin i/f error\"},\n" +
                    "    \"1200010\": {\"type\": 2,\"message\": \"deposit per withdrawal i/f error\"},\n" +
                    "    \"1200011\": {\"type\": 2,\"message\": \"not waitfree ticket series\"},\n" +
                    "    \"1200012\": {\"type\": 2,\"message\": \"unable to use episode\"},\n" +
                    "    \"1200013\": {\"type\": 2,\"message\": \"보유하고 있는 시간 모아 무료 이용권이 부족합니다.\"},\n" +
                    "    \"1200014\": {\"type\": 2,\"message\": \"이용권이 부족합니다.\\n다시 선택해주세요.\"},\n" +
                    "    \"1300001\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1300002\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1300003\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1300004\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1300005\": {\"type\": 2,\"message\": \"알 수 없는 오류가  발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1300006\": {\"type\": 2,\"message\": \"계좌인증에 실패하였습니다. \\n 잘못된 계좌번호이니 \\n 선택하신 은행과 계좌번호를 다시 확인해 주세요.\"},\n" +
                    "    \"1300007\": {\"type\": 2,\"message\": \"환불에 실패하였습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1300008\": {\"type\": 2,\"message\": \"잘못된 계좌번호입니다.\\n 선택하신 은행과 계좌번호를 다시 확인해 주세요.\"},\n" +
                    "    \"1300009\": {\"type\": 2,\"message\": \"환불에 실패하였습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1300010\": {\"type\": 2,\"message\": \"환불에 실패하였습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1300011\": {\"type\": 2,\"message\": \"고객님은 현재 통합제재 상태로 환불이 불가능합니다.\\n 자세한 사항은 고객센터로 문의하십시오.\"},\n" +
                    "    \"1300012\": {\"type\": 2,\"message\": \"계좌인증에 실패하였습니다. \\n 입력하신 계좌번호와 예금주명이 일치하지 않습니다. \\n 계좌번호를 다시 확인해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1400001\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400002\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400003\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400004\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400005\": {\"type\": 2,\"message\": \"해당 카드사는 결제 한도가 5만원으로 제한되어 있습니다. \\n 충전금액 선택 화면으로 돌아가시겠습니까?\"},\n" +
                    "    \"1400006\": {\"type\": 2,\"message\": \"해당 카드사는 결제 한도가 5만원으로 제한되어 있습니다. \\n 충전금액 선택 화면으로 돌아가시겠습니까?\"},\n" +
                    "    \"1400012\": {\"type\": 2,\"message\": \"고객님은 현재 통합제재 상태로 충전이 불가능합니다. \\n 자세한 사항은 고객센터로 문의하시길 바랍니다.\"},\n" +
                    "    \"1400013\": {\"type\": 2,\"message\": \"고객님은 현재 통합제재 상태로 충전이 불가능합니다. \\n 자세한 사항은 고객센터로 문의하시길 바랍니다.\"},\n" +
                    "    \"1400015\": {\"type\": 2,\"message\": \"이메일 조회에 실패하였습니다. \\n 결제내역 발송을 위해 메일주소를 입력해주세요.\"},\n" +
                    "    \"1400016\": {\"type\": 2,\"message\": \"이메일 적용에 실패하였습니다. \\n 잠시 후 다시 시도해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1400017\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400018\": {\"type\": 2,\"message\": \"고객님은 19세 미만으로 \\n 보호자 동의 후 결제할 수 있습니다.\"},\n" +
                    "    \"1400020\": {\"type\": 2,\"message\": \"임시 제한된 계정입니다. \\n 본인확인 후 이용해 주세요.\"},\n" +
                    "    \"1400021\": {\"type\": 2,\"message\": \"고객님의 계정은 결제 도용으로 통합계정 영구 이용제한 (당사가 제공하는 모든 게임서비스 이용이 영구제한) 됩니다. \\n\\n 보다 자세한 사항은 당사의 공식 홈페이지 [(company.example)] 고객 센터의 고객지원이나 전화 상담(0000-0000)을 통해 확인해주시기 바랍니다.\"},\n" +
                    "    \"1400022\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1400023\": {\"type\": 2,\"message\": \"첫 결제 대상자가 아닙니다. \\n 충전금액 선택 화면으로 돌아가시겠습니까?\"},\n" +
                    "    \"1400024\": {\"type\": 2,\"message\": \"시간 초과로 구매하실 수 없습니다. \\n 충전금액 선택 화면으로 돌아가시겠습니까?\"},\n" +
                    "    \"1400025\": {\"type\": 2,\"message\": \"더 이상 구매하실 수 없습니다\"},\n" +
                    "    \"1400027\": {\"type\": 2,\"message\": \"시크릿 혜택 상품을 이미 구매하였습니다. \\n 충전금액 선택 화면으로 돌아가시겠습니까?\"},\n" +
                    "    \"1400028\": {\"type\": 2,\"message\": \"이벤트가 종료되어 더 이상 구매하실 수 없습니다.\"},\n" +
                    "    \"1400029\": {\"type\": 2,\"message\": \"등록된 NCPAY 간편결제수단 조회에 실패하였습니다. \\n 잠시 후 다시 시도해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1400030\": {\"type\": 2,\"message\": \"등록된 NCPAY 간편결제수단 삭제에 실패하였습니다. \\n 잠시 후 다시 시도해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"},\n" +
                    "    \"1600001\": {\"type\": 0,\"message\": \"열람할 수 없는 작품입니다.\"},\n" +
                    "    \"1600002\": {\"type\": 0,\"message\": \"모아무 티켓을 사용할 수 없는 작품입니다.\"},\n" +
                    "    \"1600003\": {\"type\": 2,\"message\": \"발급이 종료된 이용권입니다.\"},\n" +
                    "    \"1600005\": {\"type\": 2,\"message\": \"해당 플랫폼에서 이용권을 받을 수 없습니다. \\n 자세한 사항은 고객센터로 문의하시길 바랍니다.\"},\n" +
                    "    \"1600006\": {\"type\": 2,\"message\": \"이용권 발급이 마감되었습니다.\"},\n" +
                    "    \"1600007\": {\"type\": 2,\"message\": \"이미 받은 이용권입니다.\"},\n" +
                    "    \"1600008\": {\"type\": 2,\"message\": \"발급받으려는 작품과 등록된 이용권의 작품이 일치하지 않습니다.\"},\n" +
                    "    \"1600009\": {\"type\": 0,\"message\": \"무료화차는 구매할 수 없습니다.\"},\n" +
                    "    \"1600010\": {\"type\": 2,\"message\": \"신규 가입 한정 이용권 지급 시간이 초과되었네요.\\n버프박스에서 매일매일 이용권을 받을 수 있어요!\"},\n" +
                    "    \"1600012\": {\"type\": 2,\"message\": \"해당 디바이스에서\\n이미 받은 이용권입니다.\"},\n" +
                    "    \"1700001\": {\"type\": 2,\"message\": \"유효하지 않은 쿠폰입니다. \\n 쿠폰번호를 확인해주세요.\"},\n" +
                    "    \"1700002\": {\"type\": 2,\"message\": \"사용할 수 없는 쿠폰입니다. \\n 쿠폰번호를 확인해주세요.\"},\n" +
                    "    \"1700003\": {\"type\": 2,\"message\": \"쿠폰 교환 기간을 확인해주세요.\"},\n" +
                    "    \"1700004\": {\"type\": 3,\"message\": \"\"},\n" +
                    "    \"1700005\": {\"type\": 2,\"message\": \"이미 사용된 쿠폰입니다. \\n 관련 문의 사항은 고객지원을 통해 문의하여 주시기 바랍니다.\"},\n" +
                    "    \"1700006\": {\"type\": 2,\"message\": \"iOS앱에서는 쿠폰 등록이 불가합니다. \\n 웹 또는 모바일웹에서 쿠폰 등록을 진행해주세요.\"},\n" +
                    "    \"1700007\": {\"type\": 2,\"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"},\n" +
                    "    \"1700008\": {\"type\": 3},\n" +
                    "    \"1900000\": {\"type\": 2,\"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"},\n" +
                    "    \"1900001\": {\"type\": 2,\"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"},\n" +
                    "    \"1900002\": {\"type\": 2,\"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"},\n" +
                    "    \"1900003\": {\"type\": 3},\n" +
                    "    \"9999999\": {\"type\": 2,\"message\": \"error\"}\n" +
                    "}"
        ).asJsonObject
    }

    /**
     * Writes the same key as setCustomizeMessageVersion, so the two setters are interchangeable
     * and a value set by either is returned by both getters.
     */
    fun setCurrentCustomizeMessageVersion(context: Context?, version: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION, version)
    }

    /**
     * Reads the key shared with getCustomizeMessageVersion. Whatever BFPreferenceUtil returns for
     * a missing key is passed through unchanged, and a null context throws before the read.
     */
    fun getCurrentCustomizeMessageVersion(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION)
    }

    /**
     * Same name and key as setCurrentCustomizeMessageVersion, so whichever setter is called last
     * determines what both getters return.
     */
    fun setCustomizeMessageVersion(context: Context?, version: String?) {
        BFPreferenceUtil.putStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION, version)
    }

    /**
     * Identical read to getCurrentCustomizeMessageVersion; a null context throws
     * NullPointerException here too.
     */
    fun getCustomizeMessageVersion(context: Context?): String? {
        return BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION)
    }

    /**
     * Removes only the version; the stored table stays. After this, both version getters return
     * whatever BFPreferenceUtil gives for a missing key.
     */
    fun clearCustomizeMessageVersion(context: Context?) {
        context?.let {
            BFPreferenceUtil.deleteKeyPreference(it, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION)
        }
    }

}
