/*
 * Handles the second secret benefit prompt, which appears after the first secret popup is closed.
 * Confirming checks the benefit in a main-thread coroutine and, if that succeeds, opens the secret
 * coin page. Declining completes the original order using the purchase arguments captured at
 * construction.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface

import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 시크릿 혜택 재확인 다이얼로그 리스너 입니다.
 */
class SecretPopupCancelListener(
    private val outer: BuyProcessOnViewListener,
    private val context: Context?,
    private val buyType: BuyPresenterImpl.BuyType,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val loginStatus: String,
    private val orderType: String,
    private val freeCoins: String,
    private val bonusCoins: String,
    private val quantity: Int
) : BFAlertDialogUtils.OnBFDialogListener {

    // 확인 버튼 클릭
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The launched job is stored in BFBuyUtils.job, replacing whatever job that shared field
        // held before.
        BFBuyUtils.job = CoroutineScope(Dispatchers.Main).launch {
            if (outer.confirmBenefit()) {
                context?.let {
                    BFGAClickLog.sendGAClickSecretPaymentPopupLog(it, 3)
                    BFMapLog.sendSecretPaymentMapLog(it, 3)
                }

                // 시크릿 코인 결제 화면을 출력해주기 위해 구매 디이얼로그 닫힘 요청을 해준다.
                outer.onShowSecretCoinPage(context)
                // This is the only dismiss call, made after the coin page request. On failure,
                // only a toast is shown.
                dialog.dismiss()
            } else {
                context?.let {
                    BFToast.show(
                        context,
                        "알 수 없는 오류가 발생하였습니다. \n 잠시 후 다시 시도해주세요."
                    )
                }
            }
        }
        // Returns false immediately, before the coroutine has finished.
        return false
    }

    // 취소 버튼 클릭
    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        context?.let {
            BFGAClickLog.sendGAClickSecretPaymentPopupLog(it, 4)
            BFMapLog.sendSecretPaymentMapLog(it, 4)
        }
        // Declining the benefit continues the ordinary purchase with the same arguments this
        // listener was given.
        outer.onOrderCompletion(
            buyType,
            seriesIdx,
            episodeIdx,
            loginStatus,
            orderType,
            freeCoins,
            bonusCoins,
            quantity
        )
        return super.onClickCancel(dialog, which)
    }
}
