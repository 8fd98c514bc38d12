/*
 * Drives the login-block screen for an account with a pending termination request. onCreateView
 * fills in the link text, builds the sub-contents from BuffInfo's secessionDt, wires the three
 * click targets and creates a SecessionPresenterImpl with this fragment as its LoginBlockView. A
 * cancel request goes through the presenter, whose result comes back as onSecessionCancel
 * (forwarded to the listener) or onfailure (shown as a toast). onDestroy then unsubscribes the
 * presenter.
 */
package com.sybenex.android.buff.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.activity.MainActivity
import com.sybenex.android.buff.fragment.SecessionMainFragment.OnSecessionListener
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.presenterimpl.SecessionPresenterImpl
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.view.SecessionView

/**
 * 서비스 해지 신청 후 로그인이 제한된 계정 안내 화면
 * - 다른 계정으로 로그인 클릭 시 로그인 세션이 있으면 로그아웃 후 LoginActivity로 이동
 * - 취소 버튼 클릭 시 서비스 해지 신청 취소 요청
 * - 닫기 클릭 시 로그인 세션이 있으면 로그아웃 후 MainActivity로 이동
 */
class SecessionLoginBlockFragment : Fragment, View.OnClickListener, SecessionView.LoginBlockView {

    constructor(): super()
    /**
     * Only this constructor sets mSecessionListener. With the no-argument constructor,
     * onGoneAppBar and onCancelCompleted are never delivered.
     */
    @SuppressLint("ValidFragment")
    constructor(secessionListener: OnSecessionListener): super() {
        mSecessionListener = secessionListener
    }

    private var mView: View? = null
    private var presenter: SecessionPresenterImpl? = null
    private var mSecessionListener: OnSecessionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_secession_login_block, container, false)

        mView?.let {
            // FROM_HTML_MODE_LEGACY is passed only from API level N. Below that level, the
            // one-argument fromHtml parses the same markup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val linkedAccount = Html.fromHtml("<font color=\"#2567ff\"><u>다른 계정으로 로그인</u></font>해 주세요.", Html.FROM_HTML_MODE_LEGACY)
                val anotherAccount = it.findViewById<AppCompatTextView>(R.id.secessionLoginBlockAnotherAccountLink)
                anotherAccount.text = linkedAccount
            } else {
                val linkedAccount = Html.fromHtml("<font color=\"#2567ff\"><u>다른 계정으로 로그인</u></font>해 주세요.")
                val anotherAccount = it.findViewById<AppCompatTextView>(R.id.secessionLoginBlockAnotherAccountLink)
                anotherAccount.text = linkedAccount
            }

            // A null secessionDt clears the text. When secessionDt is set but the formatted date
            // comes back null, nothing is assigned and the layout's own text stays.
            if (BuffInfo.instance.secessionDt != null) {
                val secessionDate = BFDateUtils.parseSecessionDateType(it.context, BFDateUtils.parse(it.context, BuffInfo.instance.secessionDt))
                secessionDate?.let { date ->
                    val contents = SpannableStringBuilder("$date 서비스 해지 신청이 접수되었으며,\n15일 이내 서비스 해지 신청 취소할 수 있습니다.\n" +
                            "서비스 해지 완료 후에는 회원 정보 등 개인정보는\n모두 삭제되며 복구가 불가능합니다.")
                    val contentsColor = ForegroundColorSpan(ContextCompat.getColor(it.context, R.color.grey_09))
                    // The message begins with the date, so the span from 0 to date.length colors
                    // exactly that prefix. For example, a formatted date of 10 characters colors
                    // indices 0 through 9 and leaves the rest in the view's default color.
                    contents.setSpan(contentsColor, 0, date.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.findViewById<AppCompatTextView>(R.id.secessionLoginBlockSubContents).text = contents
                }
            } else {
                val contents = it.findViewById<AppCompatTextView>(R.id.secessionLoginBlockSubContents)
                contents.text = ""
            }

            it.findViewById<AppCompatTextView>(R.id.secessionLoginBlockAnotherAccountLink).setOnClickListener(this)
            it.findViewById<AppCompatButton>(R.id.secessionLoginBlockCancel).setOnClickListener(this)
            it.findViewById<ConstraintLayout>(R.id.secessionLoginBlockClose).setOnClickListener(this)
        }

        presenter = SecessionPresenterImpl(this)

        mSecessionListener?.onGoneAppBar()

        return mView
    }

    /**
     * This is reached through the presenter that receives this fragment in onCreateView, and the
     * fragment does nothing beyond notifying the listener.
     */
    override fun onSecessionCancel() {
        mSecessionListener?.onCancelCompleted()
    }

    override fun onfailure(errorCode: String, errorMessage: String) {
        context?.let {
            Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onClick(v: View?) {
        // The non-null assertion means onClick expects a view. Ids that are not listed fall
        // through with no action.
        when (v!!.id) {
            R.id.secessionLoginBlockCancel -> {
                presenter?.secessionCancel(context)
            }
            R.id.secessionLoginBlockAnotherAccountLink -> {
                // Without a valid session the logout is skipped, but the status update, the
                // LoginActivity start and finish() always run.
                if (AccountPreference.hasValidLoginSession(context)) {
                    activity?.let { activity ->
                        BFLoginAndLogoutObservable
                                .logoutAll(activity)
                                .subscribe {}
                    }
                }
                // Of the three click paths, only this one publishes BUFF_USER_STATUS_UPDATE
                // through RxBase, after the optional logout and before the new activity starts.
                RxBase.updateContents(BFRxModel(RxBase.ContentType.BUFF_USER_STATUS_UPDATE))
                context?.let {
                    val goLogin = Intent(context, LoginActivity::class.java)
                    it.startActivity(goLogin)
                }
                activity?.finish()
            }
            R.id.secessionLoginBlockClose -> {
                // Only the logout sits inside the session check. Navigation to MainActivity and
                // finish() always follow.
                if (AccountPreference.hasValidLoginSession(context)) {
                    activity?.let { activity ->
                        BFLoginAndLogoutObservable
                                .logoutAll(activity)
                                .subscribe {}
                    }
                }
                context?.let { context ->
                    val intent = Intent(context, MainActivity::class.java)
                    // MainActivity receives the showHome extra, with the same string as both key
                    // and value.
                    intent.putExtra("showHome", "showHome")
                    context.startActivity(intent)
                }
                activity?.finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // presenter stays null if onCreateView never ran, in which case nothing is released.
        presenter?.let {
            it.unsubscribe()
        }
    }
}
