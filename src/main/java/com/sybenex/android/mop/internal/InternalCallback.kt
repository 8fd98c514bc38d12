/*
 * Single entry point for callbacks that InternalCallbackHelper invokes by id.
 */
package com.sybenex.android.mop.internal

import androidx.annotation.Keep

@Keep
interface InternalCallback {
    fun callback(vararg params: Any?): Any?
}
