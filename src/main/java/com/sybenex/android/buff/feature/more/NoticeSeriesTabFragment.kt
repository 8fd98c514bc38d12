/*
 * Shows a paged list of notices of type 2 and opens a tapped notice in NotiWebViewActivity.
 * onCreateView inflates the layout, prepares the view model, starts collecting results, builds the
 * adapter and scroll listener, then requests the first page. Paging state lives on
 * NoticeViewModel: totalSize, offset, limit and isStartEndlessScrolled are shared by the scroll
 * listener and the result collector. The scroll listener sets the flag before each next-page
 * request, and a successful result clears it, so scrolling asks for at most one page until that
 * page arrives.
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
import com.sybenex.android.buff.databinding.FragmentNoticeSeriesTabBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NoticeSeriesTabFragment : Hilt_NoticeSeriesTabFragment() {

    /**
     * Scoped to this fragment; both the result collector and the scroll listener read and write
     * its paging fields.
     */
    private val noticeViewModel: NoticeViewModel by viewModels()

    /**
     * Assigned in onCreateView, and setObservers and viewInit both read it, so they must run after
     * inflation.
     */
    lateinit var binding: FragmentNoticeSeriesTabBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            NoticeSeriesTabFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_notice_series_tab, container, false)
        // This call and viewInit both pass type 2, so the view model and the list use the same
        // notice type.
        noticeViewModel.initVariables(2)
        setObservers()
        requireContext()
        // A tapped notice starts NotiWebViewActivity with view type 1 and the notice's title,
        // contents and register date as extras.
        viewInit(binding.noticeSeriesRecyclerview, 2) { noti ->
            startActivity(
                Intent(context, NotiWebViewActivity::class.java).apply {
                    putExtra("viewType", 1)
                    putExtra("title", noti.title)
                    putExtra("contents", noti.contents)
                    putExtra("displayStartDt", noti.registerDt)
                }
            )
        }
        // Called after the adapter is attached, because the success branch casts the adapter to
        // NoticeAdapter.
        noticeViewModel.getNotice()



        // Lets the layout's data bindings follow this fragment's view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    private fun setObservers() {
        // Collection is tied to the view lifecycle and runs only while the view is at least
        // started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            noticeViewModel.updateNoticeData.collect { result ->
                when (result) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A missing page or count gives 0, and with totalSize 0 the scroll
                        // listener returns at once, so no further pages load.
                        noticeViewModel.totalSize = result.data.page?.totalCount?:0

                        result.data.result?.let {
                            (binding.noticeSeriesRecyclerview.adapter as NoticeAdapter).setItems(it)
                        }
                        // Clearing the flag lets the scroll listener request the next page.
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
        // The analytics event is sent on every resume, but only while the fragment has a context.
        context?.let {
            BFGALog.sendGAMoreLog(it, "공지사항_연재관련공지")
        }
    }

    private fun viewInit(recyclerView: RecyclerView, type: Int, noticeCallback: (Notice) -> Unit) {
        noticeViewModel.setType(type)
        val noticeAdapter = NoticeAdapter { noticeCallback(it) }
        recyclerView.apply {
            adapter = noticeAdapter
            layoutManager = LinearLayoutManager(binding.root.context)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val itemCount = (this@apply.adapter as NoticeAdapter).itemCount
                    // With 30 items loaded, for example, the next page is requested once position
                    // 20 or later becomes visible.
                    val lastVisiblePosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Stops paging once the adapter holds as many items as the server's reported
                    // total.
                    if (itemCount >= noticeViewModel.totalSize) {
                        return
                    }
                    // Load the next page once the last 10 items come into view
                    if (lastVisiblePosition >= itemCount - 10 && !noticeViewModel.isStartEndlessScrolled) {
                        noticeViewModel.isStartEndlessScrolled = true
                        // With offset 0 and limit 20, for example, offset becomes 20, so getNotice
                        // asks for the items after the first 20.
                        noticeViewModel.offset = noticeViewModel.offset + noticeViewModel.limit
                        noticeViewModel.getNotice()
                    }
                }
            })
        }
    }

}
