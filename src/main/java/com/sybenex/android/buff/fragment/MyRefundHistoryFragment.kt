/*
 * Shows the user's coin refund history. On view creation, a presenter fetches the history and
 * calls back into onRefundList, which switches between an empty-state layout and a scroll view
 * holding separate charge-cancel and cash-refund lists. The fetch runs again when a COIN_REFRESH
 * event arrives on the shared RxBase stream. It also runs on each resume after the first, as long
 * as a login session is valid and the fragment is not hidden. The event subscription is held in a
 * CompositeDisposable that is cleared in onDestroyView, while the presenter is released only in
 * onDestroy.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.CashRefundAdapter
import com.sybenex.android.buff.adapter.ChargeCancelAdapter
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.vo.CoinRefund
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.presenterimpl.MyCoinHistoryPresenterImpl
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.view.MyCoinHistoryView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class MyRefundHistoryFragment : Fragment(), MyCoinHistoryView.RefundView{
    /**
     * Lazy creation builds the container on first use. Clearing it, rather than disposing it,
     * keeps it usable when the view is recreated and a new subscription is added.
     */
    private val subscriptions by lazy { CompositeDisposable() }
    private var mView: View? = null
    /**
     * Skips the first onResume because onCreateView has already requested the history, which
     * avoids a duplicate fetch right after creation.
     */
    private var isFirst = true
    private var presenter: MyCoinHistoryPresenterImpl? = null
    /**
     * Set by onHiddenChanged so that onResume does not reload while the fragment is hidden in a
     * show/hide transaction.
     */
    private var fragmentHidden = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_history_refund , container, false)
        // The presenter receives this fragment as its RefundView, so results come back through
        // onRefundList.
        presenter = MyCoinHistoryPresenterImpl(this)
        presenter!!.getRefundHistory(context)

        val disposable = RxBase.subscribeChangedContents()
                .filter {
                    listOf(RxBase.ContentType.COIN_REFRESH).contains(it.type)
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    presenter?.getRefundHistory(context)
                }
        subscriptions.add(disposable)

        context?.let {
            BFGALog.sendGAMyLog(it, "코인_취소.환불")
        }

        return mView
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else if (AccountPreference.hasValidLoginSession(context) && !fragmentHidden) {
            presenter?.getRefundHistory(context)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentHidden = hidden
        if(!hidden)
            context?.let {
                BFGALog.sendGAMyLog(it, "코인_취소.환불")
            }
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
        
    }

    override fun onRefundList(response: BFResponse<CoinRefund>) {
        // A result can arrive after the view is destroyed; returning here keeps the requireView
        // calls below from throwing IllegalStateException.
        if (view == null) return
        // The empty state is shown only when all three lists are empty. For example, zero charge
        // cancels and zero units but one sum entry still show the scroll view, with only the cash
        // section visible.
        if(response.result!!.chargeCancel.size <= 0 && response.result!!.cashRefund.unit.size <= 0 && response.result!!.cashRefund.sum.size <= 0) {
            requireView().findViewById<NestedScrollView>(R.id.myRefundScrollView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.myRefundEmptyLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.myRefundEmptyLayout).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.myRefundScrollView).visibility = View.VISIBLE
            if (response.result!!.chargeCancel != null) {
                if (response.result!!.chargeCancel.size > 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.myChargeCancelLayout).visibility = View.VISIBLE
                    val chargeCancelRecyclerView = requireView().findViewById<RecyclerView>(R.id.myChargeCancelRecyclerView)
                    chargeCancelRecyclerView.layoutManager = LinearLayoutManager(chargeCancelRecyclerView.context)
                    val chargeCancelAdapter = ChargeCancelAdapter(chargeCancelRecyclerView.context, response.result!!.chargeCancel)
                    chargeCancelRecyclerView.adapter = chargeCancelAdapter
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.myChargeCancelLayout).visibility = View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.myChargeCancelLayout).visibility = View.GONE
            }


            if (response.result!!.cashRefund != null) {
                if(response.result!!.cashRefund.unit.size > 0 || response.result!!.cashRefund.sum.size > 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.myCashRefundLayout).visibility = View.VISIBLE
                    // Unit entries first, followed by the sum entries
                    val listCash = arrayListOf<Any>()
                    listCash.addAll(response.result!!.cashRefund.unit)
                    listCash.addAll(response.result!!.cashRefund.unit.size, response.result!!.cashRefund.sum)
                    val cashRefundRecyclerView = requireView().findViewById<RecyclerView>(R.id.myCashRefundRecyclerView)
                    cashRefundRecyclerView.layoutManager = LinearLayoutManager(cashRefundRecyclerView.context)
                    // With 3 unit entries and 2 sum entries, the list holds units at positions 0–2
                    // and sums at 3–4, and the adapter also receives 3 as the unit count.
                    val cashRefundAdapter = CashRefundAdapter(cashRefundRecyclerView.context, listCash, response.result!!.cashRefund.unit.size)
                    cashRefundRecyclerView.adapter = cashRefundAdapter
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.myCashRefundLayout).visibility = View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.myCashRefundLayout).visibility = View.GONE
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the refresh subscription so events stop triggering fetches once the view is
        // gone. The next onCreateView adds a fresh one.
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's own work is released only when the fragment itself is destroyed, not
        // when just its view is.
        presenter?.unsubscribe()
    }
}
