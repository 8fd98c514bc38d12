/*
 * Base for a request task holding JSON params, processed with an optional listener.
 */
package com.sybenex.android.mop.apigate

internal abstract class HttpRequestTask(val params: NcJSONObject) {
    protected abstract fun process(listener: BaseHttpRequest.Listener?)
}
