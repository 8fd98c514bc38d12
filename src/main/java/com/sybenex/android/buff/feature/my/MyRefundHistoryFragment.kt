/*
 * Shows the user's coin refund history as two lists, charge cancellations and cash refunds, and
 * starts refund requests from the cash refund list. onCreateView asks the view model for the
 * history and starts the collectors. The refund result flow feeds onRefundList, which sets section
 * visibility, merges unit and sum items into one list, and stores that list and the unit count on
 * the view model. Tapping a cash refund row calls refundRequest directly when the cached user info
 * is self-certified; otherwise it asks the view model for fresh user info, whose result flow then
 * calls refundRequest with the tapped position. The history is reloaded on a CoinRefresh bus event
 * and on later resumes while the fragment is visible.
 */
package com.sybenex.android.buff.feature.my

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFSchemeUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinRefund
import com.sybenex.android.buff.core.model.UserInfo
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.CashRefundAdapter
import com.sybenex.android.buff.core.ui.adapter.ChargeCancelAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.databinding.FragmentHistoryRefundBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyRefundHistoryFragment : BaseFragment() {
    lateinit var binding: FragmentHistoryRefundBinding
    private val myRefundHistoryViewModel by viewModels<MyRefundHistoryViewModel>()
    /**
     * Set by onHiddenChanged so that onResume skips reloading while the fragment is hidden.
     */
    private var fragmentHidden = false
    /**
     * Lets onResume skip its first call, because onCreateView has already requested the history.
     */
    private var isFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_refund, container, false)
        // The result is not returned here; it arrives through the refund flow that setObservers
        // collects once the lifecycle is started.
        myRefundHistoryViewModel.getRefundHistory()
        setObservers()
        context?.let {
            BFGALog.sendGAMyLog(it, "코인_취소.환불")
        }
        return binding.root
    }

    private fun setObservers() {
        busObservers()
        // launchWhenStarted suspends collection whenever the lifecycle drops below STARTED.
        lifecycleScope.launchWhenStarted {
            myRefundHistoryViewModel.getCoinRefund().collect { response ->
                when (response) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        // Loading is ignored, and any other non-success result goes to the shared
                        // error handler.
                        onRefundList(response.data)
                    }
                    else -> baseViewModel.apiResultError(response)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Each pair holds the tapped row position first and the user-info response second, so
            // the position survives the network round trip.
            myRefundHistoryViewModel.getUserInfo().collect { pair ->
                when (val response = pair.second) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        response.data.result?.let {
                            BFUtils.setUserInfo(it)
                            // unitSize was stored by onRefundList, so it describes the same
                            // combined list that the position was taken from.
                            refundRequest(it, pair.first, myRefundHistoryViewModel.unitSize)
                            myRefundHistoryViewModel.getAdInfo(requireContext())
                        }
                    }
                    else -> baseViewModel.apiResultError(response)
                }
            }
        }

    }

    private fun busObservers() {
        // Plain launch, unlike the launchWhenStarted collectors, keeps handling bus events even
        // while the fragment is stopped, until the lifecycle is destroyed.
        lifecycleScope.launch {
            EventBus.events.filterIsInstance<CoinRefresh>().collect { model ->
                myRefundHistoryViewModel.getRefundHistory()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            // Reloads only when there is a valid login session and the fragment is not hidden.
            if (AccountPreference.hasValidLoginSession(context) && !fragmentHidden) {
                myRefundHistoryViewModel.getRefundHistory()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.fragmentHidden = hidden
        if (!hidden) {
            // Sends the same log as onCreateView each time the fragment is shown again.
            context?.let { BFGALog.sendGAMyLog(it, "코인_취소.환불") }
        }
    }

    private fun onRefundList(response: BFResponse<CoinRefund>) {
        response.result?.let {
            // The empty state appears only when all three lists are empty; otherwise each section
            // is shown or hidden on its own.
            if (it.chargeCancel.isEmpty() && it.cashRefund.unit.isEmpty() && it.cashRefund.sum.isEmpty()) {
                binding.myRefundScrollview.isVisible = false
                binding.myRefundEmptyConstraintlayout.isVisible = true
            } else {
                binding.myRefundEmptyConstraintlayout.isVisible = false
                binding.myRefundScrollview.isVisible = true
                if (it.chargeCancel.isNotEmpty()) {
                    binding.myChargeCancelConstraintlayout.isVisible = true
                    binding.myChargeCancelRecyclerview.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter = ChargeCancelAdapter(it.chargeCancel.toMutableList())
                    }
                } else
                    binding.myChargeCancelConstraintlayout.isVisible = false


                if (it.cashRefund.unit.isEmpty() && it.cashRefund.sum.isEmpty()) {
                    binding.myCashRefundConstraintlayout.isVisible = false
                } else {
                    binding.myCashRefundConstraintlayout.isVisible = true
                    // Unit items first, followed by the sum items
                    val totalItems = arrayListOf<CoinRefund.CashRefund.Item>()
                    totalItems.addAll(it.cashRefund.unit)
                    // Inserting at unit.size is the same as appending. For example, units [a,b]
                    // and sums [c] give [a,b,c], where positions 0 and 1 are unit rows and
                    // position 2 onward are sum rows.
                    totalItems.addAll(it.cashRefund.unit.size, it.cashRefund.sum)
                    // The view model keeps this list so that refundRequest can look items up by
                    // position later, including after a user-info reload.
                    myRefundHistoryViewModel.setTotalItems(totalItems)
                    myRefundHistoryViewModel.unitSize = it.cashRefund.unit.size

                    binding.myCashRefundRecyclerview.apply {
                        layoutManager = LinearLayoutManager(context)
                        adapter =
                            CashRefundAdapter(totalItems, it.cashRefund.unit.size) { position ->
                                BFUtils.getUserInfo()?.let { userInfo ->
                                    if (userInfo.isSelfCert) {
                                        // Uses the current unit count. Users who are not
                                        // self-certified, and the case with no cached user info,
                                        // fall through to a reload that carries the position.
                                        refundRequest(userInfo, position, it.cashRefund.unit.size)
                                    } else {
                                        myRefundHistoryViewModel.getUserInfo(position)
                                    }
                                } ?: myRefundHistoryViewModel.getUserInfo(position)
                            }
                    }
                }
            }
        }
    }

    /**
     * A position below unit refers to a single unit item. Any other position is a sum row and
     * requests a refund for every item in the stored list. For example, with 2 units and position
     * 2, the ids of all three items are joined as "a,b,c".
     */
    private fun refundRequest(userInfo: UserInfo, position: Int, unit: Int) {
        if (userInfo.isSelfCert) {
            if (position < unit) {
                // The index comes from the stored combined list, so it must match the list the
                // adapter was built with.
                val cashRefundItem = myRefundHistoryViewModel.getTotalItems()[position]
                BFSchemeUtils.handleScheme(
                    binding.root.context,
                    UserPreference.getHomeUrl(binding.root.context)
                        .plus("/refund?id=${cashRefundItem.purchaseId}&refundType=2")
                )
            } else {
                val purchaseIdRefund = myRefundHistoryViewModel.getTotalItems().joinToString(",") {
                    it.purchaseId
                }
                BFSchemeUtils.handleScheme(
                    binding.root.context,
                    UserPreference.getHomeUrl(binding.root.context)
                        .plus("/refund?id=${purchaseIdRefund}&refundType=2")
                )
            }
        } else {
            // Users without self-certification get a confirm dialog instead, and only OK opens the
            // support page.
            BFAlertDialogUtils.show(
                binding.root.context,
                null,
                "환불은 PLAYNC 고객지원을 통해\n요청가능합니다.\n확인 시, PLAYNC 고객지원으로 연결됩니다.",
                "확인",
                "취소",
                object : BFAlertDialogUtils.OnBFDialogListener {
                    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                        BFSchemeUtils.handleScheme(
                            binding.root.context,
                            "https://help.example/qna/ticket?service=buffv4KR&type=32084"
                        )
                        // The return value is delegated to the listener interface's default
                        // implementation.
                        return super.onClickOk(dialog, which)
                    }
                }
            )
        }
    }
}
