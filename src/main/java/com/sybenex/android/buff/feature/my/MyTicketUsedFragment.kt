/*
 * Shows the used-ticket history as a list paged through the view model. Each resume resets paging
 * and requests the first page. The collector started in onCreateView replaces usedList and stores
 * the total at offset 0, or appends at a higher offset. The scroll listener advances offset by
 * limit for the next page, and isPageLoading blocks a second request until an answer arrives. The
 * adapter's callbacks open the order breakdown by paymentIdx, or the series home by seriesIdx and
 * title.
 */
package com.sybenex.android.buff.feature.my

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.TicketAllUsed
import com.sybenex.android.buff.core.ui.adapter.MyTicketAllUsedAdapter
import com.sybenex.android.buff.databinding.FragmentUsedTicketBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The used tab of the ticket history: the tickets already spent, paged like the usable tab.
 */
@AndroidEntryPoint
class MyTicketUsedFragment : Hilt_MyTicketUsedFragment() {
    lateinit var binding: FragmentUsedTicketBinding
    internal val myTicketUsedViewModel by viewModels<MyTicketUsedViewModel>()
    /**
     * Handed to the adapter and changed in place by onTicketAllUsed and addOnTicketAllUsed, each
     * of which then notifies the adapter.
     */
    private val usedList = mutableListOf<TicketAllUsed.UsedAll>()
    /**
     * Set when the scroll listener requests a page and cleared on any Success or error, so only
     * one page is asked for at a time.
     */
    private var isPageLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist before the list and the collector are set up, since both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_used_ticket, container, false)
        initRecyclerview()
        setObservers()
        sendGALog()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Every resume restarts paging from the first page, as on the usable tab.
        myTicketUsedViewModel.also {
            it.offset = 0
            it.limit = 10
            it.totalCount = 0

            it.getTicketAllUsed(it.offset, it.limit)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            sendGALog()
        }
    }

    private fun initRecyclerview() {
        binding.myTicketHistoryUsedRecyclerview.run {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = MyTicketAllUsedAdapter(usedList, { paymentIdx ->
                // A purchase paid with several kinds of ticket opens its order breakdown
                val intent = Intent(requireContext(), MyOrderMultipleHistoryActivity::class.java)
                intent.putExtra("paymentIdx", paymentIdx)
                startActivity(intent)
            }, { data: TicketAllUsed.UsedAll ->
                val intent = Intent(requireContext(), SeriesHomeActivity::class.java)
                intent.putExtra("seriesIdx", data.seriesIdx)
                intent.putExtra("title", data.seriesTitle)
                requireActivity().startActivity(intent)
            })

            // Load the next page once the last item is fully visible
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        // Offline, nothing is requested; the next scroll to the bottom checks
                        // again.
                        if (BFNetworkTypeCheckManager.isNetworkConnected(requireContext())) {
                            // Example with a total of 25 and limit 10: after the first page, 10 <
                            // 25 asks for offset 10, then 20 < 25 asks for offset 20, and at 25
                            // rows paging stops. An empty list reports no position (-1), which
                            // equals itemCount - 1, but 0 < 0 fails.
                            if (!isPageLoading && itemCount < myTicketUsedViewModel.totalCount) {
                                isPageLoading = true
                                // Offset grows before the request, so the collector sees a value
                                // above 0 and appends.
                                myTicketUsedViewModel.offset += myTicketUsedViewModel.limit
                                myTicketUsedViewModel.getTicketAllUsed(myTicketUsedViewModel.offset, myTicketUsedViewModel.limit)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun sendGALog() {
        BFGALog.sendGAMyLog(requireContext(), "이용권_사용완료")
    }

    private fun setObservers() {
        // launchWhenStarted suspends the collecting coroutine while the fragment is below STARTED,
        // so results are applied only while it is started.
        lifecycleScope.launchWhenStarted {
            myTicketUsedViewModel.ticketAllUsed.collect {
                when (it) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        isPageLoading = false
                        val data = it.data
                        // Offset 0 replaces the list and stores the page total; a later page
                        // appends.
                        if (myTicketUsedViewModel.offset == 0) {
                            // A missing page object gives 0, and then the scroll listener never
                            // requests more.
                            val totalCount = data.page?.totalCount ?: 0
                            onTicketAllUsed(data.result, totalCount)
                        } else if (myTicketUsedViewModel.offset > 0) {
                            addOnTicketAllUsed(data.result)
                        }
                    }
                    else -> { isPageLoading = false; baseViewModel.apiResultError(it) }
                }
            }
        }
    }

    fun onTicketAllUsed(response: TicketAllUsed?, totalCount: Int) {
        // Stored even when the response is null, and it caps the scroll listener's paging.
        myTicketUsedViewModel.totalCount = totalCount

        response?.also {
            // Gson leaves a missing list null, whatever its declared type
            val list: List<TicketAllUsed.UsedAll>? = it.usedAllList
            usedList.clear()
            // A missing or empty list clears the rows and shows the empty layout instead of the
            // list.
            if (!list.isNullOrEmpty()) {
                usedList.addAll(list)
                binding.myTicketHistoryUsedEmptyConstraintlayout.visibility = View.GONE
                binding.myTicketHistoryUsedRecyclerview.visibility = View.VISIBLE
            } else {
                binding.myTicketHistoryUsedRecyclerview.visibility = View.GONE
                binding.myTicketHistoryUsedEmptyConstraintlayout.visibility = View.VISIBLE
            }
            binding.myTicketHistoryUsedRecyclerview.adapter?.notifyDataSetChanged()
        }
    }

    fun addOnTicketAllUsed(response: TicketAllUsed?) {
        val list: List<TicketAllUsed.UsedAll>? = response?.usedAllList
        // An empty or missing page leaves the list untouched and skips the redraw.
        if (!list.isNullOrEmpty()) {
            usedList.addAll(list)
            binding.myTicketHistoryUsedRecyclerview.adapter?.notifyDataSetChanged()
        }
    }
}
