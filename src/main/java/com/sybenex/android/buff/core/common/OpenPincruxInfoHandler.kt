/*
 * Handles a fetched Info. If it carries a billing check, it shows a one-button alert with the
 * check's message, or a fixed fallback text, followed by the end time when one is given. Without a
 * billing check, it opens FreeChargeActivity once the login check passes.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.Intent

import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.feature.more.FreeChargeActivity

internal class OpenPincruxInfoHandler(private val context: Context) : (Info) -> Unit {

    override fun invoke(info: Info) {
        info.billingCheck?.let { billingCheck ->
            val endDt =
                billingCheck.endDt?.let {
                    "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(
                        context,
                        BFDateUtils.parse(context, it)
                    )})"
                } ?: ""
            // The end-time line is added only when endDt is set, and a null endDt adds an empty
            // string.
            BFAlertDialogUtils.show(context,
                null,
                "${billingCheck.message ?: "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"}${endDt}",
                "확인",
                null,
                null)
        } ?: run {
            // A false result from BFUtils.checkLoginPopup ends the handler without starting the
            // screen.
            if (!BFUtils.checkLoginPopup(context, "freecharge")) {
                return@run
            }

            val intent = Intent(context, FreeChargeActivity::class.java)
            context.startActivity(intent)
        }
    }
}
