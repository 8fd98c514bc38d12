/*
 * Reacts to a billing-check info result. On success, an Info with no billingCheck logs the click
 * to two analytics helpers and opens MyCoinHistoryActivity. An Info that carries a billingCheck
 * instead shows an alert built from its message and end time. Other results go to
 * baseViewModel.apiResultError, and Loading is ignored.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFResult.Loading
import com.sybenex.android.buff.core.common.BFResult.Success
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Info
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CheckPaymentCollector(private val fragment: MyLoginFragment) :
        FlowCollector<BFResult<BFResponse<Info>>> {
        override suspend fun emit(value: BFResult<BFResponse<Info>>) {
            when (value) {
                is Loading -> {
                    // nothing to do while loading
                }
                is Success -> {
                    // A null result ends handling silently, with no navigation and no dialog.
                    if (value.data.result != null) {
                        if (value.data.result!!.billingCheck == null) {
                            BFGAClickLog.sendGAClickMyHaveCoin(fragment.context)
                            BFMapLog.sendMapLog(fragment.requireContext(), "보유 코인", "MY", "보유 코인")
                            // The activity is started from the host activity with request code 1,
                            // so its result is delivered to the activity's onActivityResult, not
                            // the fragment's.
                            fragment.requireActivity().startActivityForResult(
                                Intent(
                                    fragment.requireContext(),
                                    MyCoinHistoryActivity::class.java
                                ), 1
                            )
                        } else {
                            val endDt = value.data.result!!.billingCheck?.endDt

                            // closeDataTime is empty when endDt is null. Otherwise it is a suffix
                            // that starts with two line breaks and holds endDt, first parsed by
                            // BFDateUtils.parse and then formatted by parseByNoticeType.
                            val closeDataTime = if (value.data.result!!.billingCheck == null || endDt == null) {
                                ""
                            } else {
                                "\n\n(점검 종료 일시: ${BFDateUtils.parseByNoticeType(
                                    fragment.requireContext(),
                                    BFDateUtils.parse(fragment.requireContext(), endDt)
                                )})"
                            }
                            // A null, empty or literal "null" message falls back to the fixed
                            // default text, and any other message is used with one trailing line
                            // break. For example, message "abc" with an endDt gives "abc" followed
                            // by three line breaks and the bracketed date. A null message with a
                            // null endDt gives the default text alone.
                            val message = if (value.data.result!!.billingCheck?.message == null
                                || value.data.result!!.billingCheck?.message == "null"
                                || value.data.result!!.billingCheck?.message == ""
                            )
                                "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n" else "${value.data.result?.billingCheck?.message}\n"

                            BFAlertDialogUtils.show(
                                fragment.requireContext(),
                                null,
                                "${message}${closeDataTime}",
                                "확인",
                                null, null
                            )
                        }
                    }
                }
                else -> {
                    fragment.baseViewModel.apiResultError(value)
                }
            }
        }
    }
