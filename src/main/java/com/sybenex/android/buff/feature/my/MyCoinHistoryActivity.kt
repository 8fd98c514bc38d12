/*
 * Shows a coin history screen with a balance header, four history tabs that share one fragment
 * container, and buttons for a notice dialog, coin charging and a cash-receipt link. onCreate
 * inflates the binding and registers for login and logout callbacks. It then picks the tab from
 * the intent or from saved state, removes restored fragments, shows that tab and starts the flow
 * collectors. Balance flows from MyCoinHistoryViewModel and billing, error and dialog flows from
 * BuyViewModel are each passed to a collector object built with this activity. tabIndex is the
 * only tab state; onClick keeps it current and onSaveInstanceState carries it across recreation.
 */
package com.sybenex.android.buff.feature.my

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BillingCheck
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityMyHistoryCoinBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.feature.common.BuyViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyCoinHistoryActivity : Hilt_MyCoinHistoryActivity(), View.OnClickListener, OnLoginAndLogoutObserver {
	internal val TAG = MyCoinHistoryActivity::class.java.simpleName
	
	internal val buyViewModel: BuyViewModel by viewModels()
	internal val myCoinHistoryViewModel: MyCoinHistoryViewModel by viewModels()
	
	internal lateinit var binding : ActivityMyHistoryCoinBinding
	/**
	 * Each tab's fragment stays null until that tab is first selected and is then cached here, so
	 * later switches only hide and show it instead of re-adding it.
	 */
	private var myGiveHistoryFragment: MyGiveHistoryFragment? = null // [보유코인 > 수급내역]
	private var myUseHistoryFragment: MyUseHistoryFragment? = null // [보유코인 > 사용내역]
	private var myChargeHistoryFragment: MyChargeHistoryFragment? = null // [보유코인 > 충전내역]
	private var myRefundHistoryFragment: MyRefundHistoryFragment? = null // [보유코인 > 충전금 환불내역]
	private var fragmentManager: FragmentManager? = null
	/**
	 * Selected tab, 0 to 3 in the order give, use, charge, refund; set from the "tab" extra,
	 * replaced by saved state, then updated by tab clicks.
	 */
	private var tabIndex = 0
	/**
	 * Both typefaces are loaded in onCreate before the first showFragment, because the tab-styling
	 * methods apply them.
	 */
	private var spoqaBold: Typeface? = null
	private var spoqaRegular: Typeface? = null
	
	companion object {
		/**
		 * Bundle key for tabIndex in saved state, separate from the "tab" intent extra read on
		 * first launch.
		 */
		const val TAB_INDEX_KEY = "TabIndexKey"
	}

	/**
	 * Closes the screen when the observable reports a logout; a login needs no action here.
	 */
	override fun onLoggedOut() {
		finish()
	}

	override fun onLogined() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		Log.d(TAG, "onCreate")
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_history_coin)
		// Paired with unregisterObserver in onDestroy.
		BFLoginAndLogoutObservable.registerObserver(this)
		// Falls back to the first tab (0) when the extra is missing.
		tabIndex = intent.getIntExtra("tab", 0)


		// [타이틀바] 타이틀 텍스트뷰 설정
		binding.myCoinHistoryBaseAppbar.bfTitleTextview.text =
			getString(R.string.str_coin_history_app_bar_title)
		binding.myCoinHistoryBaseAppbar.bfPrevBtn.setOnClickListener {
			// 뒤로가기 버튼 클릭 이벤트 발생 시
			finish()
		}

		// All eight views share this activity as listener; onClick tells them apart by view id.
		binding.acquisitionHistoryLayoutConstraintlayout.setOnClickListener(this)
		binding.useHistoryLayoutConstraintlayout.setOnClickListener(this)
		binding.chargeHistoryLayoutConstraintlayout.setOnClickListener(this)
		binding.refundHistoryLayoutConstraintlayout.setOnClickListener(this)
		binding.myHoldingCoinsWarningImageview.setOnClickListener(this)
		binding.myHoldingCoinsTitleTextview.setOnClickListener(this)
		binding.myHistoryCoinChargeButton.setOnClickListener(this)
		binding.cashReceiptButton.setOnClickListener(this)

		fragmentManager = supportFragmentManager
		// The balance load starts only with a valid login session; otherwise onCreate requests
		// nothing.
		if (AccountPreference.hasValidLoginSession(this))
			myCoinHistoryViewModel.loadCoinBalance()
		// Must run before showFragment below; if loaded later, the first tab's labels would be
		// styled with null typefaces.
		spoqaBold = BFUtils.getSpoqaBold(this)
		spoqaRegular = BFUtils.getSpoqaRegular(this)
		// [보유코인, 수급내역] [보유코인 > 수급내역] 프래그먼트 오픈 처리
		removeAllFragment()
		// After recreation the fragment manager restores the old fragments while the cached fields
		// are null again, so removeAllFragment drops them and showFragment creates the only
		// copies. getInt returns 0 when the key is absent, which selects the first tab.
		savedInstanceState?.let { savedInstance ->
			tabIndex = savedInstance.getInt(TAB_INDEX_KEY)
		}
		showFragment(tabIndex)
		// Collectors are started only after the initial tab is on screen.
		setObservers()
	}

	/**
	 * Collectors started with launch run from creation until lifecycleScope is cancelled at
	 * destroy. Collectors started with launchWhenStarted pause whenever the activity drops below
	 * STARTED.
	 */
	private fun setObservers() {
		busObservers()
		lifecycleScope.launchWhenStarted {
			myCoinHistoryViewModel.coinBalanceItem
				.collect(CoinBalanceResultCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			myCoinHistoryViewModel.coinBalance
				.collect(CoinBalanceCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			myCoinHistoryViewModel.paymentCoin
				.collect(PaymentCoinBalanceCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			myCoinHistoryViewModel.eventCoin
				.collect(EventCoinBalanceCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			myCoinHistoryViewModel.bonusCoin
				.collect(BonusCoinBalanceCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			buyViewModel.showLoadingFlow
				.collect(LoadingStateCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			buyViewModel.billingCheckFlow
				.collect(BillingCheckCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launch {
			buyViewModel.notBillingCheckTimeFlow
				.collect(NotBillingCheckCollector(this@MyCoinHistoryActivity))
		}
		// The error, logout, charging-page, update and service-check collectors therefore run
		// their handlers only while the screen is started.
		lifecycleScope.launchWhenStarted {
			buyViewModel.apiErrorFlow
				.collect(ApiErrorCodeCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.logoutFlow
				.collect(LogoutCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.openCoinChargingPageFlow
				.collect(ChargingWebCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.bfApiErrorFlow
				.collect(ApiErrorCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.networkErrorFlow
				.collect(NetworkErrorCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.notSupportedAppVersion
				.collect(UpdateDialogCollector(this@MyCoinHistoryActivity))
		}
		lifecycleScope.launchWhenStarted {
			buyViewModel.serviceCheckFlow
				.collect(InfoAppCollector(this@MyCoinHistoryActivity))
		}
	}

	private fun busObservers() {
		// The filter drops every other event type, so the cast in map cannot fail.
		lifecycleScope.launch {
			// 이벤트 버스에서 CoinRefresh 이벤트만 구독
			EventBus.events
				.filter { it is CoinRefresh }
				.map { it as CoinRefresh }
				.collect(CoinRefreshCollector(this@MyCoinHistoryActivity))
		}
	}

	/***
	 * <p>
	 * 현재 Activity 화면에 붙어있는 모든 Fragment 삭제 처리
	 */
	private fun removeAllFragment() {
		// Each fragment is removed in its own transaction; commitAllowingStateLoss lets this run
		// even after state has been saved, without throwing. Does nothing if fragmentManager is
		// still null.
		fragmentManager?.let {
			val fragmentList = it.fragments
			for (fragment in fragmentList) {
				fragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
			}
		}
	}

	/**
	 * type 값에 해당하는 fragment 보여줌
	 *
	 * @param type
	 */
	private fun showFragment(type: Int) {
		Log.d(TAG, "showFragment")

		// fragmentManager is set in onCreate before the first call.
		val fm = fragmentManager!!

		// Fragment hide 처리
		val fragmentList = fm.fragments
		// Every visible fragment is hidden first, so at most the selected one stays shown. A type
		// outside 0 to 3 leaves everything hidden and the tab styling unchanged.
		for (fragment in fragmentList) {
			if (fragment.isVisible) fm.beginTransaction().hide(fragment).commitAllowingStateLoss()
		}
		// Example: the first tap on charge (2) creates MyChargeHistoryFragment, adds it to the
		// container, then shows it. A later tap on give (0) hides it and shows the cached give
		// fragment without adding it again. The add and show transactions are queued and run in
		// order.
		when (type) {
			0 -> {
				giveHistoryButtonEnabled()
				if (myGiveHistoryFragment == null) {
					myGiveHistoryFragment = MyGiveHistoryFragment()
					fm.beginTransaction()
						.add(R.id.my_coin_history_container_framelayout, myGiveHistoryFragment!!)
						.commitAllowingStateLoss()
				}
				fm.beginTransaction().show(myGiveHistoryFragment!!).commitAllowingStateLoss()
			}
			1 -> {
				useHistoryButtonEnabled()
				if (myUseHistoryFragment == null) {
					myUseHistoryFragment = MyUseHistoryFragment()
					fm.beginTransaction()
						.add(R.id.my_coin_history_container_framelayout, myUseHistoryFragment!!)
						.commitAllowingStateLoss()
				}
				fm.beginTransaction().show(myUseHistoryFragment!!).commitAllowingStateLoss()
			}
			2 -> {
				chargeHistoryButtonEnabled()
				if (myChargeHistoryFragment == null) {
					myChargeHistoryFragment = MyChargeHistoryFragment()
					fm.beginTransaction()
						.add(R.id.my_coin_history_container_framelayout, myChargeHistoryFragment!!)
						.commitAllowingStateLoss()
				}
				fm.beginTransaction().show(myChargeHistoryFragment!!).commitAllowingStateLoss()
			}
			3 -> {
				refundHistoryButtonEnabled()
				if (myRefundHistoryFragment == null) {
					myRefundHistoryFragment = MyRefundHistoryFragment()
					fm.beginTransaction()
						.add(R.id.my_coin_history_container_framelayout, myRefundHistoryFragment!!)
						.commitAllowingStateLoss()
				}
				fm.beginTransaction().show(myRefundHistoryFragment!!).commitAllowingStateLoss()
			}
		}
	}

	/**
	 * Stores the current tab so that onCreate reopens the same tab after recreation.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt(TAB_INDEX_KEY, tabIndex)
	}

	override fun onDestroy() {
		Log.d(TAG, "onDestroy")
		super.onDestroy()
		// Ends the registration made in onCreate.
		BFLoginAndLogoutObservable.unregisterObserver(this)
	}

	/***
	 * 수급내역 버튼 활성화 처리
	 */
	private fun giveHistoryButtonEnabled() {
		// Selected-tab pattern used by all four styling methods: the chosen label gets gray_50,
		// the bold typeface and a visible underline. The other three get gray_200, the regular
		// typeface and INVISIBLE underlines, which keep their space so the tab row does not shift.
		Log.d(TAG, "giveHistoryButtonEnabled")
		binding.acquisitionHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_50))
		binding.useHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.chargeHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.refundHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.acquisitionHistoryTextview.typeface = spoqaBold
		binding.useHistoryTextview.typeface = spoqaRegular
		binding.chargeHistoryTextview.typeface = spoqaRegular
		binding.refundHistoryTextview.typeface = spoqaRegular
		binding.acquisitionHistoryUnderlineView.visibility = View.VISIBLE
		binding.useHistoryUnderlineView.visibility = View.INVISIBLE
		binding.chargeHistoryUnderlineView.visibility = View.INVISIBLE
		binding.refundHistoryUnderlineView.visibility = View.INVISIBLE
	}

	/***
	 * 사용내역 버튼 활성화 처리
	 */
	private fun useHistoryButtonEnabled() {
		Log.d(TAG, "useHistoryButtonEnabled")
		binding.acquisitionHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.useHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_50))
		binding.chargeHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.refundHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.acquisitionHistoryTextview.typeface = spoqaRegular
		binding.useHistoryTextview.typeface = spoqaBold
		binding.chargeHistoryTextview.typeface = spoqaRegular
		binding.refundHistoryTextview.typeface = spoqaRegular
		binding.acquisitionHistoryUnderlineView.visibility = View.INVISIBLE
		binding.useHistoryUnderlineView.visibility = View.VISIBLE
		binding.chargeHistoryUnderlineView.visibility = View.INVISIBLE
		binding.refundHistoryUnderlineView.visibility = View.INVISIBLE
	}

	/***
	 * 충전내역 버튼 활성화 처리
	 */
	private fun chargeHistoryButtonEnabled() {
		Log.d(TAG, "chargeHistoryButtonEnabled")
		binding.acquisitionHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.useHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.chargeHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_50))
		binding.refundHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.acquisitionHistoryTextview.typeface = spoqaRegular
		binding.useHistoryTextview.typeface = spoqaRegular
		binding.chargeHistoryTextview.typeface = spoqaBold
		binding.refundHistoryTextview.typeface = spoqaRegular
		binding.acquisitionHistoryUnderlineView.visibility = View.INVISIBLE
		binding.useHistoryUnderlineView.visibility = View.INVISIBLE
		binding.chargeHistoryUnderlineView.visibility = View.VISIBLE
		binding.refundHistoryUnderlineView.visibility = View.INVISIBLE
	}

	/***
	 * 충전금 환불내역 버튼 활성화 처리
	 */
	private fun refundHistoryButtonEnabled() {
		Log.d(TAG, "refundHistoryButtonEnabled")
		binding.acquisitionHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.useHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.chargeHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_200))
		binding.refundHistoryTextview.setTextColor(ContextCompat.getColor(this@MyCoinHistoryActivity, R.color.gray_50))
		binding.acquisitionHistoryTextview.typeface = spoqaRegular
		binding.useHistoryTextview.typeface = spoqaRegular
		binding.chargeHistoryTextview.typeface = spoqaRegular
		binding.refundHistoryTextview.typeface = spoqaBold
		binding.acquisitionHistoryUnderlineView.visibility = View.INVISIBLE
		binding.useHistoryUnderlineView.visibility = View.INVISIBLE
		binding.chargeHistoryUnderlineView.visibility = View.INVISIBLE
		binding.refundHistoryUnderlineView.visibility = View.VISIBLE
	}

	override fun onClick(v: View?) {
		// The connectivity check comes before every branch, so while offline even a tab tap only
		// shows the error popup and changes nothing.
		if (!BFNetworkTypeCheckManager.isNetworkConnected(this)) {
			showApiErrorPopup("네트워크 연결 실패", "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.")
			return
		}
		val id = v!!.id

		when (id) {
			R.id.acquisition_history_layout_constraintlayout -> {
				// tabIndex is updated together with the visible tab so that a later state save
				// records the tab now shown.
				tabIndex = 0
				showFragment(0)
			}
			R.id.use_history_layout_constraintlayout -> {
				tabIndex = 1
				showFragment(1)
			}
			R.id.charge_history_layout_constraintlayout -> {
				tabIndex = 2
				showFragment(2)
			}
			R.id.refund_history_layout_constraintlayout -> {
				tabIndex = 3
				showFragment(3)
			}
			// The warning icon and the title open the same notice layout, with empty title and
			// message strings and a single close button.
			R.id.my_holding_coins_warning_imageview, R.id.my_holding_coins_title_textview -> {
				BFAlertDialogUtils.show(
					this,
					R.layout.layout_my_coin_notice,
					"",
					"",
					getString(R.string.str_common_button_close),
					OnClickDialogListener()
				)
			}
			R.id.my_history_coin_charge_button -> {
				// Starts the billing check in BuyViewModel; this method does not handle its
				// outcome.
				buyViewModel.getInfoForBillingCheck("보유코인")
			}
			R.id.cash_receipt_button-> {
				// The cash-receipt address stored in UserPreference is passed to BFSchemeUtils to
				// open.
				BFSchemeUtils.handleScheme(this@MyCoinHistoryActivity, UserPreference.getCashReceiptUrl(this@MyCoinHistoryActivity))
			}
		}
	}

	/**
	 * Precedence: the two fixed codes are checked first and win even when a title or message is
	 * given. Next, a non-null message is shown with its title. Only then is a stored text looked
	 * up by code. With the defaults, code -1 and message null skip both cases, and the lookup uses
	 * the key "-1". Dialogs use the given context, while strings and the lookup use this activity.
	 */
	internal fun showBFApiErrorPopup(context: Context, code: Int = -1,
	                                title: String? = null,
	                                message: String? = null) {
		when (code) {
			300004 -> {
				val string = getString(R.string.str_select_buy_check_error_300004)
				BFAlertDialogUtils.show(
					context,
					null,
					string,
					getString(R.string.str_common_button_confirm),
					ApiErrorNonCancelableListener()
				)
				return
			}
			300010 -> {
				BFAlertDialogUtils.showLoginFreePopup(this, ApiErrorLoginFreeListener())
				return
			}
		}
		if (message != null) {
			BFAlertDialogUtils.show(
				context,
				title,
				message,
				getString(R.string.str_common_button_confirm),
				ApiErrorDialogListener()
			)
			return
		}
		// Slot 1 of the lookup result is shown as-is when non-empty. Otherwise a non-empty slot 0
		// is inserted into the unexpected-error format. With both empty, the generic
		// unexpected-error text is shown.
		val customizeMessagePreference = BFError.getCustomizeMessagePreference(this, code.toString())
		val fallbackMessage = if (!customizeMessagePreference[1].isNullOrEmpty()) {
			customizeMessagePreference[1].toString()
		} else if (!customizeMessagePreference[0].isNullOrEmpty()) {
			getString(R.string.str_common_unexpected_error_format, customizeMessagePreference[0])
		} else {
			getString(R.string.str_common_unexpected_error)
		}
		BFAlertDialogUtils.show(
			context,
			null,
			fallbackMessage,
			getString(R.string.str_common_button_confirm),
			ApiErrorNonCancelableListener()
		)
	}

	/**
	 * Builds the dialog text as the warning followed by an end-date suffix, with an empty title
	 * and a single confirm button.
	 */
	internal fun showBillingCheckPopup(context: Context, billingCheck: BillingCheck) {
		val prefixMessage = getString(R.string.str_common_check_billing_message)
		// When endDt is set but date parsing yields null, an empty string goes into the date
		// format, so the suffix keeps the format's fixed text. Without endDt the suffix is empty.
		val suffixMessage: String = if (billingCheck.endDt != null) {
			getString(R.string.str_common_check_billing_date_format, BFDateUtils.parseByNoticeType(
				context, BFDateUtils.parse(context, billingCheck.endDt!!)) ?: "")
		} else {
			""
		}
		val serverMessage = billingCheck.message
		// Server text counts as absent when it is null, empty or the literal "null". Example:
		// message "null" and endDt null give a dialog with only the local billing-check message.
		val warningMessage = if (serverMessage.isNullOrEmpty() || serverMessage == "null") {
			prefixMessage
		} else {
			serverMessage
		}
		BFAlertDialogUtils.show(context,
			"",
			"$warningMessage$suffixMessage",
			getString(R.string.str_common_button_confirm),
			null, BillingCheckDialogListener()
		)
	}
}
