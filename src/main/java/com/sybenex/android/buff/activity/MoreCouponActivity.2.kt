/*
 * Runs the coupon registration screen: it sets up the app bar, rearranges the layout on tablets,
 * fills in the help text and sends a coupon code through CouponViewModel in two steps. A tap
 * checks login and empty input, then calls getInfoApp. The infoResponse observer either shows a
 * billing-maintenance alert or strips spaces from the code and calls registerCoupon. The success,
 * error, logout and unsupported-version observers each show a dialog. They share the
 * isClickedButton flag, which is set after getInfoApp and cleared on each of those outcomes.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.CouponViewModel
import com.sybenex.android.buff.model.viewmodel.HasParamViewModelFactory
import com.sybenex.android.buff.model.vo.Coupon
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MoreCouponView

/**
 * 쿠폰등록 화면
 */
class MoreCouponActivity : BaseActivity(), MoreCouponView.View
{

    // The view model is built through the factory with a remote data source, and only on first
    // access, because viewModels is lazy.
    private val viewModel: CouponViewModel by viewModels { HasParamViewModelFactory<CouponViewModel>(BFRemoteDataSourceImpl()) }
    // Blocks repeat taps while a request is in flight. It is set after getInfoApp and cleared in
    // the billing, error, logout, unsupported-version and success-dialog paths so the user can tap
    // again.
    private var isClickedButton = false
    // Maps server error codes to messages. A code mapped to "" falls back to the server's message,
    // for example "1700004" gives "", isNullOrEmpty is true, and error.message is shown; an
    // unlisted code gives null and falls back the same way.
    val errorMessage = mapOf(
        "1700001" to "유효하지 않은 쿠폰입니다.\n쿠폰번호를 확인해주세요.",
        "1700002" to "사용할 수 없는 쿠폰입니다.\n 쿠폰번호를 확인해주세요.",
        "1700003" to "쿠폰 교환 기간을 확인해주세요.",
        "1700004" to "",
        "1700005" to "이미 사용된 쿠폰입니다.\n관련 문의 사항은 고객지원을 통해 문의하여 주시기 바랍니다.",
        "1700006" to "iOS앱에서는 쿠폰 등록이 불가합니다.\n웹 또는 모바일웹에서 쿠폰 등록을 진행해주세요.",
        "1700007" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
        "1700008" to "",
        "1700009" to "모든 쿠폰이 소진되었습니다."
    )

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_coupon)

        /** 앱바 설정 */
        findViewById<View>(R.id.more_coupon_appbar)!!.findViewById<AppCompatTextView>(R.id.bf_title_textview)!!.text = "쿠폰등록"
        // The close button is hidden, so the back button, which finishes the activity, is the only
        // exit in the app bar.
        findViewById<View>(R.id.more_coupon_appbar)!!.findViewById<AppCompatButton>(R.id.bf_close_btn)!!.visibility = View.GONE
        findViewById<View>(R.id.more_coupon_appbar)!!.findViewById<ConstraintLayout>(R.id.bf_prev_btn)!!.apply {
            setOnClickListener {
                finish()
            }
        }

        // 태블릿에서 쿠폰등록 화면 수정
        if (BFUtils.isTablet(this))
        {
            // On tablets, line breaks in the description become spaces: "a\nb" shows as "a b".
            val description = findViewById<AppCompatTextView>(R.id.couponDescriptionTV)
            description.text = description.text.toString().replace("\n", " ")

            val input = findViewById<AppCompatEditText>(R.id.couponInputEt)
            // endToEnd is cleared so only endToStart remains, which ends the input where the
            // register button starts and places them side by side.
            val inputLayoutParams = input.layoutParams as ConstraintLayout.LayoutParams

            // couponInputEt -> 입력창
            inputLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            inputLayoutParams.endToStart = findViewById<AppCompatButton>(R.id.couponRegisterBtn).id

            val button = findViewById<AppCompatButton>(R.id.couponRegisterBtn)
            val buttonLayoutParams = button.layoutParams as ConstraintLayout.LayoutParams

            // couponRegisterBtn -> 등록버튼
            buttonLayoutParams.topToTop = findViewById<AppCompatEditText>(R.id.couponInputEt).id
            // The button's top is pinned to the input's top with no margin, and its start
            // constraint is removed so it sits after the input.
            buttonLayoutParams.topMargin = 0
            buttonLayoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            buttonLayoutParams.apply {
                // dpToPx gives a float that toInt truncates, fixing the button at 190 by 40 dp in
                // pixels.
                width = BFLayoutUtils.dpToPx(this@MoreCouponActivity, 190.0f).toInt()
                height = BFLayoutUtils.dpToPx(this@MoreCouponActivity, 40.0f).toInt()
            }

        }

        /** 도움말 */
        val helpContentsList = listOf<String>(
            "쿠폰은 로그인 후 등록이 가능합니다.",
            "쿠폰 등록은 APP(AOS), Web에서 가능합니다.",
            "쿠폰을 통해 등록된 코인은 Web, App 등 버프톡 모든 환경에서 사용 가능합니다.",
            "유효기간이 지난 쿠폰은 등록이 불가합니다.",
            "쿠폰 등록을 통해 지급된 이벤트 코인은 유효기간이 존재하며, 해당 기간 내에 버프톡의 모든 컨텐츠를 이용할 수 있습니다.",
            "쿠폰을 통해 등록된 코인은 취소가 불가능합니다.",
            "쿠폰 등록 및 사용 정책은 버프톡 이용 정책에 따라 변경될 수 있으며, 관련 문의사항은 고객지원을 통해 문의하여 주시기 바랍니다.",
        )

        val contentsLayout = findViewById<LinearLayout>(R.id.helpContentLayout)
        // createHelpContents renders the help strings into the layout.
        BFLayoutUtils.createHelpContents(this, contentsLayout, helpContentsList)

        findViewById<AppCompatButton>(R.id.couponRegisterBtn)!!.apply {
            setOnSingleClickListener(this@MoreCouponActivity) {
                // A tap made while a request is pending does nothing.
                if (!isClickedButton)
                {
                    // Nothing further happens unless checkLoginPopup returns true; "coupon" is
                    // passed to it.
                    if (BFUtils.checkLoginPopup(this@MoreCouponActivity, "coupon"))
                    {
                        // Only an empty field is rejected here. Whitespace-only input passes and
                        // has its spaces stripped later in the infoResponse observer. The early
                        // return comes before the flag is set, so the flag stays false.
                        if (findViewById<AppCompatEditText>(R.id.couponInputEt).text.toString().isEmpty())
                        {
                            BFAlertDialogUtils.show(this@MoreCouponActivity, "", "쿠폰번호를 입력해주세요.", null, "닫기", null)
                            return@setOnSingleClickListener
                        }

                        // 점검체크만
                        viewModel.getInfoApp(this@MoreCouponActivity)
                        // Only the maintenance check is requested here; registerCoupon is called
                        // from the infoResponse observer once that answer arrives.
                        isClickedButton = true
                    }
                }
            }
        }

        // 점검체크
        viewModel.infoResponse.observe(this@MoreCouponActivity) {
            it.let {
                // A non-null billingCheck blocks registration; a null one lets it go ahead.
                when (it.billingCheck != null)
                {
                    // 빌링 체크로 인하여 쿠폰등록 차단.
                    true  ->
                    {
                        // The end-time suffix is built only when endDt is non-null: it is parsed,
                        // then formatted with parseByNoticeType. Otherwise the suffix is "".
                        val subMessage = it.billingCheck?.endDt?.let {
                            "\n\n" + "(점검 종료 일시: ${
                                BFDateUtils.parseByNoticeType(
                                    this@MoreCouponActivity,
                                    BFDateUtils.parse(this@MoreCouponActivity, it)
                                )
                            })"
                        } ?: ""

                        // Uses the server's billing message when present, else the default text;
                        // the outer fallback would apply only if billingCheck were null, which
                        // this branch excludes.
                        val message = it.billingCheck?.let {
                            return@let if (it.message == null) "버프톡 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n" else it.message
                        } ?: "버프톡 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n"
                        BFAlertDialogUtils.show(this@MoreCouponActivity, null, message + subMessage, "확인",null,null)

                        // Clearing the flag lets the user try again after the maintenance notice.
                        isClickedButton = false
                    }

                    // 빌링체크 아닌경우엔 쿠폰 등록
                    else     ->
                    {
                        // The code is read when the info response arrives, not at tap time. Only '
                        // ' characters are removed: "AB CD 12" becomes "ABCD12", is written back
                        // into the field, and the cursor is moved to its end.
                        var couponNum = findViewById<AppCompatEditText>(R.id.couponInputEt).text.toString()
                        if (findViewById<AppCompatEditText>(R.id.couponInputEt).text.toString().contains(" "))
                        {
                            couponNum = findViewById<AppCompatEditText>(R.id.couponInputEt).text.toString().replace(" ", "")
                            findViewById<AppCompatEditText>(R.id.couponInputEt).setText(couponNum)
                            findViewById<AppCompatEditText>(R.id.couponInputEt).setSelection(couponNum.length)
                        }
                        viewModel.registerCoupon(this@MoreCouponActivity, couponNum)
                    }
                }
            }
        }

        // 쿠폰등록 성공
        viewModel.couponResponse.observe(this@MoreCouponActivity) {
            // A null result from getContentIfNotHandled skips the completion dialog.
            it.getContentIfNotHandled()?.let { coupon ->
                this@MoreCouponActivity.onUpdateCoupon(coupon)
            }
        }

        // 쿠폰등록 실패
        viewModel.couponError.observe(this@MoreCouponActivity) {
            it.getContentIfNotHandled()?.let { error ->
                var message = errorMessage[error.code]
                // If the server message is also null, no dialog is shown, but the flag is still
                // cleared.
                if (message.isNullOrEmpty())
                {
                    message = error.message
                }
                message?.let { BFAlertDialogUtils.show(this, null, it, "닫기", null, null) }

                isClickedButton = false
            }
        }

        viewModel.logout.observe(this) {
            // logoutAll is subscribed with an empty handler, and the login dialog is shown right
            // away without waiting for it.
            it.contentIfNotHandled?.let {
                // 로그아웃
                BFLoginAndLogoutObservable.logoutAll(this).subscribe { }
                // 로그아웃 메시지 보여주고.
                BFAlertDialogUtils.showLogin(this, null, null, "로그아웃 되었습니다.\n다시 로그인해주세요")

                isClickedButton = false
            }
        }

        // 지원하지 않는 버전.
        viewModel.notSupportedAppViersion.observe(this) {
            it. contentIfNotHandled?.let {
                // The update dialog opens the store on OK; onInit centres the title and message
                // text.
                BFAlertDialogUtils.show(this, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.", "업데이트", "취소", object : BFAlertDialogUtils.OnBFDialogListener{
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean
                    {
                        // 구글마켓으로 이동
                        BFUtils.onGoGoogleMarket(this@MoreCouponActivity)
                        // The parent's result is returned after the store is opened.
                        return super.onClickOk(dialog, which)
                    }

                    override fun onInit(defaultDialog: DefaultDialog)
                    {
                        super.onInit(defaultDialog)
                        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                        defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                })
                isClickedButton = false
            }
        }
    }

    override fun onResume()
    {
        super.onResume()
        // Sends the analytics screen log on every resume, not just the first.
        BFGALog.sendGAMoreLog(this, "쿠폰등록")
    }

    // 텍스트 리셋 후 등록 완료 팝업
    override fun onUpdateCoupon(coupon: Coupon)
    {
        // The field is cleared before the dialog so the used code is not submitted again.
        findViewById<AppCompatEditText>(R.id.couponInputEt).text?.clear()
        BFAlertDialogUtils.show(this, R.layout.layout_dialog_custom_coupon_completion_item, "쿠폰 등록 완료", "확인", null, object : BFAlertDialogUtils.OnBFDialogListener{
            override fun onOpened()
            {
                super.onOpened()
            }

            override fun onInit(defaultDialog: DefaultDialog)
            {
                super.onInit(defaultDialog)

                // The flag is cleared when the dialog is initialised, not when it is dismissed.
                isClickedButton = false
                // The coin value is formatted by getNumberComma, with the coin unit appended.
                defaultDialog.findViewById<AppCompatTextView>(R.id.couponCompletionText2).text = "${BFUtils.getNumberComma(coupon.coinValue)}코인"
                // The expiry string is parsed, then formatted by formatCouponExpireTime.
                defaultDialog.findViewById<AppCompatTextView>(R.id.couponCompletionText4).text = "(코인 유효기간: ${BFDateUtils.formatCouponExpireTime(this@MoreCouponActivity, BFDateUtils.parse(this@MoreCouponActivity, coupon.expireCoinDt))})"
                // This text dismisses the dialog first and then opens MyCoinHistoryActivity.
                defaultDialog.findViewById<AppCompatTextView>(R.id.couponBottomDescriptionText2).setOnClickListener {
                    defaultDialog.dismiss()
                    // 코인 내역으로 이동.
                    startActivity(Intent(this@MoreCouponActivity, MyCoinHistoryActivity::class.java))
                }
            }
        })
    }
}
