/*
 * Keeps a table of error messages as raw JSON text in its own SharedPreferences file, along with a
 * version number for that table. checkCustomizeMessageVersion compares a caller's version with the
 * stored one; when the caller's is higher, it downloads the table through a Hilt-provided use case
 * and stores the response body with saveCustomizeMessage. getCustomizeMessage parses the stored
 * text back into a JsonObject, deleteCustomizeMessage removes single entries, and
 * getLocalCustomizeMessage supplies a built-in table that needs no storage. Several methods ignore
 * their Context and use the application context, while others require a non-null one.
 */
package com.sybenex.android.buff.core.preference

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sybenex.android.buff.BuffApplication
import com.sybenex.android.buff.core.domain.usecase.di.UseCaseInterface
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields of its own. All state lives in the SharedPreferences file named by
 * USER_PREF_NAME, so every method goes straight to storage, and values are shared by all callers.
 */
object CustomizeMessagePreference {

    /**
     * One file name covers both the message list and its version key. clearCustomizeMessage and
     * clearCustomizeMessageVersion each remove only their own key from it.
     */
    private const val USER_PREF_NAME = "com.sybenex.android.buff.config.CustomizeMessagePreference"

    // 사용자 커스텀 에러 메시지 리스트
    private const val PREF_USER_CUSTOMIZE_MESSAGE_LIST = "PREF_USER_CUSTOMIZE_MESSAGE_LIST"
    /**
     * Stores the text as given, without checking that it is JSON, so bad input only shows up later
     * as null from getCustomizeMessage. The context argument is ignored.
     */
    fun saveCustomizeMessage(context: Context? = null, message: String?) = BFPreferenceUtil.putStringValue(
        BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST, message
    )
    /**
     * Returns null when nothing is stored. Each call parses the text afresh, so every caller gets
     * its own new JsonObject.
     */
    fun getCustomizeMessage(context: Context? = null): JsonObject? = BFPreferenceUtil.getStringValue(
        BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST
    )?.let { data ->
        try {
            val parser = JsonParser()
            // asJsonObject throws IllegalStateException when the text is a JSON array, string or
            // number, and malformed text makes the parse itself throw. The catch below turns both
            // into null.
            parser.parse(data).asJsonObject
        } catch (e:Exception) {
            null
        }
    }
    /**
     * Removes only the message list and keeps the stored version. checkCustomizeMessageVersion
     * will therefore not download again unless it is given a higher version. A null context makes
     * this a no-op.
     */
    fun clearCustomizeMessage(context: Context?) {
        context?.let {
            BFPreferenceUtil.deleteKeyPreference(it, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST)
        }
    }

    /**
     * Removes one entry from the stored table, rewrites the table and returns what remains as
     * plain strings. A null context throws at the first line. When nothing is stored, Gson returns
     * null for the null text, so nothing is written and null is returned. Text that is not valid
     * JSON makes fromJson throw, and that is not caught here.
     */
    fun deleteCustomizeMessage(context: Context?, key: String?): HashMap<String, String>? {
        val dataStr = BFPreferenceUtil.getStringValue(context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST)
        // The TypeToken captures the generic map type, so Gson builds a HashMap<String,
        // JsonElement>. Each value stays a raw JSON tree of any shape.
        val typeMap = object : TypeToken<HashMap<String, JsonElement>>() {}.type
        // The result is a HashMap, so its key order does not follow the stored text. Rewriting may
        // reorder the entries.
        val resultMap = Gson().fromJson<HashMap<String, JsonElement>>(dataStr, typeMap)
        resultMap?.let {
            // With a null key, nothing is removed or written, and the whole table is returned,
            // converted to strings.
            if (key != null) {
                resultMap.remove(key)
                // The table is rewritten even when the key was absent. In that case the stored
                // text is only re-serialized by Gson and may differ in spacing or order from what
                // was saved.
                val json = Gson().toJson(resultMap)
                // Writes through the passed context to the same file that getCustomizeMessage
                // reads through the application context.
                BFPreferenceUtil.putStringValue(context, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_LIST, json)
            }
        }

        // mapValuesTo fills a new HashMap, so the returned map is detached from storage. Primitive
        // values come out through asString, so the number 2 becomes "2". Objects and arrays become
        // their JSON text, so {"type":2,"message":"x"} becomes that same text as one string.
        return resultMap?.mapValuesTo(HashMap()) {
            if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()
        }
    }

