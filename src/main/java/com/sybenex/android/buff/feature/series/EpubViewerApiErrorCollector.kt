/*
 * Turns an API error, emitted as a string list, into an error dialog whose OK button hands the
 * code back to the activity for handling.
 */
package com.sybenex.android.buff.feature.series

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.network.BFError

import kotlinx.coroutines.flow.FlowCollector

class EpubViewerApiErrorCollector(
    private val activity: EpubViewerActivity
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // "1200008": episode already bought
        val errorMessage = if (value[0] == "1200008"){
            activity.getString(R.string.str_already_buy_error_message)
        } else value[1]
        BFError.showBFErrorDialog(
            context = activity,
            code = value[0].toInt(),
            message = errorMessage,
            dialogErrorHandlingCallback = EpubViewerErrorOkCallback(activity, value)
        )
    }
}
