/*
 * Runs a login screen. It builds its login buttons from stored preference flags, starts a login
 * through the view model for the picked provider, and reacts to the view model's flows. onCreate
 * reads the launch extras, builds the buttons, registers the terms launcher and starts the flow
 * collectors, in that order. Each click shows the loading dialog and calls loginViaAuthProvider
 * with the stored app id. Results come back as errors, message dialogs, a terms screen, a
 * secession screen or success. Success dismisses the loading dialog, sets a result (with super
 * ticket data when a redirect asks for it) and finishes.
 */
package com.sybenex.android.buff.feature.common

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Redirect
import com.sybenex.android.buff.core.model.enums.BFRedirectEnum
import com.sybenex.android.buff.core.model.enums.LoginType
import com.sybenex.android.buff.core.model.enums.NcSDKErrorCode
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.LoginProviderAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.view.BFlexboxLayoutManager
import com.sybenex.android.buff.databinding.ActivityLoginBinding
import com.sybenex.android.buff.feature.more.SecessionActivity
import com.sybenex.android.buff.feature.splash.TermsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * Read from the "idx" extra in onCreate, defaulting to 0 when absent.
     */
    private var idx=0
    /**
     * Set by the email, phone and PlayNc clicks just before they pass it to loginViaAuthProvider;
     * provider list clicks pass their own string instead.
     */
    private var providerCode: String? = null
    /**
     * When present, loginSuccess picks the result payload from its redirectActivityName.
     */
    private var redirect: Redirect? = null
    /**
     * Registered in onCreate through setTermsResultLauncher. Registration has to happen before the
     * activity reaches STARTED, so it cannot move into a click or collector.
     */
    internal lateinit var resultTermsLauncher: ActivityResultLauncher<Intent>
    /**
     * Empty string means no "location" extra was given; loginSuccess checks it against that empty
     * value.
     */
    private var location = ""

    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        // On tablets the login container is pinned to 360dp, converted to pixels, instead of its
        // layout width.
        val isTablet: Boolean = BFUtils.isTablet(this)
        if (isTablet) {
            val constraintLayoutParams = binding.loginContainerConstraintlayout.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.width = BFLayoutUtils.dpToPx(this, 360f).toInt()

            binding.loginContainerConstraintlayout.layoutParams = constraintLayoutParams
        }

        loadingDialog = BFAlertDialogUtils.createLoading(this)
        // While the loading dialog is showing it receives the back key itself, so this listener
        // routes that key to the same handling as the back dispatcher.
        loadingDialog?.setOnKeyListener { _, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP){
                backPressedEvent()
            }
            return@setOnKeyListener false
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        location = intent?.getStringExtra("location") ?: ""
        idx = intent.getIntExtra("idx", 0)
        redirect = intent.getParcelableExtra("redirect")

        /**
         *  사용할 SNS 로그인 버튼이 있다면 보여준다.
         */
        initLoginProvider()
        setTermsResultLauncher()
        setObservers()
    }

    /**
     * Enabled from creation, so every back press goes through backPressedEvent rather than the
     * default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backPressedEvent()
        }
    }

    private fun setTermsResultLauncher() {
        // OK broadcasts a login to observers before finishing through loginSuccess. CANCELED still
        // finishes through loginSuccess, and any other result code leaves the screen as it is.
        resultTermsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                BFLoginAndLogoutObservable.loginAll(this)
                loginSuccess()
            } else if (it.resultCode == RESULT_CANCELED) {
                loginSuccess()
            }
        }
    }

    private fun setObservers() {
        // Each collector runs only while the activity is at least STARTED and is cancelled with
        // the lifecycle.
        lifecycleScope.launchWhenStarted {
            // The pair carries the error code first and the message second.
            loginViewModel.loginError.collect {
                onLoginError(it.first, it.second)
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.loginSuccess.collect {
                loginSuccess()
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.showTerms.collect {
                val intent: Intent = Intent(this@LoginActivity, TermsActivity::class.java)
                resultTermsLauncher.launch(intent)
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.showSecession.collect {
                val intent = Intent(this@LoginActivity, SecessionActivity::class.java)
                intent.putExtra("buffUserStatusCode", 4)
                startActivity(intent)
                // Finishing keeps back navigation from returning to this screen after secession
                // opens.
                finish()

            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.showDialog.collect {
                // Maps SDK error codes to text. The three proxy codes share the delay format with
                // the numeric code inserted, so a health check failure shows the delay text plus
                // that code. Any unmatched code maps to "" and shows nothing.
                val errorMessage = when(it.code) {
                    NcSDKErrorCode.NetErrorBanned.code,
                    NcSDKErrorCode.NetErrorGameBanned.code,
                    NcSDKErrorCode.NetErrAccsPermissionBanned.code -> {
                        getString(R.string.str_login_error_user_banned)
                    }
                    NcSDKErrorCode.EnvoyProxyHealthCheckFail.code-> {
                        getString(R.string.str_login_error_service_delay_format, it.code.toString())
                    }
                    NcSDKErrorCode.EnvoyProxyCircuitBreaking.code-> {
                        getString(R.string.str_login_error_service_delay_format, it.code.toString())
                    }
                    NcSDKErrorCode.EnvoyProxyTimeOut.code-> {
                        getString(R.string.str_login_error_service_delay_format, it.code.toString())
                    }
                    NcSDKErrorCode.BrowserNotFound.code-> {
                        getString(R.string.str_login_error_browser_not_found_format, it.code.toString())
                    }
                    else -> ""
                }

                if (errorMessage.isNotEmpty()){
                    BFAlertDialogUtils.show(this@LoginActivity, null, errorMessage, getString(R.string.str_common_button_confirm), null)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.loadingDialog.collect {
                // Only a false value acts; the activity shows the loading dialog itself on each
                // click, so true needs no handling.
                if(!it) loadingDialog?.dismiss()
            }
        }

        lifecycleScope.launchWhenStarted {
            loginViewModel.showDialogMessage.collect {
                BFAlertDialogUtils.show(this@LoginActivity, null, it, getString(R.string.str_common_button_confirm), null)
            }
        }
    }

    private fun initLoginProvider() {

        // Insertion order here is the order the adapter shows the buttons, and each string is
        // passed to loginViaAuthProvider unchanged as the provider.
        val loginBtnList: MutableList<String> = mutableListOf()

        if(UserPreference.isMobileSdkGoogleLoginButton(this@LoginActivity)) loginBtnList.add("google")
        if(UserPreference.isMobileSdkFacebookLoginButton(this@LoginActivity)) loginBtnList.add("facebook")
        if(UserPreference.isMobileSdkAppleLoginButton(this@LoginActivity)) loginBtnList.add("appleid")
        if(UserPreference.isMobileSdkTwitterButton(this@LoginActivity)) loginBtnList.add("twitter")
        if(UserPreference.isMobileSdkLineButton(this@LoginActivity)) loginBtnList.add("line")
        if(UserPreference.isMobileSdkVKButton(this@LoginActivity)) loginBtnList.add("vk")

        // With email or phone enabled, each of those buttons is either wired or hidden, and PlayNc
        // only replaces email when email is off. With neither enabled, PlayNc alone is shown if
        // its flag is set; otherwise the whole email and phone block is hidden.
        if(UserPreference.isMobileSdkNpEmailButton(this@LoginActivity) || UserPreference.isMobileSdkNpPhoneButton(this@LoginActivity)) {

            when (UserPreference.isMobileSdkNpEmailButton(this@LoginActivity)) {
                false -> {
                    binding.loginEmailLayoutConstraintlayout.visibility = View.GONE
                    if (UserPreference.isMobileSdkPlayncLoginButton(this@LoginActivity)) {
                        binding.loginPlayncLayoutConstraintlayout.visibility = View.VISIBLE
                        binding.loginPlayncLayoutConstraintlayout.setOnClickListener {
                            loadingDialog?.show()
                            providerCode = LoginType.PlayNc.value
                            // Login starts only when an app id is stored; a null id skips the
                            // call.
                            UserPreference.getAppId(this@LoginActivity)?.let { appId -> providerCode?.let { it1 -> loginViewModel.loginViaAuthProvider(this@LoginActivity, appId, it1) } }
                        }
                    }
                }
                else -> binding.loginEmailLayoutConstraintlayout.setOnClickListener {
                    loadingDialog?.show()
                    providerCode = LoginType.NpEmail.value

                    UserPreference.getAppId(this@LoginActivity)?.let { appId -> providerCode?.let { it1 -> loginViewModel.loginViaAuthProvider(this@LoginActivity, appId, it1) } }
                }
            }

            when(UserPreference.isMobileSdkNpPhoneButton(this@LoginActivity)) {
                false -> binding.loginPhoneLayoutConstraintlayout.visibility = View.GONE
                else -> binding.loginPhoneLayoutConstraintlayout.setOnClickListener {
                    loadingDialog?.show()
                    providerCode = LoginType.NpPhone.value
                    UserPreference.getAppId(this@LoginActivity)?.let { appId -> providerCode?.let { it1 -> loginViewModel.loginViaAuthProvider(this@LoginActivity, appId, it1) } }
                }
            }
        }
        else{
            when (UserPreference.isMobileSdkPlayncLoginButton(this@LoginActivity)) {
                true -> {
                    binding.loginEmailLayoutConstraintlayout.visibility = View.GONE
                    binding.loginPhoneLayoutConstraintlayout.visibility = View.GONE

                    binding.loginPlayncLayoutConstraintlayout.visibility = View.VISIBLE
                    binding.loginPlayncLayoutConstraintlayout.setOnClickListener {
                        loadingDialog?.show()
                        providerCode = LoginType.PlayNc.value

                        val appId = UserPreference.getAppId(this@LoginActivity)
                        appId?.let { id -> providerCode?.let { it1 -> loginViewModel.loginViaAuthProvider(this@LoginActivity, id, it1) } }
                    }
                }

                else -> binding.loginEmailAndPhoneLayoutConstrintlayout.visibility = View.GONE
            }
        }

        // Centred row layout with wrapping, so provider buttons fill rows and continue on new
        // centred rows when the width runs out.
        val lm = BFlexboxLayoutManager(this@LoginActivity).apply {
            this.setJustifyContent(JustifyContent.CENTER)
            this.setAlignItems(AlignItems.CENTER)
            this.setFlexDirection(FlexDirection.ROW)
            this.setFlexWrap(FlexWrap.WRAP)
        }

        with(binding.loginProviderGridLayoutRecyclerview) {
            layoutManager = lm
            adapter = LoginProviderAdapter(
                this@LoginActivity,
                loginBtnList,
                object : LoginProviderAdapter.OnLoginBtnClickListener {
                    override fun onClicked(provider: String) {
                        loadingDialog?.show()
                        // The provider string comes straight from loginBtnList; providerCode is
                        // not updated on this path.
                        UserPreference.getAppId(this@LoginActivity)?.let { id ->
                            loginViewModel.loginViaAuthProvider(this@LoginActivity, id, provider)
                        }
                    }
                }
            )
        }

        // Bottom padding of the description is 50 passed through BFLayoutUtils.toDp; the other
        // sides are 0.
        with(BFLayoutUtils) { 50.toDp(this@LoginActivity) }.let {
            binding.loginDescriptionTextview.setPadding(0, 0, 0, it)
        }

        // Closing without logging in sets no result here.
        binding.loginCancelButtonImageview.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the return from the terms screen.
        BFGALog.sendGALoginLog(this@LoginActivity)
    }

    /**
     * Back presses counted while the loading dialog is showing; backButtonJob clears the count 2
     * seconds after a press.
     */
    private var backButtonCount: Int = 0
    private var backButtonJob: Job? = null
    private fun backPressedEvent () {
        // With no loading dialog created, back is ignored entirely. When it exists but is hidden,
        // back finishes at once.
        val dialog = loadingDialog ?: return
        if(dialog.isShowing) {
            // Each press while loading adds 1 and starts a 2-second reset. Presses one and two
            // raise the count to 2, so a third press before a reset cancels the timer and
            // finishes.
            if(backButtonCount >= 2) {
                backButtonJob?.cancel()
                finish()
                return
            }
            //2초후 카운트 초기화
            backButtonCount++

            backButtonJob = CoroutineScope(Dispatchers.Main).launch {
                delay(2 * 1000L)
                backButtonCount = 0
            }
        }
        else finish()
    }

    /**
     * A non-null message is always shown. With a null message, only code "100002" gets the generic
     * error text; any other code just dismisses the loading dialog.
     */
    internal fun onLoginError(errorCode: String?, message: String?) {
        loadingDialog?.dismiss()
        if (message != null) {
            BFAlertDialogUtils.show(this, null, message, getString(R.string.str_common_button_confirm), null, null)
        } else {
            if (errorCode == "100002") {
                BFAlertDialogUtils.show(this, null, getString(R.string.str_common_unexpected_error_simple), getString(R.string.str_common_button_confirm), null, null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog's window from outliving the activity.
        loadingDialog?.dismiss()
    }

    internal fun loginSuccess() {
        loadingDialog?.dismiss()
        if (location != "") {
            when (location) {
                "charge" -> {}
                "coupon" -> {}
                "freecharge" -> {}
                "s_charge" -> {}
                "my" -> {}
                "etc" -> {}
                "moa" -> {}
                "like" -> {}
                "event" -> {}
                "reply" -> {}
                "score" -> {}
                "favorite" -> {}
                "setting" -> {}
            }
        }
        // For SuperTicketDetailActivity the three dataMap entries are cast to Boolean, Int and
        // String. A missing or differently typed entry throws at the cast, and the values go back
        // to the caller as RESULT_OK extras. Other redirect names set no result here.
        if (redirect != null) {
            when (redirect!!.redirectActivityName) {
                BFRedirectEnum.SuperTicketDetailActivity -> {
                    val getTicket = redirect!!.dataMap["getTicket"] as Boolean
                    val superTicketIdx = redirect!!.dataMap["superTicketIdx"] as Int
                    val channel = redirect!!.dataMap["channel"] as String
                    val resultIntent = Intent("result")
                    resultIntent.putExtra("getTicket", getTicket)
                    resultIntent.putExtra("superTicketIdx", superTicketIdx)
                    resultIntent.putExtra("channel", channel)
                    setResult(RESULT_OK, resultIntent)
                }

                else -> {}
            }
        } else {
            setResult(RESULT_OK)
        }
        // Reached on every path, so a successful login always closes this screen.
        finish()
    }
}
