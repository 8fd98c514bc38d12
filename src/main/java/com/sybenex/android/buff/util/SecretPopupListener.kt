/*
 * Drives the first secret benefit popup shown during a purchase. On init, it zeroes padding and
 * top margins so the image fills the dialog, loads the image from the CDN base plus a stored path,
 * and logs the view. Confirming checks the benefit in a main-thread coroutine and opens the secret
 * coin page on success. Closing opens a second prompt that receives every purchase argument held
 * here.
 */
package com.sybenex.android.buff.util

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.presenterimpl.BuyPresenterImpl

import android.widget.ScrollView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 구매 다이얼로그 등록 리스너 입니다.
 */
class SecretPopupListener(
    private val context: Context?,
    private val outer: BuyProcessOnViewListener,
    private val buyType: BuyPresenterImpl.BuyType,
    private val seriesIdx: Int,
    private val episodeIdx: Int,
    private val loginStatus: String,
    private val orderType: String,
    private val freeCoins: String,
    private val bonusCoins: String,
    private val quantity: Int
) : BFAlertDialogUtils.OnBFDialogListener {

    // 다이얼로그 뷰 초기화 처리
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        // 이미지가 다이얼로그를 채우도록 여백을 제거한다.
        defaultDialog.findViewById<ConstraintLayout>(R.id.dialogBoxWrapLayout)?.let { wrapper ->
            wrapper.setPadding(0, 0, 0, 0)
            // The cast assumes the wrapper's layout params are ConstraintLayout.LayoutParams and
            // throws otherwise. Assigning the params back makes the view apply the zeroed margin.
            val layoutParams = wrapper.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            wrapper.layoutParams = layoutParams
        }

        // The scroll view gets the same zeroed top margin, under the same cast assumption.
        defaultDialog.findViewById<ScrollView>(R.id.dialogCustomScrollView)?.let { wrapper ->
            val layoutParams = wrapper.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = 0
            wrapper.layoutParams = layoutParams
        }

        // With a null context, neither the image load nor the view logs happen.
        context?.let {
            // The stored relative image path is appended directly to the CDN base with no
            // separator added here, so the two parts must already join into a valid URL.
            var url = BFUtils.getCDNUrl(context)
            url += UserPreference.getSecretBenefitsPopupImageUrl(context)

            Glide.with(context)
                .load(url)
                .into(defaultDialog.findViewById<AppCompatImageView>(R.id.eventFullImage))

            BFGAClickLog.sendGAClickSecretPaymentPopupLog(context, 0)
            BFMapLog.sendSecretPaymentMapLog(context, 0)
        }

    }

    // 확인 버튼 클릭
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        BFBuyUtils.job = CoroutineScope(Dispatchers.Main).launch {
            if (outer.confirmBenefit()) {
                // 시크릿 코인 결제 화면을 출력해주기 위해 구매 디이얼로그 닫힘 요청을 해준다.
                outer.onShowSecretCoinPage(context)
                // Dismissed only when confirmation succeeded, and only after the coin page is
                // requested. On failure, a toast is shown and no dismiss call is made.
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
        return false
    }

    // 취소 버튼 클릭 (= 팝업 닫기)
    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // Closing does not cancel the purchase by itself. A follow-up prompt is shown, and its
        // listener chooses between the secret coin page and completing the order.
        BFAlertDialogUtils.show(
            context,
            "",
            "시크릿 혜택은 지금만 제공됩니다.\n받으시겠습니까?",
            "네, 받을래요",
            "괜찮아요",
            SecretPopupCancelListener(
                outer,
                context,
                buyType,
                seriesIdx,
                episodeIdx,
                loginStatus,
                orderType,
                freeCoins,
                bonusCoins,
                quantity
            )
        )

        context?.let {
            BFGAClickLog.sendGAClickSecretPaymentPopupLog(it, 2)
            BFMapLog.sendSecretPaymentMapLog(it, 2)
        }

        return super.onClickCancel(dialog, which)
    }
}
