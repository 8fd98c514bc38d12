/*
 * Shows the signed-in user's coin charge history as a paged list, ten entries per request. The
 * view model returns each result paired with the page number it was asked for. Page 1 replaces the
 * list, or shows the empty layout when it has no entries. A later page is appended to the current
 * adapter. The scroll listener asks for the next page when the last row is fully visible, and
 * onResume reloads page 1 after the first resume.
 */
package com.sybenex.android.buff.feature.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.CoinCharged
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.adapter.MyChargedHistoryAdapter
import com.sybenex.android.buff.databinding.FragmentHistoryChargedBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyChargeHistoryFragment : BaseFragment() {
    lateinit var binding: FragmentHistoryChargedBinding
    /**
     * Set by onHiddenChanged so that onResume skips reloading while the fragment is hidden.
     */
    private var fragmentHidden = false

    private var mAdapter: MyChargedHistoryAdapter? = null
    /**
     * Total number of entries reported by the server; scrolling stops asking for pages once the
     * adapter holds this many.
     */
    internal var totalCount = 0
    /**
     * A page number rather than an item index: it starts at 1 and grows by one for each extra
     * page.
     */
    internal var offset = 1
    internal var limit = 10

    /**
     * True until the first onResume, so that resume does not repeat the load already started in
     * onCreateView.
     */
    private var isFirst = true
    /**
     * Blocks a second page request until the current one succeeds or fails.
     */
    private var isLoadingMore = false

    private val myChargeHistoryViewModel: MyChargeHistoryViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_charged, container, false)

        // The first page is requested before the observer starts; the flow is collected only once
        // the lifecycle reaches STARTED.
        myChargeHistoryViewModel.getChargeHistory(offset, limit)

        setObservers()

        context?.let { BFGALog.sendGAMyLog(it, "\ucf54\uc778_\ucda9\uc804\ub0b4\uc5ed") }

        return binding.root
    }

    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            myChargeHistoryViewModel.coinCharged.collect {
                // The first item of the pair is the page that was requested, and the second is the
                // result.
                when (val response = it.second) {
                    is BFResult.Loading -> {
                        // nothing to show while loading
                    }

                    is BFResult.Success -> {
                        isLoadingMore = false
                        // For example, page 1 replaces the list and resets totalCount, while page
                        // 3 appends.
                        if (it.first == 1)
                            onCoinCharged(response.data)
                        else if (it.first > 1)
                            addOnCoinCharged(response.data)
                    }
                    else -> {
                        isLoadingMore = false
                        // Errors on any page are passed to the shared view model's handler.
                        baseViewModel.apiResultError(response)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            if (AccountPreference.hasValidLoginSession(context)) {
                if (!fragmentHidden) {
                    // A reload always restarts from page 1, and that result rebuilds the adapter.
                    offset = 1
                    limit = 10
                    myChargeHistoryViewModel.getChargeHistory(offset, limit)
                }
            }
        } else {
            isFirst = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragmentHidden = hidden
        if (!hidden)
            context?.let { BFGALog.sendGAMyLog(it, "\ucf54\uc778_\ucda9\uc804\ub0b4\uc5ed") }
    }

    internal fun onCoinCharged(response: BFResponse<CoinCharged>) {
        // Page 1 must carry page.totalCount, or the non-null assertion throws.
        totalCount = response.page!!.totalCount!!.toInt()

        if (!response.result?.paymentDataList.isNullOrEmpty()) {
            binding.chargedHistoryEmptyConstraintlayout.visibility = View.GONE
            binding.chargedHistoryRecyclerview.visibility = View.VISIBLE

            setAdapter(response)
        } else {
            binding.chargedHistoryRecyclerview.visibility = View.GONE
            binding.chargedHistoryEmptyConstraintlayout.visibility = View.VISIBLE
        }
    }

    internal fun addOnCoinCharged(response: BFResponse<CoinCharged>) {
        // A later page that arrives before any adapter exists is dropped.
        if (mAdapter != null)
            mAdapter!!.addChargedCoins(response.result!!.paymentDataList)
    }

    private fun setAdapter(response: BFResponse<CoinCharged>) {
        // Without a context, mAdapter keeps its earlier value and that is what gets attached.
        if (context != null) {
            mAdapter = MyChargedHistoryAdapter(response.result!!.paymentDataList)
        }

        binding.chargedHistoryRecyclerview.layoutManager = LinearLayoutManager(binding.chargedHistoryRecyclerview.context)
        binding.chargedHistoryRecyclerview.adapter = mAdapter

        // drop the listener of an earlier load so each scroll requests one page only
        binding.chargedHistoryRecyclerview.clearOnScrollListeners()
        binding.chargedHistoryRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val count: Int? = recyclerView.adapter?.itemCount

                // Fires only when the last adapter row is fully on screen.
                if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == count!! - 1) {
                    if (BFNetworkTypeCheckManager.isNetworkConnected(binding.chargedHistoryRecyclerview.context)) {
                        // With totalCount 25, pages 1 and 2 give 20 rows, so 20 < 25 and page 3 is
                        // requested; after it arrives, 25 rows stop further requests.
                        if (!isLoadingMore && count < totalCount) {
                            isLoadingMore = true
                            myChargeHistoryViewModel.getChargeHistory(++offset, limit)
                        }
                    }
                }
            }
        })
    }
}
