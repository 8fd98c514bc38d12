/*
 * Stores the arguments of a scheme event so BFSchemeUtils.handleSchemeEvent can run later as a
 * no-argument callback, with every invoke replaying the same values.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.net.Uri

internal class HandleSchemeEventCall(
    internal val host: String,
    private val scheme: String,
    private val context: Context,
    private val schemeData: Uri,
    private val moveType: BFSchemeUtils.SchemeMoveType,
    private val callback: (String) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        BFSchemeUtils.handleSchemeEvent(host, scheme, context, schemeData, moveType, callback)
    }
}
