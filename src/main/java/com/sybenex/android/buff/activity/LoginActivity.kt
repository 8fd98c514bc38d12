/*
 * Shows a login screen whose sign-in options come from flags in UserPreference, and starts a login
 * through LoginPresenterImpl when one is tapped. Social providers go into a flexbox grid through
 * LoginProviderAdapter, while the email, phone and plaync rows are shown, hidden or wired by their
 * own flags. Each tap shows the loading dialog and calls login with the stored app id and a
 * provider code. The presenter answers through loginSuccess, which logs where the user came from
 * and closes the screen, or through onLoginError, which shows an alert. While the loading dialog
 * is up, three back presses, each within 2 seconds of the one before, close the screen.
 */
package com.sybenex.android.buff.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

import com.sybenex.android.buff.BFlexboxLayoutManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.LoginProviderAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.presenterimpl.LoginPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.LoginView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity: BaseActivity(), LoginView.View, View.OnClickListener {
    // Same reference as this; used as the context for the presenter call in onActivityResult.
    private val self = this

    // Holds the back-press reset timer so onDestroy can clear it and a pending timer does not fire
    // after the screen is gone.
    private val subscriptions : CompositeDisposable by lazy { CompositeDisposable() }

    // Created in onCreate before initLoginProvider, so the click handlers it wires always find a
    // presenter; unsubscribed in onDestroy.
    private var loginPresenterImpl : LoginPresenterImpl? = null

    // Set only by the plaync, np_email and np_phone rows, never by grid taps; onActivityResult
    // reuses it with !!, so it must be set before request 0 returns OK.
    private var providerCode : String? = null

    // Pending 2000 ms timer that resets backButtonCount to 0 when no further back press arrives in
    // time.
    private var backButtonSubscribe : Disposable? = null
    private var backButtonCount = 0

    // Value of the "location" extra, or empty when absent; selects the analytics event in
    // loginSuccess.
    private var location = ""

    // Value of the "idx" extra, 0 when absent; sent as a string with several location events.
    private var idx = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // On tablets the login container gets a fixed 360dp width instead of its layout width.
        if(BFUtils.isTablet(this)) {
            val layoutParams = loginContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = BFLayoutUtils.dpToPx(this,360F).toInt()
            loginContainer.layoutParams = layoutParams
        }

        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // The dialog takes key events while it is showing, so a back release is forwarded to
        // onBackPressed to keep the triple-press exit working during a login.
        loadingDialog?.setOnKeyListener { dialog, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            }

            // Returning false leaves the event unconsumed, so the dialog's default key handling
            // still runs.
            return@setOnKeyListener false
        }

        loginPresenterImpl = LoginPresenterImpl(this)

        location = intent?.getStringExtra("location") ?: ""

        idx = intent.getIntExtra("idx", 0)

        initLoginProvider()
    }


    /**
     * 지원하는 로그인 프로바이더를 UserPreferences 에서 가져와 해당하는 SDK 의 로그인 버튼을 show 시켜주는 역할을 하는 function.
     */
    private fun initLoginProvider() {
        // The order of the checks below sets the button order; with only google and line enabled
        // the list is ["google", "line"].
        val provider = arrayListOf<String>()

        if(UserPreference.isMobileSdkGoogleLoginButton(this)) {
            provider.add("google")
        }

        if(UserPreference.isMobileSdkFacebookLoginButton(this)) {
            provider.add("facebook")
        }

        if(UserPreference.isMobileSdkAppleLoginButton(this)) {
            provider.add("appleid")
        }

        if(UserPreference.isMobileSdkTwitterButton(this)) {
            provider.add("twitter")
        }

        if(UserPreference.isMobileSdkLineButton(this)) {
            provider.add("line")
        }

        if(UserPreference.isMobileSdkVKButton(this)) {
            provider.add("vk")
        }

        // np_email, np_phone 버튼이 모두 없으면 plaync 버튼만 보여주고,
        // plaync 버튼도 없으면 np_email, np_phone 영역 전체를 GONE 처리한다.
        if(!UserPreference.isMobileSdkNpEmailButton(this) && !UserPreference.isMobileSdkNpPhoneButton(this)) {
            if(UserPreference.isMobileSdkPlayncLoginButton(this)) {
                loginEmailLayout.visibility = View.GONE
                loginPhoneLayout.visibility = View.GONE
                loginPlayncLayout.visibility = View.VISIBLE

                loginPlayncLayout.setOnClickListener {
                    loginPresenterImpl?.let {
                        loadingDialog?.show()
                        providerCode = "plaync"
                        // providerCode is stored first so onActivityResult can repeat this login;
                        // getAppId is forced with !!, so a missing app id throws here.
                        it.login(this@LoginActivity, UserPreference.getAppId(this@LoginActivity)!!, providerCode!!)
                    }
                }
            } else {
                loginEmailAndPhoneLayout.visibility = View.GONE
            }
        } else {
            // np_email
            if(!UserPreference.isMobileSdkNpEmailButton(this)) {
                // With email off but phone on, the plaync row takes the email row's place when its
                // flag is on; otherwise its visibility stays as the layout defines it.
                loginEmailLayout.visibility = View.GONE

                // plaync
                if(UserPreference.isMobileSdkPlayncLoginButton(this)) {
                    loginPlayncLayout.visibility = View.VISIBLE

                    loginPlayncLayout.setOnClickListener {
                        loginPresenterImpl?.let {
                            loadingDialog?.show()
                            providerCode = "plaync"
                            it.login(this@LoginActivity, UserPreference.getAppId(this@LoginActivity)!!, providerCode!!)
                        }
                    }
                }

            } else {
                // The email row keeps its layout visibility; only the click handler is attached.
                loginEmailLayout.setOnClickListener {
                    loginPresenterImpl?.let {
                        loadingDialog?.show()
                        providerCode = "np_email"
                        it.login(this@LoginActivity, UserPreference.getAppId(this@LoginActivity)!!, providerCode!!)
                    }
                }
            }

            // np_phone
            if(!UserPreference.isMobileSdkNpPhoneButton(this)) {
                loginPhoneLayout.visibility = View.GONE
            } else {
                loginPhoneLayout.setOnClickListener {
                    loginPresenterImpl?.let {
                        loadingDialog?.show()
                        providerCode = "np_phone"
                        it.login(this@LoginActivity, UserPreference.getAppId(this@LoginActivity)!!, providerCode!!)
                    }
                }
            }
        }

        loginProviderGridLayout.run {
            // Centered, wrapping rows, so the number of lines follows how many providers are
            // enabled and how wide the screen is.
            val flexboxLayoutManager = BFlexboxLayoutManager(this@LoginActivity).apply {
                justifyContent = JustifyContent.CENTER
                alignItems = AlignItems.CENTER
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }

            layoutManager = flexboxLayoutManager
            // Grid taps pass the adapter's provider string straight to login and leave
            // providerCode unchanged.
            adapter = LoginProviderAdapter(this@LoginActivity, provider, object: LoginProviderAdapter.OnLoginBtnClickListener {
                override fun onClicked(provider: String) {
                    loginPresenterImpl?.let {
                        loadingDialog?.show()
                        it.login(this@LoginActivity, UserPreference.getAppId(this@LoginActivity)!!, provider)
                    }
                }
            })
        }

        loginDescription.setPadding(0, 0, 0, BFLayoutUtils.toDp(50, this@LoginActivity))
        loginCancelButton.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        BFGALog.sendGALoginLog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 0 with RESULT_OK repeats the login with the saved providerCode; any other
        // code or result is ignored.
        when(requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    loadingDialog?.show()

                    loginPresenterImpl?.login(self, UserPreference.getAppId(self)!!, providerCode!!)
                }
            }
        }
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    override fun onLoginError(code: String?, message: String?) {
        loadingDialog?.dismiss()
        // With no message, only code "100002" shows a generic alert; any other code just closes
        // the loading dialog without telling the user.
        if(message == null) {
            code?.run {
                when(this) {
                    "100002" -> {
                        BFAlertDialogUtils.show(this@LoginActivity, null, "알 수 없는 오류입니다.", "확인", null, null)
                    }
                }
            }
        } else {
            BFAlertDialogUtils.show(this, null, message, "확인", null, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The dialog is dismissed before the activity goes away, so its window does not outlive
        // the activity.
        loadingDialog?.dismiss()

        // Clearing disposes the pending back-press timer so it cannot touch state after
        // destruction.
        subscriptions.clear()

        loginPresenterImpl?.unsubscribe()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun loginSuccess() {
        loadingDialog?.dismiss()

        // "freecharge", "setting" and "coupon" log moreview with the location, "my" and "etc" log
        // no extra value, and the rest log idx; for example, location "charge" with idx 7 sends
        // "charge", "7", while an unknown location sends nothing here.
        if(location != "") {
            when(location) {
                "freecharge" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "moreview", location)
                }
                "charge" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "charge", idx.toString())
                }
                "s_charge" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "s_charge", idx.toString())
                }
                "my" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "my")
                }
                "setting" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "moreview", location)
                }
                "moa" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "moa", idx.toString())
                }
                "like" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "like", idx.toString())
                }
                "event" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "event", idx.toString())
                }
                "reply" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "reply", idx.toString())
                }
                "favorite" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "favorite", idx.toString())
                }
                "coupon" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "moreview", location)
                }
                "score" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "score", idx.toString())
                }
                "etc" -> {
                    BFMapLog.sendMapLog(this, "complete_login", "login", "etc")
                }
            }
        }

        // Sent on every successful login, whatever the location.
        BFMapLog.sendAFLoginLog(this)

        finish()
    }

    override fun showTermsActivity() {

    }

    override fun onClick(v: View?) {
        // Only loginCancelButton registers this listener here, so only its id is handled; the view
        // is forced with !!.
        when(v!!.id) {
            R.id.loginCancelButton -> {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Each press while loading restarts a 2000 ms timer that resets the count; presses 1
        // second apart count 1, 2, 3 and close the screen, while presses 3 seconds apart reset to
        // 0 each time and never reach 3.
        if(loadingDialog?.isShowing == true) {
            if(backButtonSubscribe != null) {
                // The previous timer is removed and disposed, so only the latest press's timer can
                // reset the count.
                subscriptions.remove(backButtonSubscribe!!)
                backButtonSubscribe!!.dispose()
            }
            backButtonCount++

            backButtonSubscribe = Observable.just(1)
                    .delay(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        backButtonCount = 0
                    }

            subscriptions.add(backButtonSubscribe!!)

            // On the third press the timer is cancelled before finish, so it never fires.
            if(backButtonCount >= 3) {
                subscriptions.remove(backButtonSubscribe!!)
                backButtonSubscribe?.dispose()

                finish()
            }
        } else {
            // Without a visible loading dialog, back keeps its default behaviour.
            super.onBackPressed()
        }
    }
}
