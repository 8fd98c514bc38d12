/*
 * Runs the terms-consent screen. Two required checkboxes and an agree-all box decide whether the
 * confirm button is enabled, and confirming asks the presenter to record the agreement. On success
 * the presenter calls completed, which logs once-only funnel events, stores promotion and
 * first-payment data on the BuffInfo singleton and then calls checkAccess to route onward. The
 * viewType and info extras read in onCreate decide that route. Declining through the close control
 * or back shows a confirmation dialog that logs the user out and then routes the same way.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Agreement
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.presenterimpl.TermsPresenterImpl
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.view.TermsView

class TermsActivity : BaseActivity(), View.OnClickListener, TermsView.View, CompoundButton.OnCheckedChangeListener {

    private val self by lazy {
        this@TermsActivity
    }

    private var presenter: TermsPresenterImpl? = null

    /**
     * Only the value "splash" is tested, in checkAccess; any other value, including null, takes
     * the reload-and-close path.
     */
    private var viewType: String? = null    //진입 위치 구분자
    /**
     * Passed unchanged as the "info" extra to whichever activity checkAccess starts; it stays null
     * if the caller sent none.
     */
    private var buffInfo: Info? = null    //버프툰 정보

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_terms)

        // The shared app bar hides its back control and shows the close control, which leads to
        // the decline dialog.
        this@TermsActivity.findViewById<View>(R.id.termsAppBar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).visibility = View.INVISIBLE
        this@TermsActivity.findViewById<View>(R.id.termsAppBar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).visibility = View.VISIBLE
        this@TermsActivity.findViewById<View>(R.id.termsAppBar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "버프툰 이용약관"

        presenter = TermsPresenterImpl(self)

        buffInfo = intent.getParcelableExtra("info")
        viewType = intent.getStringExtra("viewType")

        this@TermsActivity.findViewById<ConstraintLayout>(R.id.termsCheckBoxLayout1).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<ConstraintLayout>(R.id.termsCheckBoxLayout2).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<ConstraintLayout>(R.id.termsAgreeAllLayout).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<AppCompatTextView>(R.id.termsSubContents1More).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<AppCompatTextView>(R.id.termsSubContents2More).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).setOnCheckedChangeListener(this@TermsActivity)
        this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).setOnCheckedChangeListener(this@TermsActivity)
        this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).setOnCheckedChangeListener(this@TermsActivity)
        this@TermsActivity.findViewById<View>(R.id.termsAppBar).findViewById<ConstraintLayout>(R.id.closeButtonLayout).setOnClickListener(this@TermsActivity)
        this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).setOnClickListener(this@TermsActivity)
        // Must come after setOnClickListener, which makes the view clickable again. The button
        // starts disabled, and onCheckedChanged enables it only when both required boxes are
        // checked.
        this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).isClickable = false

        BFLoginAndLogoutObservable.init(BFRemoteDataSourceImpl())

        // The term_open funnel event is sent only once, because the stored flag is set right after
        // the first send.
        if(!UserPreference.isFunnelTermOpen(self)) {
            BFMapLog.sendMapLog(self, "term_open", "funnel")
            UserPreference.setFunnelTermOpen(self, true)
        }
    }

    /**
     * All three checkboxes share this listener. It ignores which box changed and recomputes
     * everything from the two required boxes. Example: with box 1 checked and box 2 unchecked, the
     * button turns grey and unclickable and agree-all is unchecked, even if agree-all itself was
     * just ticked. Setting agree-all here calls this method again, but the second pass sets the
     * same values, and CompoundButton only notifies on a real change, so the recursion stops.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked && this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked) {
            this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).setBackgroundColor(
                ContextCompat.getColor(
                    self,
                    R.color.cool_02
                )
            )
            this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).isClickable = true

            this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).isChecked = true
        } else {
            this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).setBackgroundColor(
                ContextCompat.getColor(
                    self,
                    R.color.grey_07
                )
            )
            this@TermsActivity.findViewById<AppCompatButton>(R.id.termsAgreeOkBtn).isClickable = false

            this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).isChecked = false
        }
    }

    /**
     * Picks where to go after the terms screen. On Android M and later, both storage permissions
     * must already be granted; otherwise AccessActivity opens with the same info extra. Before M
     * there are no runtime permissions, so that check is skipped. Once permissions are settled, a
     * splash entry continues to MainActivity, and any other entry broadcasts WEB_RELOAD. Every
     * branch finishes this activity.
     */
    private fun checkAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(self, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(self, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                if (viewType == "splash") {
                    val intent = Intent(self, MainActivity::class.java)
                    intent.putExtra("info", buffInfo)
                    startActivity(intent)
                    finish()
                } else {
                    RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_RELOAD))
                    finish()
                }
            } else {
                val intent = Intent(self, AccessActivity::class.java)
                intent.putExtra("info", buffInfo)
                startActivity(intent)
                finish()
            }
        } else {
            if (viewType == "splash") {
                val intent = Intent(self, MainActivity::class.java)
                intent.putExtra("info", buffInfo)
                startActivity(intent)
                finish()
            } else {
                RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_RELOAD))
                finish()
            }
        }
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }

    /**
     * The presenter calls this after the agreement is saved. complete_registration is logged every
     * time, while the registration log and the term_agree funnel log go out only the first time,
     * guarded by a stored flag.
     */
    override fun completed(response: Agreement) {
        BFMapLog.sendMapLog(self, "complete_registration", "registration")
        if(!UserPreference.isFunnelTermAgree(self)) {
            BFMapLog.sendAFRegistrationLog(self)
            BFMapLog.sendMapLog(self, "term_agree", "funnel")
            UserPreference.setFunnelTermAgree(self, true)
        }
        val popup = response.popup
        // A null popup leaves any popup already on BuffInfo in place, while the first-payment flag
        // is always overwritten.
        popup?.let {
            BuffInfo.getInstance().bmPromotionPopup = popup
        }
        BuffInfo.getInstance().isAgreementFirstPayment = response.isFirstPayment

        checkAccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }

    /**
     * Back does not close the screen directly. It clicks the close control, so the user always
     * gets the decline dialog.
     */
    override fun onBackPressed() {
        this@TermsActivity.findViewById<ConstraintLayout>(R.id.closeButtonLayout).callOnClick()
    }

    override fun onClick(v: View?) {
        // v is assumed non-null. Every registered view routes here and is told apart by its id.
        when (v!!.id) {
            R.id.termsCheckBoxLayout1 -> {
                // Tapping a row flips its checkbox, which fires onCheckedChanged to update the
                // button and the agree-all box.
                if (this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked) this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked = false else this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked = true
            }
            R.id.termsCheckBoxLayout2 -> {
                if (this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked) this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked = false else this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked = true
            }
            R.id.termsAgreeAllLayout -> {
                // The action follows agree-all's current state: if it is checked, all three boxes
                // are cleared, otherwise all three are set. The two required boxes change first,
                // so onCheckedChanged has already synced agree-all before the explicit last
                // assignment.
                if (this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).isChecked) {
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked = false
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked = false
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).isChecked = false
                } else {
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox1).isChecked = true
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsCheckBox2).isChecked = true
                    this@TermsActivity.findViewById<CheckBox>(R.id.termsAgreeAllCheckBox).isChecked = true
                }
            }
            R.id.termsSubContents1More -> {
                BFSchemeUtils.handleScheme(
                    self,
                    null,
                    "${UserPreference.getHomeUrl(self)}${UserPreference.getTermsUrl(self)}",
                    "이용약관"
                )
            }
            R.id.termsSubContents2More -> {
                // The address is the home URL plus the stored policy path when that path is
                // non-empty. A null or empty path falls back to a fixed full address.
                BFSchemeUtils.handleScheme(
                    self,
                    null,
                    UserPreference.getPolicyTermsUrl(self)?.takeIf { it.isNotEmpty() }?.let { "${UserPreference.getHomeUrl(self)}$it" } ?: "https://webtoon.example/policy/policy_terms.html",
                    "개인정보 수집 및 이용 동의",
                    true
                )
            }
            R.id.termsAgreeOkBtn -> {
                // Reachable only while the button is clickable, that is, with both required boxes
                // checked. The result comes back through completed.
                presenter?.setAgreement(self)
            }
            R.id.closeButtonLayout -> {
                // Declining asks for confirmation. On OK the user is logged out with the emitted
                // result ignored, checkAccess routes onward as after an agreement, a web reload is
                // broadcast and the activity finishes. Cancel does nothing further here.
                BFAlertDialogUtils.show(
                    self,
                    "",
                    "이용약관에 동의하시면\n회원 한정 혜택이 제공됩니다. 동의하지 않고\n비회원 상태로 이용하시겠습니까?", "확인", "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            BFLoginAndLogoutObservable.logoutAll(self).subscribe { _ -> }
                            checkAccess()
                            RxBase.updateContents(BFRxModel(RxBase.ContentType.WEB_RELOAD))
                            finish()

                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            return super.onClickCancel(dialog, which)
                        }
                    }
                )

            }
        }
    }
}
