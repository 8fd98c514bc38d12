/*
 * Lets any JSONObject become an NcJSONObject by reparsing its string form.
 */
@file:JvmName("NcJSONObjectKt")

package com.sybenex.android.mop.apigate

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
internal fun JSONObject.toNcJsonObject(): NcJSONObject {
    return NcJSONObject(this)
}
