/*
 * Shows a paged list of coin give entries. The first page loads when the view is created, and more
 * pages load as the list is scrolled to its end. Requests go through
 * MyGiveHistoryViewModel.getGiveHistory, and its coinGive flow returns each result with its page
 * offset and a refresh flag. setObservers sends each result to onCoinGive for page 1,
 * addOnCoinGive for later pages, or refreshOnCoinGive for a refresh. The flow collector and the
 * scroll listener share offset, totalCount, isLoading and mAdapter, which keep paging to one
 * request at a time.
 */
package com.sybenex.android.buff.feature.my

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
import com.sybenex.android.buff.core.model.CoinGive
import com.sybenex.android.buff.core.ui.adapter.MyGiveHistoryAdapter
import com.sybenex.android.buff.databinding.FragmentHistoryGiveBinding
import com.sybenex.android.buff.eventbus.CoinRefresh
import com.sybenex.android.buff.eventbus.EventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyGiveHistoryFragment : BaseFragment() {
    lateinit var binding: FragmentHistoryGiveBinding

    private val TAG = "MyGiveHistoryFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(TAG, "onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_give, container, false)
        // Cleared before the first request so that the scroll listener can ask for another page
        // once data has arrived.
        isLoading = false
        // Loads with the current offset and limit fields as a non-refresh request, so a Success
        // result with offset 1 builds the list through onCoinGive.
        myGiveHistoryViewModel.getGiveHistory(offset, limit, false)
        setObservers()
        context?.let { BFGALog.sendGAMyLog(it, "코인_획득내역") }
        return binding.root
    }

    /**
     * The page number of the latest paged request. It starts at 1, goes up by one for each scroll
     * load and is set back to 1 by a refresh.
     */
    private var offset = 1
    private var limit = 10
    /**
     * Set by the scroll listener when it sends a page request. It is cleared when a non-refresh
     * result that is not Loading arrives.
     */
    private var isLoading = false
    private fun setObservers() {
        busObservers()

        // Collection pauses whenever the fragment's view drops below STARTED and resumes when it
        // is started again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myGiveHistoryViewModel.coinGive.collect { coinGive ->
                val refresh = coinGive.second
                // Shadows the offset field. This is the page the emitted result belongs to, taken
                // from the first element of the emitted value.
                val offset = coinGive.first
                // Any finished non-refresh result, success or error, lets the scroll listener
                // request again. Refresh results leave the flag as it is.
                if (!refresh && coinGive.third !is BFResult.Loading) isLoading = false
                when (val result = coinGive.third) {
                    is BFResult.Loading -> {
                        // Nothing to do while loading
                    }

                    is BFResult.Success -> {
                        if (refresh) {
                            refreshOnCoinGive(result.data)
                        } else {
                            // Page 1 builds the list from scratch, and any higher page is appended
                            // to the existing adapter.
                            if (offset == 1) {
                                onCoinGive(result.data)
                            } else if (offset > 1) {
                                addOnCoinGive(result.data)
                            }
                        }
                    }

                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
    }

    private val myGiveHistoryViewModel : MyGiveHistoryViewModel by viewModels()

    private fun busObservers() {
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events
                .filterIsInstance<CoinRefresh>()
                .collect {
                    // Reloads the first page at size 10 with the refresh flag set, so the result
                    // reaches refreshOnCoinGive instead of onCoinGive.
                    myGiveHistoryViewModel.getGiveHistory(1, 10, true)
                }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d(TAG, "onHiddenChanged")
        super.onHiddenChanged(hidden)
        // Sends the screen log again each time the fragment becomes visible after being hidden,
        // matching the log sent in onCreateView.
        if(hidden.not()) {
            context?.let { BFGALog.sendGAMyLog(it, "코인_획득내역") }
        }
    }

    /**
     * Shows the empty layout unless the response has both a page total and a non-empty list. For
     * example, totalCount 0 with an empty list stores 0 and shows the empty layout.
     */
    private fun onCoinGive(response: BFResponse<CoinGive>) {
        Log.d(TAG, "onCoinGive : result = ${response.result}")


        response.page?.totalCount?.let {
            // Stored before the list is checked, because the scroll listener compares the
            // adapter's item count against it.
            totalCount = it
            response.result?.coinGiveList?.let {
                if (it.isNullOrEmpty()) {
                    binding.giveHistoryRecyclerview.visibility = View.GONE
                    binding.giveHistoryEmptyConstraintlayout.visibility = View.VISIBLE
                } else {
                    binding.giveHistoryEmptyConstraintlayout.visibility = View.GONE
                    binding.giveHistoryRecyclerview.visibility = View.VISIBLE
                    setAdapter(response)
                }
            } ?: run {
                binding.giveHistoryRecyclerview.visibility = View.GONE
                binding.giveHistoryEmptyConstraintlayout.visibility = View.VISIBLE
            }
        }?: run {
            binding.giveHistoryRecyclerview.visibility = View.GONE
            binding.giveHistoryEmptyConstraintlayout.visibility = View.VISIBLE
        }
    }

    private var mAdapter: MyGiveHistoryAdapter? = null
    private var totalCount = 0
    /**
     * Appends a later page to the current adapter. It does nothing when no adapter exists or the
     * list is null, and it leaves totalCount unchanged.
     */
    private fun addOnCoinGive(response: BFResponse<CoinGive>) {
        Log.d(TAG, "addOnCoinGive")

        mAdapter?.let { adapter ->
            response.result?.coinGiveList?.let {
                adapter.addGiveCoins(it)
            }
        }
    }

    private fun refreshOnCoinGive(response: BFResponse<CoinGive>) {
        Log.d(TAG, "refreshOnCoinGive")
        response.page?.totalCount?.let {
            totalCount = it
            // Resets paging so that the next scroll load asks for page 2.
            offset = 1
            // With no adapter yet, the rows are shown as a first page instead.
            if (mAdapter == null) onCoinGive(response)
            else mAdapter?.let { adapter ->
                response.result?.coinGiveList?.let {
                    // Replaces the adapter's rows with the refreshed first page.
                    adapter.refreshGiveCoins(it)
                }
            }
        } ?: run {
            binding.giveHistoryRecyclerview.visibility = View.GONE
            binding.giveHistoryEmptyConstraintlayout.visibility = View.VISIBLE
        }
    }

    private fun setAdapter(response: BFResponse<CoinGive>) {
        Log.d(TAG, "setAdapter : response = $response")
        context?.let {
            // The adapter stays null when there is no context or no list.
            mAdapter = response.result?.coinGiveList?.let { MyGiveHistoryAdapter(it) }
        }

        binding.giveHistoryRecyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    Log.d(TAG, "setAdapter.onScrolled")
                    recyclerView.adapter?.let { adapter ->
                        val itemCount = adapter.itemCount
                        val lastVisiblePosition =
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .findLastCompletelyVisibleItemPosition()
                        // Fires only when the last item is fully visible. With 10 items, that is
                        // position 9.
                        if (lastVisiblePosition == itemCount - 1) {
                            if (BFNetworkTypeCheckManager.isNetworkConnected(context).not()) return
                            Log.d(TAG, "setAdapter.onScrolled : itemCount = $itemCount : totalCount = $totalCount")
                            // Example: after the first page, itemCount is 10. With totalCount 25
                            // this check passes, so page 2 is requested.
                            if (itemCount > totalCount) return
                            Log.d(
                                TAG,
                                "setAdapter.onScrolled : itemCount = $itemCount < totalCount = $totalCount"
                            )
                            if (isLoading) return
                            // Set before the request so that later scroll callbacks return early
                            // until a result clears the flag.
                            isLoading = true
                            offset += 1
                            myGiveHistoryViewModel.getGiveHistory(offset, limit, false)
                        }
                    }
                }
            })
        }
    }
}
