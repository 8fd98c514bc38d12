/*
 * Pairs a request with its data or error object; hasError checks only error.
 */
package com.sybenex.android.mop.apigate

data class HttpResponse(
    var request: BaseHttpRequest?,
    var data: NcJSONObject?,
    var error: NcJSONObject?
) {
    fun hasError(): Boolean {
        return error != null
    }
}
