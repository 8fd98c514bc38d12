/*
 * Drives a two-step secret-benefit purchase prompt through closures supplied by the caller. When
 * its stub inflates, the first dialog (handled here) fills its body with a full-bleed image and
 * logs code 0. OK logs code 3, runs firstOkClickEvent and dismisses. Cancel logs code 2 and opens
 * a second confirmation dialog whose BFBuyUtilsSecretPopupSecondCancelListener receives the other
 * three closures. This class therefore never runs secondOkClickEvent, benefitApiCall or
 * finalCancelEvent itself.
 */
package com.sybenex.android.buff.core.common

import android.content.Context
import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutPopupFullImageEventBinding

class BFBuyUtilsSecretPopupFlowListener(
        private val resource: Context,
        private val firstOkClickEvent: () -> Unit,
        private val secondOkClickEvent: () -> Unit,
        private val benefitApiCall: () -> Unit,
        private val finalCancelEvent: () -> Unit
): BFAlertDialogUtils.OnBFDialogListener{
    override fun onClickButtons(di: DialogInterface, i: Int): Boolean {
        return super.onClickButtons(di, i)
    }

    override fun onClickListItem(di: DialogInterface, i: Int): Boolean {
        return super.onClickListItem(di, i)
    }

    override fun onOpened() {
        super.onOpened()
    }

    /**
     * The inflate listener is registered before viewStub is inflated below, so it is already
     * attached when inflation happens. Image loading and the start log both run inside it.
     */
    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)
        defaultDialog.dialogStub?.let { dialogStub ->
            dialogStub.setOnInflateListener { stub, inflated ->
                val binding = dialogStub.binding as? LayoutPopupFullImageEventBinding
                //이미지가 팝업 전체를 채우도록 여백 제거
                defaultDialog.dialogBoxWrapLayout?.setPadding(0,0,0,0)
                // The cast requires the parent of the wrap layout to be a ConstraintLayout, and
                // any other parent makes it throw. Reassigning layoutParams makes the view apply
                // the zero top margin.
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
                // The image URL is the CDN base joined by plain concatenation with the path stored
                // in UserPreference. Any separator between the two must come from one of those
                // values.
                binding?.eventFullImage?.let { eventImageView ->
                    Glide
                            .with(resource)
                            .load(BFUtils.getCDNUrl(resource) + UserPreference.getSecretBenefitsPopupImageUrl(resource))
                            .into(eventImageView)
                }

                //구매시작 로그
                BFGAClickLog.sendGAClickSecretPaymentPopupLog(resource, 0)
                BFMapLog.sendSecretPaymentMapLog(resource, 0)
            }
        }
        defaultDialog.dialogStub?.apply {
            viewStub?.inflate()
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {

        //[구매하기] 버튼 클릭시 로그
        BFGAClickLog.sendGAClickSecretPaymentPopupLog(resource, 3)
        BFMapLog.sendSecretPaymentMapLog(resource, 3)

        firstOkClickEvent.invoke()
        dialog.dismiss()
        return false
    }

    /**
     * The second dialog is requested before this cancel handling finishes, and this first dialog
     * still returns the default cancel result.
     */
    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        BFAlertDialogUtils.show(
                resource,
                "",
                resource.getString(R.string.str_buy_secret_second_message),
                resource.getString(R.string.str_buy_secret_second_ok_button_text),
                resource.getString(R.string.str_buy_secret_second_cancel_button_text),
                BFBuyUtilsSecretPopupSecondCancelListener(resource, secondOkClickEvent, benefitApiCall, finalCancelEvent))

        //[닫기] 버튼 클릭시 로그
        BFGAClickLog.sendGAClickSecretPaymentPopupLog(resource, 2)
        BFMapLog.sendSecretPaymentMapLog(resource, 2)

        return super.onClickCancel(dialog, which)
    }

}
