/*
 * Listener for a single-step secret-benefit popup that reports to an optional
 * OnSecretPopupCallBack rather than to closures. When the dialog stub inflates, it strips the box
 * padding, loads a full-bleed image and logs code 0. OK passes false to the callback's onClickOk
 * and dismisses. Cancel passes false to onClickCancel, opens a follow-up dialog with hard-coded
 * text and a BFBuyUtilsSecretPopupCancelListener built from the same three values, and logs code
 * 2. With a null context, image loading and all logging are skipped.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutPopupFullImageEventBinding

class BFBuyUtilsSecretPopupListener(
        private val context: Context?,
        private val onSecretPopupCalback: BFBuyUtils.OnSecretPopupCallBack?,
        private val secretPopup: SecretPopup
) : BFAlertDialogUtils.OnBFDialogListener{
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        // The inflate listener must be attached before the inflate call at the end of onInit so
        // that it fires for that inflation.
        defaultDialog.dialogStub?.let { dialogStub ->
            dialogStub.setOnInflateListener { stub, inflated ->
                val binding = dialogStub.binding as? LayoutPopupFullImageEventBinding
                //이미지가 팝업 전체를 채우도록 여백 제거
                defaultDialog.dialogBoxWrapLayout?.setPadding(0,0,0,0)
                // Hard cast: the wrap layout and the scroll view must sit in a ConstraintLayout,
                // otherwise this throws when the stub inflates.
                defaultDialog.dialogBoxWrapLayout?.apply{
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                    }
                }
                defaultDialog.dialogCustomScrollView?.apply {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = 0
                    }
                }
                context?.let {
                    binding?.eventFullImage?.let { eventImageView ->
                        Glide
                                .with(context)
                                .load(BFUtils.getCDNUrl(context) + UserPreference.getSecretBenefitsPopupImageUrl(context))
                                .into(eventImageView)
                    }

                    //구매시작 로그
                    BFGAClickLog.sendGAClickSecretPaymentPopupLog(context, 0)
                    BFMapLog.sendSecretPaymentMapLog(context, 0)
                }
            }
        }
        defaultDialog.dialogStub?.apply {
            viewStub?.inflate()
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        onSecretPopupCalback?.onClickOk(false)
        dialog.dismiss()
        return false
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        onSecretPopupCalback?.onClickCancel(false)

        BFAlertDialogUtils.show(
                context,
                "",
                "시크릿 혜택은 지금만 제공됩니다.\n받으시겠습니까?",
                "네, 받을래요",
                "괜찮아요",
                BFBuyUtilsSecretPopupCancelListener(context, onSecretPopupCalback, secretPopup))

        // The follow-up dialog call above is made regardless of context; only the logging depends
        // on this check.
        if (context != null) {
                //닫기 버튼 클릭 로그
                BFGAClickLog.sendGAClickSecretPaymentPopupLog(context, 2)
                BFMapLog.sendSecretPaymentMapLog(context, 2)
        }

        return super.onClickCancel(dialog, which)
    }
}
