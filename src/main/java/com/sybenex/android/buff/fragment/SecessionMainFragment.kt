/*
 * Shows the account-termination ("secession") screen: two lists of notice text, an agreement
 * checkbox and submit, cancel and coin-related buttons. onCreateView builds the screen and asks
 * SecessionPresenterImpl for the user's paid coin balances. The answer arrives in onCoinBalance,
 * which sets isHaveCoin and shows or hides the coin panel. onClick allows submission only when no
 * coins are held and the checkbox is checked; the presenter then reports back through
 * onSecessionCompleted, which notifies the OnSecessionListener. The submit button's colour follows
 * the checkbox and isHaveCoin, and the presenter is unsubscribed in onDestroy.
 */
package com.sybenex.android.buff.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.MyCoinHistoryActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.presenterimpl.SecessionPresenterImpl
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.SecessionView

/**
 * Acts as the click handler for every clickable view it registers and as the MainView callback
 * target passed to the presenter.
 */
class SecessionMainFragment() : Fragment(), View.OnClickListener, SecessionView.MainView {

    /**
     * Inflated root, kept so that click handlers and presenter callbacks can look up child views;
     * each of them null-checks it before use.
     */
    private var mView: View? = null
    private var presenter: SecessionPresenterImpl? = null
    private var mContext: Context? = null
    /**
     * Stays true until onCoinBalance reports both balances as zero, so submission stays blocked
     * while the balance is unknown (a failed balance request reports nothing).
     */
    private var isHaveCoin = true

    /**
     * Comes from the secondary constructor or from onAttach; while it is null, a completed
     * termination is not reported to anyone.
     */
    private var mSecessionListener: OnSecessionListener? = null

    private val secessionInfoStr1 = "유료 버프툰 코인을 보유하고 있는 경우 서비스 해지 신청이 불가"

    /**
     * Of these three callbacks, this fragment only ever calls onSubmitCompleted.
     */
    interface OnSecessionListener {
        fun onSubmitCompleted()
        fun onCancelCompleted()
        fun onGoneAppBar()
    }

