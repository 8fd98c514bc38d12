/*
 * Shows a paged list of coin-use records. onResume starts paging from the first record and asks
 * the view model for a page. The flow collected in setObservers routes each result by the first
 * value of its pair: 0 goes to onCoinUsed, which rebuilds the adapter or shows the empty layout,
 * and values above 0 go to addOnCoinUsed, which appends to the existing adapter. The scroll
 * listener installed by setAdapter requests further pages. offset, totalCount and isLoading are
 * shared between the collector and that listener.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.sybenex.android.buff.core.model.CoinUsed
import com.sybenex.android.buff.core.ui.adapter.MyUsedHistoryAdapter
import com.sybenex.android.buff.databinding.FragmentHistoryUsedBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "MyUseHistoryFragment"

@AndroidEntryPoint
class MyUseHistoryFragment : BaseFragment() {
    private val myUseHistoryViewModel: MyUseHistoryViewModel by viewModels()
    lateinit var binding: FragmentHistoryUsedBinding

    private var mAdapter: MyUsedHistoryAdapter? = null

    /**
     * Start index of the next request; it grows by limit for each page, e.g. 0, then 10, then 20.
     */
    private var offset = 0
    /**
     * Total number of records reported with a first page; paging stops once the adapter holds this
     * many items.
     */
    private var totalCount = 0
    private var limit = 10
    /**
     * Set when a next-page request is issued and cleared on success or error, so repeated scroll
     * callbacks issue only one request at a time.
     */
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_used, container, false)

        setObservers()
        context?.let { activity ->
            BFGALog.sendGAMyLog(activity, "코인_사용내역")
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Paging restarts from the first record each time the fragment resumes.
        offset = 0
        myUseHistoryViewModel.getUsedHistory(offset, limit)
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the lifecycle is below STARTED.
        lifecycleScope.launchWhenStarted {
            myUseHistoryViewModel.coinUsed.collect{ result ->
                val isAdd = result.first
                val bfResult = result.second
                when (bfResult) {
                    is BFResult.Loading -> { }
                    is BFResult.Success -> {
                        isLoading = false
                        // A value of 0 replaces the list and a value above 0 appends to it;
                        // negative values are ignored.
                        if (isAdd == 0) {
                            onCoinUsed(bfResult.data as BFResponse<List<CoinUsed>>)
                        } else if (isAdd > 0) {
                            addOnCoinUsed(bfResult.data as BFResponse<List<CoinUsed>>)
                        }
                    }
                    else -> {
                        isLoading = false
                        // isLoading is cleared on error too, so a later scroll can issue another
                        // request.
                        baseViewModel.apiResultError(bfResult)
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The analytics event is sent again each time the fragment becomes visible after being
        // hidden, since onCreateView sends it only once.
        if (!hidden) {
            context?.let { activity ->
                BFGALog.sendGAMyLog(activity, "코인_사용내역")
            }
        }
    }

    private fun addOnCoinUsed(result: BFResponse<List<CoinUsed>>) {
        // Appending needs an adapter already built by setAdapter; a page arriving before that, or
        // one with a null result, is dropped.
        if (mAdapter != null) {
            result.result?.let { coinUsed ->
                mAdapter!!.addUsedCoins(coinUsed)
            }
        }
    }

    private fun onCoinUsed(result: BFResponse<List<CoinUsed>>) {
        Log.d(TAG, "onCoinUsed: result = ${result.result}")

        // Missing page info gives 0, which keeps listSize < totalCount false, so no further pages
        // are requested.
        totalCount = result.page?.totalCount ?: 0

        // On a null or empty list, mAdapter and the scroll listener are left as they were.
        if (result.result.isNullOrEmpty()) {
            binding.usedHistoryRecyclerview.visibility = View.GONE
            binding.usedHistoryEmptyConstraintlayout.visibility = View.VISIBLE
        } else {
            binding.usedHistoryEmptyConstraintlayout.visibility = View.GONE
            binding.usedHistoryRecyclerview.visibility = View.VISIBLE
            setAdapter(result)
        }
    }

    private fun setAdapter(result: BFResponse<List<CoinUsed>>) {
        // One callback opens the series screen with the pair's index and title; the other opens
        // the order history for a payment index.
        result.result?.let { coinUsed ->
            mAdapter = MyUsedHistoryAdapter(coinUsed, { xvalue ->
                val intent = Intent(requireContext(), SeriesHomeActivity::class.java)
                intent.putExtra("seriesIdx", xvalue.first)
                intent.putExtra("title", xvalue.second)
                startActivity(intent)
            }, { paymentIdx ->
                val intent = Intent(requireContext(), MyOrderMultipleHistoryActivity::class.java)
                intent.putExtra("paymentIdx", paymentIdx)
                startActivity(intent)
            })
        }
        binding.usedHistoryRecyclerview.layoutManager =
            LinearLayoutManager(binding.usedHistoryRecyclerview.context)
        binding.usedHistoryRecyclerview.adapter = mAdapter

        // 목록 끝까지 스크롤하면 다음 페이지 로드
        binding.usedHistoryRecyclerview.clearOnScrollListeners()
        binding.usedHistoryRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val listSize = recyclerView.adapter?.itemCount!!
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val itemPosition =
                    lm.findLastCompletelyVisibleItemPosition()
                // The check fires only when the last item is fully visible, e.g. position 9 of 10
                // items.
                if (itemPosition == listSize - 1) {
                    // When offline, nothing changes, so a later scroll can try again.
                    if (!BFNetworkTypeCheckManager.isNetworkConnected(recyclerView.context)) {
                        return
                    }

                    // Example: with totalCount 25 and 10 items shown, offset becomes 10 and the
                    // next page is requested. Once 25 items are shown, 25 < 25 is false and paging
                    // stops.
                    if (!isLoading && listSize < totalCount) {
                        isLoading = true
                        offset += limit
                        myUseHistoryViewModel.getUsedHistory(offset, limit)
                    }
                }
            }
        })
    }
}
