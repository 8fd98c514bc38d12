/*
 * Shows a paged list of service help entries and opens a detail screen when one is tapped.
 * onCreateView inflates the layout, starts collecting the activity-scoped view model's service FAQ
 * results, sets up the list and then requests the first page at offset 0. As the user scrolls,
 * more pages are requested by moving offset forward by the view model's limit. The
 * isStartEndlessScrolled flag is set for each request and cleared on each Success or error result,
 * so only one page load runs at a time. On failure the offset steps back one page so that a later
 * scroll asks for the same page again.
 */
package com.sybenex.android.buff.feature.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.core.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.core.ui.adapter.HelpAdapter
import com.sybenex.android.buff.databinding.FragmentHelpServiceBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpServiceFragment : BaseFragment() {
    companion object {
        fun newInstance() = HelpServiceFragment()
    }

    lateinit var binding: FragmentHelpServiceBinding
    private val helpViewModel by activityViewModels<HelpViewModel>()

    private var isStartEndlessScrolled = false
    private var offset = 0
    /**
     * Total item count from the last successful page. It stays 0 until a result arrives, so the
     * scroll listener does not page before then.
     */
    private var totalSize = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_service, container, false)

        setObservers()
        context?.let {
            with(binding.helpServiceRecyclerview) {
                viewInit(this) { item ->
                    val detailIntent = Intent(this@HelpServiceFragment.context, NotiWebViewActivity::class.java)
                    detailIntent.putExtra("viewType", 2)
                    detailIntent.putExtra("title", item.title)
                    detailIntent.putExtra("contents", item.contents)
                    detailIntent.putExtra("displayStartDt", item.registerDt)
                    startActivity(detailIntent)
                }
            }
            offset = 0
            getFAQ(offset)
        }
        return binding.root
    }


    private fun viewInit(
        recyclerView: RecyclerView,
        noticeCallback: (item: Help) -> Unit
    ) {
        recyclerView.adapter = HelpAdapter { item ->
            noticeCallback(item)
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Holds the adapter's item count, not the adapter.
                val adapter = (recyclerView.adapter as HelpAdapter).itemCount
                val lastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                        .findLastVisibleItemPosition()

                // Stops paging once every item is loaded. While totalSize is still 0 this also
                // returns, for example when the page info was missing.
                if (adapter >= totalSize) return
                // Load the next page once the last visible item is within 10 of the end
                if (lastCompletelyVisibleItemPosition >= adapter - 10
                    && !isStartEndlessScrolled
                ) {
                    offset += helpViewModel.limit
                    getFAQ(offset)
                }
            }
        })
    }

    private fun getFAQ(offset: Int) {
        // Set before the request so further scroll events cannot start a second load for the same
        // page; it is cleared when a Success or error result arrives.
        isStartEndlessScrolled = true
        helpViewModel.getFAQ(BFHelpTypeEnum.SERVICE, offset)
    }

    private fun setObservers() {
        // Collection is tied to the view's lifecycle and only runs while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getServiceFAQData.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        // Missing page info gives 0 here, which halts further paging.
                        totalSize = result.data.page?.totalCount ?: 0

                        result.data.result?.let {
                            (binding.helpServiceRecyclerview.adapter as HelpAdapter).setItems(it)
                        }
                        isStartEndlessScrolled = false
                    }
                    is BFResult.Loading -> {

                    }
                    else -> {
                        // Undoes the advance made in the scroll listener. Example: with limit 20,
                        // an offset of 40 goes back to 20. maxOf keeps a failed first page at 0.
                        offset = maxOf(0, offset - helpViewModel.limit)
                        isStartEndlessScrolled = false
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets paging; onCreateView also sets offset to 0 before its first request.
        offset = 0
    }
}