    /**
     * This constructor sets the listener. An instance built with the no-arg constructor takes it
     * from the parent fragment or host in onAttach when either implements OnSecessionListener.
     */
    constructor(secessionListener: OnSecessionListener) : this() {
        mSecessionListener = secessionListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Fills the listener only when the constructor did not supply one, and prefers the parent
        // fragment over the host context.
        if (mSecessionListener == null) {
            mSecessionListener = (parentFragment as? OnSecessionListener) ?: (context as? OnSecessionListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_secession_main, container, false)

        if (mView != null) {
            mView!!.findViewById<AppCompatButton>(R.id.secessionCancelButton).setOnClickListener(this@SecessionMainFragment)
            mView!!.findViewById<AppCompatButton>(R.id.secessionSubmitButton).setOnClickListener(this@SecessionMainFragment)
            mView!!.findViewById<ConstraintLayout>(R.id.secessionAgreeLayout).setOnClickListener(this@SecessionMainFragment)
            mView!!.findViewById<AppCompatButton>(R.id.secessionWebCoinButton).setOnClickListener(this@SecessionMainFragment)
            mView!!.findViewById<AppCompatButton>(R.id.secessioniCoinButton).setOnClickListener(this@SecessionMainFragment)
        }

        // 서비스 해지 신청 정보 1
        val listInfoLayout1 = arrayListOf<String>().apply {
            add("<font color=\"#ff3f9d\">유료 버프툰 코인을 보유하고 있는 경우 서비스 해지 신청이 불가</font> 하므로, 코인 소진 또는 환불 후 진행하시기 바랍니다.")
            add("<font color=\"#cccccc\">서비스 해지 신청 후에는 버프툰 서비스 로그인 및 이용이 불가</font> 합니다.")
            add("<font color=\"#cccccc\">서비스 해지 신청 취소는 서비스 해지 신청일로부터 15일 이내 가능</font> 합니다.")
            add("타인이 도용하여 본인 계정을 서비스 해지 신청한 경우, 해당일로부터 15일 이내에 이의 신청을 해주셔야 합니다.")
        }

        // 서비스 해지 신청 정보 2
        val listInfoLayout2 = arrayListOf<String>().apply {
            add("<font color=\"#cccccc\">서비스 해지 완료 후 회원 정보 등 버프툰 서비스 내 개인정보는 모두 삭제되며, 복구가 불가</font>합니다.")
            add("<font color=\"#cccccc\">서비스 해지 완료 후 버프툰에서 구매한 유료 콘텐츠 열람 권한이 상실되며, 보유한 각종 무료 코인 및 열람권은 모두 삭제되어 복구가 불가</font>합니다.")
            add("서비스 해지 완료 후에도 작성하신 게시물과 댓글은 삭제되지 않습니다. 삭제를 원하는 게시글이 있다면, 반드시 서비스 해지 신청 전에 삭제해주시기 바랍니다.")
        }

        if (context != null) {
            BFLayoutUtils.createHelpContents(context!!, mView!!.findViewById<LinearLayout>(R.id.secessionServiceInfoLayout1), listInfoLayout1, true)
            BFLayoutUtils.createHelpContents(context!!, mView!!.findViewById<LinearLayout>(R.id.secessionServiceInfoLayout2), listInfoLayout2, true)
        }

        // Checking the box turns the submit button cool_02 only when isHaveCoin is false, while
        // unchecking it always turns the button grey_07. Until the balance arrives, checking the
        // box leaves the layout's own colour in place.
        mView!!.findViewById<CheckBox>(R.id.secessionAgreeCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                if (!isHaveCoin) {
                    mView?.let {
                        it.findViewById<AppCompatButton>(R.id.secessionSubmitButton).setBackgroundColor(ContextCompat.getColor(it.context, R.color.cool_02))
                    }
                }

            } else {
                mView?.let {

                    val context = it.context ?: return@let

                    it.findViewById<AppCompatButton>(R.id.secessionSubmitButton).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_07))
                }
            }
        }

        presenter = SecessionPresenterImpl(this)
        // The result comes back through onCoinBalance; until then, isHaveCoin stays true and
        // submission is refused.
        presenter?.getCoinAllPaidHaving(context)

        return mView
    }

    /**
     * Treats only the case where both balances are zero as coin-free; for example, (0, 0) hides
     * the coin panel and shows the divider. A case such as iCoin 0 with webCoin 500 shows the
     * panel with both values formatted by BFUtils.getNumberComma. The submit button's colour is
     * not changed here.
     */
    override fun onCoinBalance(iCoin: Int, webCoin: Int) {
        if (webCoin == 0 && iCoin == 0) {
            isHaveCoin = false
            if (mView != null) {
                mView!!.findViewById<ConstraintLayout>(R.id.secessionWebAndiCoinInfoLayout).visibility = View.GONE
                mView!!.findViewById<View>(R.id.secessionDivider1).visibility = View.VISIBLE
            }

        } else {
            isHaveCoin = true

            mView?.let {
                it.findViewById<View>(R.id.secessionDivider1).visibility = View.GONE
                it.findViewById<ConstraintLayout>(R.id.secessionWebAndiCoinInfoLayout).visibility = View.VISIBLE
                it.findViewById<AppCompatTextView>(R.id.secessionWebCoin).text = BFUtils.getNumberComma(webCoin)
                it.findViewById<AppCompatTextView>(R.id.secessioniCoin).text = BFUtils.getNumberComma(iCoin)
            }
        }
    }

    override fun onSecessionCompleted() {
        if (mSecessionListener != null) mSecessionListener!!.onSubmitCompleted()
    }

    /**
     * Handles the five views registered in onCreateView, chosen by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.secessionCancelButton -> {
                // Cancel closes the host activity directly instead of going through
                // onCancelCompleted.
                activity?.finish()
            }

            R.id.secessionAgreeLayout -> {

                // Tapping the agreement row toggles the checkbox. Setting isChecked also fires the
                // checked-change listener set in onCreateView, so the button colour is applied by
                // both paths.
                val view = mView ?: return

                if (view.findViewById<CheckBox>(R.id.secessionAgreeCheckBox).isChecked) {
                    view.findViewById<CheckBox>(R.id.secessionAgreeCheckBox).isChecked = false

                    val context = view.context ?: return
                    view.findViewById<AppCompatButton>(R.id.secessionSubmitButton).setBackgroundColor(ContextCompat.getColor(context, R.color.grey_07))
                } else {
                    view.findViewById<CheckBox>(R.id.secessionAgreeCheckBox).isChecked = true

                    if (!isHaveCoin) {
                        val context = view.context ?: return
                        view.findViewById<AppCompatButton>(R.id.secessionSubmitButton).setBackgroundColor(ContextCompat.getColor(context, R.color.cool_02))
                    }
                }
            }

            R.id.secessionSubmitButton -> {

                // The coin check comes before the agreement check, so a user who holds coins gets
                // the coin dialog even when they have agreed.
                if (isHaveCoin) {
                    //  유료버프툰 보유하고 있는 경우

                    BFAlertDialogUtils.show(context, "", "유료 버프툰 코인을 보유하고 있는 경우,\n서비스 해지 신청이 불가합니다.\n코인 소진 또는 환불 후 진행하시기 바랍니다.", "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {})

                } else {

                    val view = mView!!

                    if (!view.findViewById<CheckBox>(R.id.secessionAgreeCheckBox).isChecked) {
                        //  안내사항 동의하지 않을 경우

                        BFAlertDialogUtils.show(context, "", "안내 사항을 모두 확인해주시고, \n동의 후 진행하시기 바랍니다.", "확인", null, object : BFAlertDialogUtils.OnBFDialogListener {})

                    } else {

                        // The presenter reports success through onSecessionCompleted.
                        presenter?.secession(context)
                    }
                }
            }

            R.id.secessionWebCoinButton -> {
                // Returns silently when the fragment has no context, for example when it is not
                // attached.
                val context = context ?: return
                val intent = Intent(context, MyCoinHistoryActivity::class.java)
                intent.putExtra("tab", 3)
                context.startActivity(intent)
            }

            //  apple
            R.id.secessioniCoinButton -> {
                val context = context ?: return
                // Opens a fixed external URL through the app's scheme handler, with null for the
                // second argument.
                BFSchemeUtils.handleScheme(context, null, "https://reportaproblem.apple.com/")
            }
        }
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {}

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is created in every onCreateView call but is released only here.
        presenter?.unsubscribe()
    }
}
