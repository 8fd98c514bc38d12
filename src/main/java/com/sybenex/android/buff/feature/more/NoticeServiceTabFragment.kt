/*
 * Shows a paged list of notices and opens a tapped notice in NotiWebViewActivity. onCreateView
 * prepares NoticeViewModel with type 1, starts collecting its updateNoticeData flow, wires up the
 * list, then asks for the first page. Each Success result stores the server's total count, passes
 * the result list to NoticeAdapter and clears isStartEndlessScrolled. The scroll listener reads
 * those two values to decide when to advance offset by limit and fetch again.
 */
package com.sybenex.android.buff.feature.more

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
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Notice
import com.sybenex.android.buff.core.ui.adapter.NoticeAdapter
import com.sybenex.android.buff.databinding.FragmentNoticeServiceTabBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoticeServiceTabFragment : Hilt_NoticeServiceTabFragment() {

    /**
     * Assigned in onCreateView; any earlier access throws.
     */
    private lateinit var binding: FragmentNoticeServiceTabBinding
    private val noticeViewModel: NoticeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notice_service_tab, container, false)
        noticeViewModel.initVariables(1)

        setObservers()
        viewInit(binding.noticeServiceRecyclerview, 1) {
            // A tapped notice is sent with viewType 1, its title and contents, and its registerDt
            // under the key displayStartDt.
            val intent = Intent(context, NotiWebViewActivity::class.java)
            intent.apply {
                putExtra("viewType", 1)
                putExtra("title", it.title)
                putExtra("contents", it.contents)
                putExtra("displayStartDt", it.registerDt)
            }.run {
                startActivity(this)
            }
        }
        noticeViewModel.getNotice()
        // Lets data-binding expressions in the layout follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun setObservers() {
        // Bound to the view's lifecycle, so collection pauses below STARTED and ends when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            noticeViewModel.updateNoticeData.collect { result ->
                when (result) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A missing page count becomes 0, and the scroll listener then stops
                        // paging because any item count is at least 0.
                        noticeViewModel.totalSize = result.data.page?.totalCount ?: 0
                        result.data.result?.let {
                            (binding.noticeServiceRecyclerview.adapter as NoticeAdapter).setItems(it)
                        }
                        // Clearing the flag lets the next qualifying scroll request another page.
                        noticeViewModel.isStartEndlessScrolled = false
                    }
                    else -> {
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Sends an analytics log each time the tab resumes, not just on first display.
            BFGALog.sendGAMoreLog(it, "공지사항_서비스공지")
        }
    }

    private fun viewInit(recyclerView: RecyclerView, type: Int, noticeCallback: (Notice) -> Unit) {
        noticeViewModel.setType(type)
        recyclerView.adapter = NoticeAdapter(noticeCallback)
        recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemTotalCount = (recyclerView.adapter as NoticeAdapter).itemCount
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with totalSize 50 and 20 items, paging continues; once 50 items are
                // loaded, nothing more is requested.
                if (itemTotalCount >= noticeViewModel.totalSize) {
                    return
                }
                // Request the next page once the last visible item is within 10 of the end
                if (lastVisibleItemPosition >= itemTotalCount - 10 && !noticeViewModel.isStartEndlessScrolled) {
                    // The flag is set before the request, so further scroll events cannot fire
                    // duplicate fetches until a Success clears it.
                    noticeViewModel.isStartEndlessScrolled = true
                    noticeViewModel.offset += noticeViewModel.limit
                    noticeViewModel.getNotice()
                }
            }
        })
    }

    companion object {
        fun newInstance(): NoticeServiceTabFragment {
            return NoticeServiceTabFragment()
        }
    }
}
