/*
 * Hosts a third-party offerwall inside the free charge screen. onCreate binds the layout and sets
 * up the app bar. It builds the offerwall user id from the stored user index plus a
 * server-specific suffix, configures the offerwall and inserts its view. onResume logs analytics
 * and refreshes the wall after any earlier pause, and onDestroy releases its view. A notice button
 * opens a dialog whose PINCRUX callback starts an email to the offerwall provider.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.common.IntentManager
import com.sybenex.android.buff.core.model.enums.BFNoticeDialogCallbackType
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.ActivityFreeChargeBinding
import com.pincrux.offerwall.PincruxOfferwall

class FreeChargeActivity : BaseActivity() {

    lateinit var offerwall: PincruxOfferwall

    private lateinit var binding: ActivityFreeChargeBinding

    private val PHONE_REQUEST_CODE = 2
    /**
     * Offerwall layout type passed to setOfferwallType.
     */
    private val TYPE_A = 3

    /**
     * Set on the first pause and never cleared, so the first resume skips the refresh and every
     * resume after any pause refreshes.
     */
    private var isPauseed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ActivityFreeChargeBinding>(this, R.layout.activity_free_charge).apply {
            binding = this
        }

        binding.freeChargeAppbar.bfTitleTextview.text = "무료충전소"
        binding.freeChargeAppbar.bfCloseBtn.visibility = View.GONE
        binding.freeChargeAppbar.freeChargeNoticeIb.visibility = View.VISIBLE
        binding.freeChargeAppbar.freeChargeNoticeIb.setOnClickListener {
            showPincruxNoticeDialog()
        }

        binding.freeChargeAppbar.bfPrevBtn.setOnSingleClickListener(this) { finish() }

        // User id suffix per API server
        var suffix = when(BFUtils.getAPIServer()) {
            // OPDEV and RC users get a suffix so their ids differ from STAGE and LIVE ids, which
            // use the bare user index; for example a user index of 123 on RC becomes 123_rc.
            BFUtils.ServerType.OPDEV -> "_opdev"
            BFUtils.ServerType.RC -> "_rc"
            BFUtils.ServerType.STAGE -> ""
            BFUtils.ServerType.LIVE -> ""
        }

        // The shared instance is initialised and configured before its view is created and added
        // to freeChargeLinearlayout.
        offerwall = PincruxOfferwall.getInstance()
        //초기화
        offerwall.init(
            this, PUBKEY,
            AccountPreference.getUserIdx(this) + suffix
        )
        offerwall.setOfferwallType(TYPE_A) //오퍼월 타입
        offerwall.setDisableTermsPopup(false) //이용동의 팝업 표시 여부 설정
        offerwall.setEnableScrollTopButton(true)
        //오퍼월 표시
        binding.freeChargeLinearlayout
            .addView(offerwall.getPincruxOfferwallView(this) {  })
    }

    override fun onResume() {
        super.onResume()
        BFGALog.sendGAMoreLog(this, "무료충전소_홈_핀크럭스")
        if(isPauseed) {
            offerwall.refreshOfferwall()
        }
    }

    override fun onPause() {
        super.onPause()
        isPauseed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the offerwall view created in onCreate; offerwall is lateinit, so this relies
        // on onCreate having assigned it.
        offerwall.destroyView()
    }

    private fun showPincruxNoticeDialog() {
        BFAlertDialogUtils.showNoticeDialog(
            this,
            getString(R.string.str_free_coin_charge_notice_dialog_title),
            getString(R.string.str_free_coin_charge_notice_dialog_message),
            getString(R.string.str_free_coin_charge_notice_dialog_confirm_btn),
            BFNoticeDialogCallbackType.PINCRUX
        ) {
            // Only the PINCRUX callback type acts; any other value the dialog reports is ignored.
            when(it) {
                BFNoticeDialogCallbackType.PINCRUX -> {
                    IntentManager.mailTo(this, "ad_biz@pincrux.com")
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val PUBKEY = "PINCRUX_PUBKEY_PLACEHOLDER"
    }
}
