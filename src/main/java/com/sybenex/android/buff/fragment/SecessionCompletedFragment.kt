/*
 * Shows the screen that follows a service-termination request and offers three ways out: log in
 * with another account, cancel the request, or close. onCreateView builds the view and creates a
 * SecessionPresenterImpl with this fragment as its CompletedView. A cancel click goes to the
 * presenter, which answers through onSecessionCancel (forwarded to the listener as
 * onCancelCompleted) or through onfailure (shown as a toast). The link and close paths log out
 * through BFLoginAndLogoutObservable, start another activity and finish the current one, and
 * onDestroy releases the presenter.
 */
package com.sybenex.android.buff.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.activity.MainActivity
import com.sybenex.android.buff.fragment.SecessionMainFragment.OnSecessionListener
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.presenterimpl.SecessionPresenterImpl
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.view.SecessionView

class SecessionCompletedFragment : Fragment, SecessionView.CompletedView, View.OnClickListener {

    constructor(): super()
    /**
     * Only this constructor stores the listener. After a no-argument construction, every
     * mSecessionListener call is skipped.
     */
    @SuppressLint("ValidFragment")
    constructor(secessionListener: OnSecessionListener): super() {
        mSecessionListener = secessionListener
    }

    private var mView: View? = null
    private var presenter: SecessionPresenterImpl? = null
    private var mSecessionListener: OnSecessionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_secession_completed, container, false)

        mView?.let {
            // From API level N the link text is parsed with FROM_HTML_MODE_LEGACY, and older
            // levels use the single-argument fromHtml. Both branches set the same markup on the
            // same view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val linkedAccount = Html.fromHtml("<font color=\"#2567ff\"><u>다른 계정으로 로그인</u></font>해 주세요.", Html.FROM_HTML_MODE_LEGACY)
                val anotherAccount =  it.findViewById<AppCompatTextView>(R.id.secessionCompletedAnotherAccountLink)
                anotherAccount.text = linkedAccount
            } else {
                val linkedAccount = Html.fromHtml("<font color=\"#2567ff\"><u>다른 계정으로 로그인</u></font>해 주세요.")
                val anotherAccount =  it.findViewById<AppCompatTextView>(R.id.secessionCompletedAnotherAccountLink)
                anotherAccount.text = linkedAccount
            }
            it.findViewById<AppCompatTextView>(R.id.secessionCompletedAnotherAccountLink).setOnClickListener(this)
            it.findViewById<AppCompatButton>(R.id.secessionSubmitCancelButton).setOnClickListener(this)
            it.findViewById<ConstraintLayout>(R.id.secessionCompletedClose).setOnClickListener(this)
        }

        presenter = SecessionPresenterImpl(this)

        mSecessionListener?.onGoneAppBar()

        return mView
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.secessionCompletedAnotherAccountLink -> {
                // The logout runs only when a valid session exists, but LoginActivity is started
                // and the activity is finished in every case. The empty subscribe only triggers
                // the logout and ignores its result.
                if (AccountPreference.hasValidLoginSession(context)) {
                    activity?.let { activity ->
                        BFLoginAndLogoutObservable
                                .logoutAll(activity)
                                .subscribe {}
                    }
                }
                context?.let {
                    val goLogin = Intent(context, LoginActivity::class.java)
                    it.startActivity(goLogin)
                }
                activity?.finish()
            }
            R.id.secessionSubmitCancelButton -> {
                presenter?.secessionCancel(context)
            }
            R.id.secessionCompletedClose -> {
                // Unlike the link path, this logout runs without a session check. The showHome
                // extra is put on the MainActivity intent before the activity starts.
                activity?.let { activity ->
                    BFLoginAndLogoutObservable.logoutAll(activity)
                            .subscribe {}
                }
                context?.let { context ->
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("showHome", "showHome")
                    context.startActivity(intent)
                }
                activity?.finish()
            }
        }
    }

    override fun onfailure(errorCode: String, errorMessage: String) {
        context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
    }

    override fun onSecessionCancel() {
        mSecessionListener?.onCancelCompleted()
    }

    override fun onDestroy() {
        super.onDestroy()

        // presenter is assigned only in onCreateView, so it is still null here if no view was
        // created.
        presenter?.let {
            it.unsubscribe()
        }
    }
}