    // 로컬 커스텀 에러 메시지 리스트
    fun getLocalCustomizeMessage(): JsonObject {
        val data = "{\n" +
                "  \"100\": {\n" +
                "    \"type\": 0,\n" +
                "    \"message\": \"Success\"\n" +
                "  },\n" +
                "  \"100001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"찾을 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"화면을 일시적으로 불러올 수 없습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"찾을 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"찾을 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 후 이용할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"100009\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"File Upload Failed\"\n" +
                "  },\n" +
                "  \"100010\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"File Download Failed\"\n" +
                "  },\n" +
                "  \"100011\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"File Size Exceeded\"\n" +
                "  },\n" +
                "  \"100012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"100013\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"send email failed\"\n" +
                "  },\n" +
                "  \"100014\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100015\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100016\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100017\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100018\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"본인 확인이 필요한 서비스입니다. \\n 본인인증 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"100019\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 정보를 불러올 수 없습니다. \\n 다시 로그인 후 이용해주세요.\"\n" +
                "  },\n" +
                "  \"100022\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"버프툰 앱을 이용할 수 없는 디바이스입니다. \\n 웹 환경에서 이용해주세요.\"\n" +
                "  },\n" +
                "  \"200002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 정보를 불러올 수 없습니다. \\n 다시 로그인 후 이용해주세요.\"\n" +
                "  },\n" +
                "  \"200003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"200004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 정보를 불러올 수 없습니다. \\n 다시 로그인 후 이용해주세요.\"\n" +
                "  },\n" +
                "  \"200005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"200006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 후 이용할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"200007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"200008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 정보를 불러올 수 없습니다. \\n 다시 로그인 후 이용해주세요.\"\n" +
                "  },\n" +
                "  \"200009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"200010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"존재하지 않는 사용자입니다.\"\n" +
                "  },\n" +
                "  \"200011\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 이용약관에 동의하셨습니다.\"\n" +
                "  },\n" +
                "  \"200012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"존재하지 않는 사용자입니다.\"\n" +
                "  },\n" +
                "  \"200013\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"유료 버프툰 코인을 보유하고 있는 경우, \\n 서비스 해지 신청이 불가합니다. \\n 코인 소진 또는 환불 후 진행하시기 바랍니다.\"\n" +
                "  },\n" +
                "  \"200014\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"200015\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"정상 이용이 가능한 계정입니다.\"\n" +
                "  },\n" +
                "  \"200016\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 탈퇴처리 된 계정입니다.\"\n" +
                "  },\n" +
                "  \"200017\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"300002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"판매가 종료된 작품입니다.\\n다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"300003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"판매가 종료된 작품입니다.\\n다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"300004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"선택한 화차의 판매 정보가 변경되었습니다.\"\n" +
                "  },\n" +
                "  \"300007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"300008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 별점주기에 참여하셨습니다.\"\n" +
                "  },\n" +
                "  \"300009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 후 이용할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"300010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"로그인 후 이용할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"300011\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"300012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"300013\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"300014\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"500001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"500002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"존재하지 않는 이벤트 입니다.\"\n" +
                "  },\n" +
                "  \"600001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"600002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"찾을 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"700001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"800001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"삭제된 댓글에는 답글을 등록할 수 없습니다.\"\n" +
                "  },\n" +
                "  \"800006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"본인이 작성한 댓글만 \\n 삭제 가능합니다.\"\n" +
                "  },\n" +
                "  \"800007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"댓글을 입력해주세요.\"\n" +
                "  },\n" +
                "  \"800008\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"comment contents over length\"\n" +
                "  },\n" +
                "  \"800009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"댓글/답글은 10초에 1개만 \\n 등록할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"800010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"동일한 내용의 댓글/답글은 등록되지 않습니다.\"\n" +
                "  },\n" +
                "  \"1100001\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"push auth token error\"\n" +
                "  },\n" +
                "  \"1100002\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"register error\"\n" +
                "  },\n" +
                "  \"1100003\": {\n" +
                "    \"type\": 1,\n" +
                "    \"message\": \"update error\"\n" +
                "  },\n" +
                "  \"1100004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"버프툰 앱을 이용할 수 없는 디바이스입니다. \\n 웹 환경에서 이용해주세요.\"\n" +
                "  },\n" +
                "  \"1100005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이동할 수 없는 화면입니다.\"\n" +
                "  },\n" +
                "  \"1100006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"보유한 버프툰코인이 부족합니다.\"\n" +
                "  },\n" +
                "  \"1200003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"화차를 구매할 수 없는 상태입니다.\"\n" +
                "  },\n" +
                "  \"1200006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"작품을 구매할 수 없는 상태입니다.\"\n" +
                "  },\n" +
                "  \"1200007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"고객님은 현재 통합제재 상태로 \\n 구매가 불가능합니다. \\n 자세한 사항은 고객센터로 \\n 문의하시길 바랍니다.\"\n" +
                "  },\n" +
                "  \"1200008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 구매한 화차입니다.\"\n" +
                "  },\n" +
                "  \"1200009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1200011\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"화차를 구매할 수 없는 상태입니다.\"\n" +
                "  },\n" +
                "  \"1200012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"화차를 구매할 수 없는 상태입니다.\"\n" +
                "  },\n" +
                "  \"1200013\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매 정보가 변경되었습니다. \\n 구매 정보를 다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1200014\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매 정보가 변경되었습니다. \\n 구매 정보를 다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1200015\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매 정보가 변경되었습니다. \\n 구매 정보를 다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1200016\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매 가능한 화차 목록이 업데이트 되었습니다. \\n 확인 후 다시 진행해주세요. \"\n" +
                "  },\n" +
                "  \"1200017\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"더 이상 구매할 화차가 없습니다. \"\n" +
                "  },\n" +
                "  \"1200018\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매 정보가 변경되었습니다. \\n 구매 정보를 다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1200019\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"더 이상 구매할 화차가 없습니다. \"\n" +
                "  },\n" +
                "  \"1300001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1300002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1300003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1300004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1300005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가  발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1300006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"은행과 계좌번호를 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1300007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"환불 신청을 완료하지 못했습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"\n" +
                "  },\n" +
                "  \"1300008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"은행과 계좌번호를 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1300009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"환불 신청을 완료하지 못했습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"\n" +
                "  },\n" +
                "  \"1300010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"환불 신청을 완료하지 못했습니다.\\n 잠시 후 다시 시도해 보신 후,\\n 문제가 계속 된다면 고객센터로 문의하십시오.\"\n" +
                "  },\n" +
                "  \"1300011\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"회원님은 현재 통합제재 상태로 환불이 불가능합니다. \\n 자세한 사항은 고객센터로 문의주시길 바랍니다.\"\n" +
                "  },\n" +
                "  \"1300012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"계좌인증에 실패하였습니다.\"\n" +
                "  },\n" +
                "  \"1400001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"해당 카드사의 결제 한도가 초과되었습니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"해당 카드사의 결제 한도가 초과되었습니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"고객님은 현재 통합제재 상태로 충전이 불가능합니다. \\n 자세한 사항은 고객센터로 문의하시길 바랍니다.\"\n" +
                "  },\n" +
                "  \"1400013\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"고객님은 현재 통합제재 상태로 충전이 불가능합니다. \\n 자세한 사항은 고객센터로 문의하시길 바랍니다.\"\n" +
                "  },\n" +
                "  \"1400015\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"정확한 메일주소를 입력해주세요.\"\n" +
                "  },\n" +
                "  \"1400016\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"정확한 메일주소를 입력해주세요.\"\n" +
                "  },\n" +
                "  \"1400017\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400018\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"19세 미만의 회원님은 \\n 보호자 동의 후 결제 가능합니다.\"\n" +
                "  },\n" +
                "  \"1400020\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"임시 제한된 계정입니다. \\n 본인확인 후 이용해 주세요.\"\n" +
                "  },\n" +
                "  \"1400021\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"고객님의 계정은 결제 도용으로 통합계정 영구 이용제한 (당사가 제공하는 모든 게임서비스 이용이 영구제한) 됩니다. \\n\\n 보다 자세한 사항은 당사의 공식 홈페이지 [(support.example)] 고객센터의 고객지원이나 전화 상담(0000-0000)을 통해 확인해주시기 바랍니다.\"\n" +
                "  },\n" +
                "  \"1400022\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1400023\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"첫 결제 대상자가 아닙니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400024\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"24시간 한정 첫 결제 대상자가 아닙니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400025\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매할 수 없는 상품입니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400027\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매할 수 없는 상품입니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400028\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"구매할 수 없는 상품입니다. \\n 코인 충전 화면으로 돌아가시겠습니까?\"\n" +
                "  },\n" +
                "  \"1400029\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"등록된 NCPAY 간편결제수단 조회에 실패하였습니다. \\n 잠시 후 다시 시도해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"\n" +
                "  },\n" +
                "  \"1400030\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"등록된 NCPAY 간편결제수단 삭제에 실패하였습니다. \\n 잠시 후 다시 시도해 보신 후, \\n 문제가 계속 된다면 고객센터로 문의하십시오.\"\n" +
                "  },\n" +
                "  \"1500001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이벤트 기간이 종료 되었습니다.\"\n" +
                "  },\n" +
                "  \"1600001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"감상할 수 없는 작품입니다.\"\n" +
                "  },\n" +
                "  \"1600002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"모아무 이용권은 모아무 작품에서만 사용 가능합니다.\"\n" +
                "  },\n" +
                "  \"1600003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"발급이 종료된 이용권입니다.\"\n" +
                "  },\n" +
                "  \"1600004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1600005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"현재 환경에서는 받을 수 없는 이용권입니다.\"\n" +
                "  },\n" +
                "  \"1600006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"선착순 마감된 이용권입니다. \\n 다른 작품의 이용권을 받아보세요.\"\n" +
                "  },\n" +
                "  \"1600007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 받은 이용권입니다.\"\n" +
                "  },\n" +
                "  \"1600008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"발급받으려는 작품과 등록된 이용권의 작품이 일치하지 않습니다.\"\n" +
                "  },\n" +
                "  \"1600009\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"무료 작품은 이용권을 받을 수 없습니다. \\n 이용권 없이 모든 화차를 감상할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"1600010\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"신규회원만 받을 수 있는 이용권입니다.\\n(가입 후 24시간 이내)\"\n" +
                "  },\n" +
                "  \"1600012\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"해당 디바이스에서\\n이미 받은 이용권입니다.\u200B\"\n" +
                "  },\n" +
                "  \"1700001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"유효하지 않은 쿠폰입니다. \\n 쿠폰번호를 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1700002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"사용할 수 없는 쿠폰입니다. \\n 쿠폰번호를 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1700003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"쿠폰 교환 기간을 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1700004\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"해당 쿠폰은 1인당 1장의 쿠폰만 \\n 등록할 수 있습니다.\"\n" +
                "  },\n" +
                "  \"1700005\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 사용된 쿠폰입니다. \\n 관련 문의 사항은 고객지원을 통해 문의하여 주시기 바랍니다.\"\n" +
                "  },\n" +
                "  \"1700006\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"iOS앱에서는 쿠폰 등록이 불가합니다. \\n 웹 또는 모바일웹에서 쿠폰 등록을 진행해주세요.\"\n" +
                "  },\n" +
                "  \"1700007\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1700008\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"쿠폰 등록 가능 횟수를 초과하였습니다.\"\n" +
                "  },\n" +
                "  \"1800001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"이미 지급되었습니다. \\n 다시 확인해주세요.\"\n" +
                "  },\n" +
                "  \"1800002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1800003\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"알 수 없는 오류가 발생하였습니다. \\n 잠시 후 다시 시도해주세요.\"\n" +
                "  },\n" +
                "  \"1900000\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"\n" +
                "  },\n" +
                "  \"1900001\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"\n" +
                "  },\n" +
                "  \"1900002\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"일시적으로 화면을 불러올 수 없습니다.\\n잠시 후 다시 접속해주세요.\"\n" +
                "  },\n" +
                "  \"1900003\": {\n" +
                "    \"type\": 3\n" +
                "  },\n" +
                "  \"9999999\": {\n" +
                "    \"type\": 2,\n" +
                "    \"message\": \"error\"\n" +
                "  }\n" +
                "}"
        // Parses the literal on every call, so each caller gets its own JsonObject and changes
        // made to it never reach other callers. The literal is only checked at run time, so an
        // edit that breaks the JSON shows up as an exception from this line.
        return JsonParser().parse(data).asJsonObject
    }

