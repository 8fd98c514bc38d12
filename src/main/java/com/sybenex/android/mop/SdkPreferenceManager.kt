package com.sybenex.android.mop

import org.json.JSONException
import org.json.JSONObject

internal object SdkPreferenceManager : BaseManager() {

    private const val TAG = "SdkPreferenceManager"

    /**
     * 전달받은 옵션 정보를 마케팅 정보에 추가하거나 갱신한다
     */
    @Throws(JSONException::class)
    internal fun setMarketingInfo(marketingInfo: Map<String, String>): Boolean {
        // SDK 에 저장된 정보를 기반으로 기존 정보를 빌드하고, 전달받은 정보를 사용하여 정보를 추가하거나 갱신
        val marketingMap: Map<String, String> = marketingInfoMap + marketingInfo
        // 정보를 담을 Map 정의
        val buildMap: MutableMap<String, String> = LinkedHashMap()
        // 빌드된 Map 기반으로 업데이트 된 필드들 생성
        val iterator = marketingMap.entries.iterator()
        // The stored values are merged with the new ones, and new values win on equal keys. Empty
        // values are dropped, so passing "" for a key removes it. For example, stored {a=1, b=2}
        // plus {b="", c=3} gives {a=1, c=3}.
        while (iterator.hasNext()) {
            val nameValuePair = iterator.next()
            // 필드 값이 없으면 제외
            if (nameValuePair.value == null || nameValuePair.value.isEmpty()) continue
            // 필드 추가
            buildMap[nameValuePair.key] = nameValuePair.value
        }
        // SDK 에 마케팅 정보 저장
        NcPreference.putMarketingInfo(buildMap)
        // This always returns true. A malformed stored value surfaces as an exception instead.
        return true
    }

    /**
     * 마케팅 정보를 모두 삭제한다.
     */
    internal fun clearMarketingInfo(): Boolean {
        NcPreference.removeMarketingInfo()
        return true
    }

    @Throws(JSONException::class)
    internal fun getMarketingInfo(): Map<String, String> {
        return marketingInfoMap
    }

    /**
     * The map is rebuilt from preferences on every read and keeps the stored key order. An empty
     * stored string gives an empty map.
     */
    private val marketingInfoMap: Map<String, String>
        get() {
            val map: MutableMap<String, String> = LinkedHashMap()
            val marketingInfo: String = NcPreference.getMarketingInfo()
            if (marketingInfo.isNotEmpty()) {
                val jsonObject = JSONObject(marketingInfo)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // Every stored value must be a JSON string, or this cast throws.
                    map[key] = jsonObject[key] as String
                }
            }
            return map
        }
}
