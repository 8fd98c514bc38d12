/*
 * Runs a scheme event for a given activity. When the activity is a BaseActivity, it first logs in
 * with the stored auth token and passes along HandleSchemeLoginRetry, which replays the same event
 * with the same arguments. Any other activity gets the scheme event directly, with no login.
 */
package com.sybenex.android.buff.core.common

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.sybenex.android.buff.base.BaseActivity

internal class HandleSchemeLogin(
    private val authToken: String,
    private val host: String,
    private val scheme: String,
    private val context: Context,
    private val schemeData: Uri,
    private val moveType: BFSchemeUtils.SchemeMoveType,
    private val callback: (String) -> Unit,
) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        if (activity is BaseActivity) {
            activity.ncLoginByAuthToken(authToken, HandleSchemeLoginRetry(host, scheme, context, schemeData, moveType, callback))
        } else {
            BFSchemeUtils.handleSchemeEvent(host, scheme, context, schemeData, moveType, callback)
        }
    }
}