    // 커스텀 에러 메시지 버전
    const val DEFAULT_CUSTOMIZE_MESSAGE_VERSION = "8"
    /**
     * Key for the table version. The version is kept as a string and parsed with toInt in
     * checkCustomizeMessageVersion, so only whole-number strings should be stored here.
     */
    private const val PREF_USER_CUSTOMIZE_MESSAGE_VERSION = "PREF_USER_CUSTOMIZE_MESSAGE_VERSION"
    /**
     * setCurrentCustomizeMessageVersion and setCustomizeMessageVersion write the same key. This
     * one ignores its context and uses the application context.
     */
    fun setCurrentCustomizeMessageVersion(context: Context? = null, version: String?) = BFPreferenceUtil.putStringValue(
        BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION, version
    )
    /**
     * Reads the same key as getCustomizeMessageVersion, but through the passed context, which must
     * not be null.
     */
    fun getCurrentCustomizeMessageVersion(context: Context?) = BFPreferenceUtil.getStringValue(
        context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION
    )

    /**
     * Unlike setCurrentCustomizeMessageVersion, this takes a non-null version and throws on a null
     * context.
     */
    fun setCustomizeMessageVersion(context: Context?, version: String) {
        BFPreferenceUtil.putStringValue(
            context!!, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION, version
        )
    }
    /**
     * The context argument is ignored. checkCustomizeMessageVersion uses this reader, so that
     * method works even when it is given a null context.
     */
    fun getCustomizeMessageVersion(context: Context? = null): String? {
        return BFPreferenceUtil.getStringValue(
            BuffApplication.applicationContext, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION
        )
    }
    /**
     * Removes only the version key. With it gone, checkCustomizeMessageVersion treats the stored
     * version as "1", so any newVersion above 1 triggers a download.
     */
    fun clearCustomizeMessageVersion(context: Context?) {
        context?.let {
            BFPreferenceUtil.deleteKeyPreference(it, USER_PREF_NAME, PREF_USER_CUSTOMIZE_MESSAGE_VERSION)
        }
    }

