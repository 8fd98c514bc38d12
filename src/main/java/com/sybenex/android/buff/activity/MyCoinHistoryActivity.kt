/*
 * Shows the signed-in user's coin balance and four history tabs whose content lives in fragments
 * that are shown and hidden inside one container. onCreate wires the click handlers, reuses any
 * tab fragments the FragmentManager already holds, asks the presenter for balances, and opens the
 * tab given by the intent's "tab" extra. The presenter reports back through the onCoinBalance
 * family of callbacks, and RxBase COIN_REFRESH events trigger a new balance request. The charge
 * button checks app info first and may show a blocking service-check popup. onDestroy disposes the
 * Rx subscriptions, stops the presenter and unregisters the login observer that onCreate
 * registered.
 */
package com.sybenex.android.buff.activity

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.fragment.MyChargeHistoryFragment
import com.sybenex.android.buff.fragment.MyGiveHistoryFragment
import com.sybenex.android.buff.fragment.MyRefundHistoryFragment
import com.sybenex.android.buff.fragment.MyUseHistoryFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.vo.BillingCheck
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.presenterimpl.MyCoinHistoryPresenterImpl
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFSchemeUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.MyCoinHistoryView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MyCoinHistoryActivity : BaseActivity(), View.OnClickListener, MyCoinHistoryView.View,
    OnLoginAndLogoutObserver {
    /**
     * Created in onCreate and told to unsubscribe in onDestroy; also serves as the target for the
     * balance callbacks below.
     */
    private var presenter: MyCoinHistoryPresenterImpl? = null
    /**
     * The four tab fragments are created lazily by showFragment and then kept, so each tab is
     * added to the container at most once per activity instance.
     */
    private var myGiveHistoryFragment: MyGiveHistoryFragment? = null
    private var myUseHistoryFragment: MyUseHistoryFragment? = null
    private var myChargeHistoryFragment: MyChargeHistoryFragment? = null
    private var myRefundHistoryFragment: MyRefundHistoryFragment? = null

    private lateinit var fragmentManager: FragmentManager
    /**
     * Tab to open first: 0 give, 1 use, 2 charge, 3 refund, read from the intent extra "tab" with
     * 0 as the default.
     */
    private var tabIndex = 0

    /**
     * Holds the COIN_REFRESH listener and every app-info request from the charge button, so
     * onDestroy can dispose them together.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    /**
     * Loaded in onCreate before showFragment runs, because the tab-styling methods assign these as
     * label typefaces.
     */
    private var spoqaBold: Typeface? = null
    private var spoqaRegular: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_history_coin)
        // Paired with unregisterObserver in onDestroy so onLoggedOut can close this screen.
        BFLoginAndLogoutObservable.registerObserver(this)
        tabIndex = intent.getIntExtra("tab", 0)

        findViewById<View>(R.id.myCoinHistoryBaseAppbar).apply {
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "코인 내역"
        }
        findViewById<ConstraintLayout>(R.id.acquisitionHistoryLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.useHistoryLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.chargeHistoryLayout).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.refundHistoryLayout).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.myHoldingCoinsWarningIv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.myHoldingCoinsTitle).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.myHistoryCoinChargeButton).setOnClickListener(this)
        fragmentManager = supportFragmentManager
        // After recreation the FragmentManager has already restored previously added fragments.
        // Picking them up here stops showFragment from adding a second copy of the same tab on top
        // of the old one.
        myGiveHistoryFragment = fragmentManager.fragments.filterIsInstance<MyGiveHistoryFragment>().firstOrNull()
        myUseHistoryFragment = fragmentManager.fragments.filterIsInstance<MyUseHistoryFragment>().firstOrNull()
        myChargeHistoryFragment = fragmentManager.fragments.filterIsInstance<MyChargeHistoryFragment>().firstOrNull()
        myRefundHistoryFragment = fragmentManager.fragments.filterIsInstance<MyRefundHistoryFragment>().firstOrNull()
        findViewById<View>(R.id.myCoinHistoryBaseAppbar)
            .findViewById<ConstraintLayout>(R.id.bf_prev_btn)
            .setOnClickListener { finish() }

        presenter = MyCoinHistoryPresenterImpl(this)
        // Balances are requested only when a valid login session exists. Without one, no request
        // is made and the balance views are left as they are.
        if (AccountPreference.hasValidLoginSession(this)) presenter!!.getCoinBalance(this)
        spoqaBold = BFUtils.getSpoqaBold(this)
        spoqaRegular = BFUtils.getSpoqaRegular(this)

        // Any COIN_REFRESH event re-fetches the balances, again only with a valid session. Other
        // content types are filtered out.
        subscriptions.add(RxBase.subscribeChangedContents().filter { contents -> contents.type == RxBase.ContentType.COIN_REFRESH }.subscribe {
            if (AccountPreference.hasValidLoginSession(this)) presenter?.getCoinBalance(this)
        })
        // Must run after the typefaces are loaded, since the tab-styling method it calls uses
        // them.
        showFragment(tabIndex)
    }

    /**
     * Hides every visible fragment, then styles the chosen tab and adds its fragment on first use
     * before showing it. For example, type 2 on a fresh screen creates MyChargeHistoryFragment,
     * adds it, and shows it. A type outside 0..3 leaves every fragment hidden and the tab styling
     * unchanged. Each step is its own commitAllowingStateLoss transaction, so a call made after
     * state is saved still goes through instead of throwing, but that change may not be kept.
     */
    private fun showFragment(type: Int) {
        for (f in fragmentManager.fragments) {
            if (!f.isHidden) {
                fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss()
            }
        }

        when (type) {
            0 -> {
                giveHistoryButtonEnabled()
                // The add and the show are separate transactions; show still runs when the
                // fragment already existed and was only hidden.
                if (myGiveHistoryFragment == null) {
                    myGiveHistoryFragment = MyGiveHistoryFragment()
                    fragmentManager.beginTransaction().add(R.id.myCoinHistoryContainer, myGiveHistoryFragment!!).commitAllowingStateLoss()
                }
                fragmentManager.beginTransaction().show(myGiveHistoryFragment!!).commitAllowingStateLoss()
            }
            1 -> {
                useHistoryButtonEnabled()
                if (myUseHistoryFragment == null) {
                    myUseHistoryFragment = MyUseHistoryFragment()
                    fragmentManager.beginTransaction().add(R.id.myCoinHistoryContainer, myUseHistoryFragment!!).commitAllowingStateLoss()
                }
                fragmentManager.beginTransaction().show(myUseHistoryFragment!!).commitAllowingStateLoss()
            }
            2 -> {
                chargeHistoryButtonEnabled()
                if (myChargeHistoryFragment == null) {
                    myChargeHistoryFragment = MyChargeHistoryFragment()
                    fragmentManager.beginTransaction().add(R.id.myCoinHistoryContainer, myChargeHistoryFragment!!).commitAllowingStateLoss()
                }
                fragmentManager.beginTransaction().show(myChargeHistoryFragment!!).commitAllowingStateLoss()
            }
            3 -> {
                refundHistoryButtonEnabled()
                if (myRefundHistoryFragment == null) {
                    myRefundHistoryFragment = MyRefundHistoryFragment()
                    fragmentManager.beginTransaction().add(R.id.myCoinHistoryContainer, myRefundHistoryFragment!!).commitAllowingStateLoss()
                }
                fragmentManager.beginTransaction().show(myRefundHistoryFragment!!).commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscriptions but leaves the composite usable.
        subscriptions.clear()
        presenter?.unsubscribe()
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }

    /**
     * Selects the give tab: its label gets grey_10 and the bold font and its underline becomes
     * visible. The other three labels get grey_08 and the regular font, and their underlines are
     * set INVISIBLE, so they keep their space in the layout.
     */
    private fun giveHistoryButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_10))
        findViewById<AppCompatTextView>(R.id.useHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.refundHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))

        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv).typeface = spoqaBold
        findViewById<AppCompatTextView>(R.id.useHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.refundHistoryTv).typeface = spoqaRegular

        findViewById<View>(R.id.acquisitionHistoryLine).visibility = View.VISIBLE
        findViewById<View>(R.id.useHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.chargeHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.refundHistoryLine).visibility = View.INVISIBLE
    }

    /**
     * Same styling as giveHistoryButtonEnabled, with the use tab selected.
     */
    private fun useHistoryButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.useHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_10))
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.refundHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))

        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.useHistoryTv).typeface = spoqaBold
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.refundHistoryTv).typeface = spoqaRegular

        findViewById<View>(R.id.acquisitionHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.useHistoryLine).visibility = View.VISIBLE
        findViewById<View>(R.id.chargeHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.refundHistoryLine).visibility = View.INVISIBLE
    }

    /**
     * Same styling, with the charge tab selected.
     */
    private fun chargeHistoryButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.useHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_10))
        findViewById<AppCompatTextView>(R.id.refundHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))

        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.useHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv).typeface = spoqaBold
        findViewById<AppCompatTextView>(R.id.refundHistoryTv).typeface = spoqaRegular

        findViewById<View>(R.id.acquisitionHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.useHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.chargeHistoryLine).visibility = View.VISIBLE
        findViewById<View>(R.id.refundHistoryLine).visibility = View.INVISIBLE
    }

    /**
     * Same styling, with the refund tab selected.
     */
    private fun refundHistoryButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.useHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.refundHistoryTv)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_10))

        findViewById<AppCompatTextView>(R.id.acquisitionHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.useHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.chargeHistoryTv).typeface = spoqaRegular
        findViewById<AppCompatTextView>(R.id.refundHistoryTv).typeface = spoqaBold

        findViewById<View>(R.id.acquisitionHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.useHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.chargeHistoryLine).visibility = View.INVISIBLE
        findViewById<View>(R.id.refundHistoryLine).visibility = View.VISIBLE
    }

    /**
     * v!! throws if the click comes with a null view. Every tab switch and the charge button first
     * checks connectivity. When offline, it emits true on RxBase.clickNetworkCheck() and returns
     * without acting.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.acquisitionHistoryLayout -> {
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                    RxBase.clickNetworkCheck().onNext(true)
                    return
                }
                showFragment(0)
            }
            R.id.useHistoryLayout -> {
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                    RxBase.clickNetworkCheck().onNext(true)
                    return
                }
                showFragment(1)
            }
            R.id.chargeHistoryLayout -> {
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                    RxBase.clickNetworkCheck().onNext(true)
                    return
                }
                showFragment(2)
            }
            R.id.refundHistoryLayout -> {
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                    RxBase.clickNetworkCheck().onNext(true)
                    return
                }
                showFragment(3)
            }
            R.id.myHistoryCoinChargeButton -> {
                if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                    RxBase.clickNetworkCheck().onNext(true)
                    return
                }
                // The charge page opens only when app info arrives with no billingCheck and
                // BFUtils.checkLoginPopup passes. A billingCheck shows the service-check popup
                // instead, and a null Info does nothing. The result is handled on the main thread
                // because it touches views and dialogs.
                subscriptions.add(BFUtils.getAppInfoObservable(this).observeOn(AndroidSchedulers.mainThread()).subscribe { res: Info? ->
                    if (res != null) {
                        val bc = res.billingCheck
                        if (bc != null) {
                            showServiceCheckPopup(this, bc)
                        } else {
                            if (BFUtils.checkLoginPopup(this)) {
                                BFSchemeUtils.openCoinChargePage(this)
                                // The map log is sent only after the charge page has been opened.
                                BFMapLog.sendMapLog(this, "charge_coin_route", "coin", "history")
                            }
                        }
                    }
                })
            }
            // The title and the warning icon both open the same notice dialog, built from
            // layout_my_coin_notice with only a close button label.
            R.id.myHoldingCoinsTitle,
            R.id.myHoldingCoinsWarningIv -> {
                BFAlertDialogUtils.show(
                    this,
                    R.layout.layout_my_coin_notice,
                    "",
                    "",
                    "닫기",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            return super.onClickOk(dialog, which)
                        }
                    })
            }
        }
    }

    /**
     * Total balance, formatted by BFUtils.getNumberComma, with a coin suffix appended. The event,
     * payment and bonus callbacks below show only the formatted number.
     */
    override fun onCoinBalance(coin: Int) {
        findViewById<AppCompatTextView>(R.id.myHoldingCoinsTv).text = "${BFUtils.getNumberComma(coin)}코인"
    }

    override fun onEventCoinBalance(eventCoin: Int) {
        findViewById<AppCompatTextView>(R.id.myEventCoinTv).text = BFUtils.getNumberComma(eventCoin)
    }

    override fun onPaymentCoinBalance(paymentCoin: Int) {
        findViewById<AppCompatTextView>(R.id.myPayCoinTv).text = BFUtils.getNumberComma(paymentCoin)
    }

    override fun onBonusCoinBalance(bonusCoin: Int) {
        findViewById<AppCompatTextView>(R.id.myBonusCoinTv).text = BFUtils.getNumberComma(bonusCoin)
    }

    /**
     * Registered through BFLoginAndLogoutObservable in onCreate. Logging out closes this screen
     * because its data belongs to the old session.
     */
    override fun onLoggedOut() {
        finish()
    }

    /**
     * Nothing to do on login; this screen is finished on logout and not reused.
     */
    override fun onLogined() {
    }

    /**
     * Builds the message from billingCheck.message, or a default text when it is null. When endDt
     * is present it is parsed with BFDateUtils.parse, reformatted by parseByNoticeType, and
     * appended after two line breaks as the end time. Without endDt, only the message is shown.
     */
    private fun showServiceCheckPopup(context: Context, billingCheck: BillingCheck) {
        var checkText = ""

        val endDate = billingCheck.endDt
        if (endDate != null) {
            val endDt = BFDateUtils.parse(context, endDate)
            val endTime = BFDateUtils.parseByNoticeType(context, endDt)
            checkText = "\n\n(점검 종료 일시: $endTime)"
        }

        val message = billingCheck.message
        val msg = if (message == null) "버프툰 결제 점검 중이므로,\n코인 충전/사용 및 내역 확인이 불가합니다.\n" else message

        BFAlertDialogUtils.show(
            context,
            "",
            msg + checkText,
            "확인",
            null,
            object : BFAlertDialogUtils.OnBFDialogListener {
                // Locking the back button means the dialog can only be left through its buttons,
                // and both of them finish the activity.
                override fun onInit(dialog: DefaultDialog) {
                    dialog.setBackButtonLock(true)
                    super.onInit(dialog)
                }

                // Both buttons call finish() before delegating to the default handling.
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    finish()
                    return super.onClickOk(dialog, which)
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    finish()
                    return super.onClickCancel(dialog, which)
                }
            })
    }

    override fun onfailure(errorCode: String, errorMessage: String) {}
}
