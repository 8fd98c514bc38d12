/*
 * Shows a paged list of the user's usable tickets, with the paging state kept in
 * MyTicketUsableViewModel. onResume resets offset, limit and totalCount and requests the first
 * page. The collector started in setObservers picks the handler by offset: a Success at offset 0
 * replaces the list through onTicketUsable, and a later offset appends through addOnTicketUsable.
 * The scroll listener advances offset by limit to fetch further pages. The isLoadingNextPage flag
 * stops duplicate requests until a result arrives.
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
import com.sybenex.android.buff.core.common.BFIntent
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.TicketUsable
import com.sybenex.android.buff.core.ui.adapter.MyTicketUsableAdapter
import com.sybenex.android.buff.databinding.FragmentUsableTicketBinding
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "MyTicketUsableFragment"

@AndroidEntryPoint
class MyTicketUsableFragment : Hilt_MyTicketUsableFragment() {
    lateinit var binding: FragmentUsableTicketBinding
    internal val myTicketUsableViewModel by viewModels<MyTicketUsableViewModel>()
    /**
     * The adapter receives this same list instance, so updates mutate it in place and then call
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private val usableList = mutableListOf<TicketUsable.Usable>()
    /**
     * Set just before a page request and cleared by any Success or error result, so repeated
     * onScrolled callbacks cannot fire the same request twice.
     */
    private var isLoadingNextPage = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_usable_ticket, container, false)
        initRecyclerview()
        setObservers()
        sendGALog()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Paging restarts on every resume, so the first response is handled as a replacement at
        // offset 0. For example, after pages at offsets 0 and 10, returning to the fragment
        // requests offset 0 with limit 10 again.
        myTicketUsableViewModel.also {
            it.offset = 0
            it.limit = 10
            it.totalCount = 0

            it.getTicketSubscribeUsable(it.offset, it.limit)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            sendGALog()
        }
    }

    private fun initRecyclerview() {
        binding.myTicketHistoryUsableRecyclerview.run {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = MyTicketUsableAdapter(usableList) { data: TicketUsable.Usable ->
                if (data.superSubscribeTicketIdx == 0) {
                    val intent = Intent(requireContext(), SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", data.seriesIdx)
                    intent.putExtra("title", data.seriesTitle)
                    requireActivity().startActivity(intent)
                } else {
                    BFIntent.startSuperTicketActivity(requireContext(), "url", false, data.superSubscribeTicketIdx, null)
                }
            }

            // Load the next page once the last item is fully visible
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val itemCount = recyclerView.adapter?.itemCount ?: 0
                    // With an empty adapter the right side is -1, which equals
                    // RecyclerView.NO_POSITION. The totalCount check below then decides whether a
                    // request goes out.
                    if ((recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        if (BFNetworkTypeCheckManager.isNetworkConnected(requireContext())) {
                            // For example, with totalCount 25 and limit 10, pages load at offsets
                            // 0, 10 and 20. Once 25 items are shown, 25 < 25 is false and paging
                            // stops.
                            if (!isLoadingNextPage && itemCount < myTicketUsableViewModel.totalCount) {
                                isLoadingNextPage = true
                                myTicketUsableViewModel.offset += myTicketUsableViewModel.limit
                                myTicketUsableViewModel.getTicketSubscribeUsable(myTicketUsableViewModel.offset, myTicketUsableViewModel.limit)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun sendGALog() {
        BFGALog.sendGAMyLog(requireContext(), getString(R.string.str_my_ticket_usable_ga_log))
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the fragment is below STARTED and resumes it
        // afterwards.
        lifecycleScope.launchWhenStarted {
            myTicketUsableViewModel.ticketUsable.collect {
                when (it) {
                    is BFResult.Loading -> {

                    }
                    is BFResult.Success -> {
                        isLoadingNextPage = false
                        val data = it.data
                        // Only the first page supplies totalCount. A missing page object yields 0,
                        // which blocks all further page requests.
                        if (myTicketUsableViewModel.offset == 0) {
                            val totalCount = data.page?.totalCount ?: 0
                            onTicketUsable(data.result as TicketUsable?, totalCount)
                        } else if (myTicketUsableViewModel.offset > 0) {
                            addOnTicketUsable(data.result as TicketUsable?)
                        }
                    }
                    else -> {
                        isLoadingNextPage = false
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    /**
     * Records totalCount for the scroll check. The count text uses usableCount from the response
     * rather than the list size. An empty first page hides the list and shows the empty layout,
     * and a null response changes nothing.
     */
    fun onTicketUsable(response: TicketUsable?, totalCount: Int) {
        myTicketUsableViewModel.totalCount = totalCount

        response?.also {
            if (it.usableList.isNotEmpty()) {
                binding.myTicketHistoryTotalCountTextview.text = getString(R.string.str_my_ticket_usable_total_count, it.usableCount)
                // The list is cleared only at offset 0, so a call at a later offset keeps the
                // existing items and appends to them.
                if (myTicketUsableViewModel.offset == 0) {
                    usableList.clear()
                }

                usableList.addAll(it.usableList)
                binding.myTicketHistoryUsableRecyclerview.adapter?.notifyDataSetChanged()
                binding.myTicketHistoryUsableRecyclerview.visibility = View.VISIBLE
                binding.myTicketHistoryUsableEmptyConstraintlayout.visibility = View.GONE
            } else {
                binding.myTicketHistoryTotalCountTextview.text = getString(R.string.str_my_ticket_usable_total_count, it.usableCount)
                binding.myTicketHistoryUsableRecyclerview.visibility = View.GONE
                binding.myTicketHistoryUsableEmptyConstraintlayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Appends one later page to the shared list. A null response or an empty page leaves the list
     * and its visibility unchanged.
     */
    fun addOnTicketUsable(response: TicketUsable?) {
        response?.also {
            if (it.usableList.isNotEmpty()) {
                usableList.addAll(it.usableList)

                binding.myTicketHistoryUsableRecyclerview.adapter?.notifyDataSetChanged()
            }
        }
    }
}