    /**
     * Starts a download of the message table when newVersion is numerically higher than the stored
     * version. Both strings go through toInt, so a non-numeric value such as "8a" throws
     * NumberFormatException to the caller. The download runs asynchronously, so the method returns
     * before anything is saved. Nothing in this method writes the stored version.
     */
    fun checkCustomizeMessageVersion(context: Context?, newVersion: String) {
        // Logs the stored version before the empty-to-"1" substitution, so an unset version shows
        // here as null.
        Log.d("CustomizeMessagePrefere", "checkCustomizeMessageVersion: newVersion = $newVersion / getCustomizeMessageVersion = ${getCustomizeMessageVersion(context)}")
        // A null or empty value counts as version 1. With nothing stored, newVersion "8" gives 8 >
        // 1 and a download starts, while newVersion "1" does nothing.
        val customizeMessageVersion = if (getCustomizeMessageVersion(context).isNullOrEmpty()) {
             "1"
        } else {
            getCustomizeMessageVersion(context)!!
        }
        // Logs the version actually used in the comparison below.
        Log.d("CustomizeMessagePrefere", "checkCustomizeMessageVersion: newVersion = $newVersion / customizeMessageVersion = $customizeMessageVersion")
        // Compares as integers, not strings. "10" against a stored "9" gives 10 > 9 and downloads,
        // where a string comparison would rank "10" below "9". Equal versions skip the download.
        if (newVersion.toInt() > customizeMessageVersion.toInt()) {
            // A new scope is created on each call and is not tied to any lifecycle, so the
            // download carries on after the caller goes away. The IO dispatcher keeps the Hilt
            // lookup and the flow collection off the calling thread.
            CoroutineScope(Dispatchers.IO).launch {
                // This object has no injection of its own, so it gets the use case from the
                // application's Hilt graph through an entry point. The flow emits Retrofit Calls,
                // and each emitted call is enqueued. A null URL from UserPreference is replaced
                // with an empty string.
                EntryPoints.get(BuffApplication.applicationContext, UseCaseInterface::class.java)
                    .getErrorJsonUseCase()
                    .invoke(UserPreference.getCustomizeMessageUrl() ?: "").collect { call ->
                        call.enqueue(object : Callback<JsonObject> {
                            // Retrofit calls onResponse for every HTTP reply, error codes
                            // included. It gives a null body for non-2xx codes, so only successful
                            // replies replace the stored table.
                            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                response.body()?.let {
                                    // Saves the JsonObject as its JSON text, the form that
                                    // getCustomizeMessage and deleteCustomizeMessage parse back.
                                    // The whole stored table is replaced.
                                    saveCustomizeMessage(null, it.toString())
                                }
                            }

                            // Failures are dropped silently, and the previously stored table stays
                            // as it was.
                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            }
                        })
                    }
            }
        }
    }
}
