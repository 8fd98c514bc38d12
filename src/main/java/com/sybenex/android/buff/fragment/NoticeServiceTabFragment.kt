/*
 * Shows the service notice list. The fragment inflates its data-binding layout and gets a
 * NoticeViewModel scoped to itself. It hands the view model the recycler view and a click
 * callback, asks it for notices, and pushes each list that updateNoticeData emits into the
 * adapter. Tapping a notice opens NotiWebViewActivity with that notice's fields as extras.
 */
package com.sybenex.android.buff.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.NotiWebViewActivity
import com.sybenex.android.buff.adapter.NoticeAdapter
import com.sybenex.android.buff.databinding.FragmentNoticeServiceTabBinding
import com.sybenex.android.buff.model.viewmodel.NoticeViewModel
import com.sybenex.android.buff.model.vo.Notice
import com.sybenex.android.buff.util.BFGALog

class NoticeServiceTabFragment : Fragment() {
    private lateinit var binding: FragmentNoticeServiceTabBinding
    private lateinit var noticeViewModel: NoticeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notice_service_tab,
            container,
            false
        )

        noticeViewModel = ViewModelProvider(this).get(NoticeViewModel::class.java)
        noticeViewModel.apply {
            // Without a context, all wiring below is skipped, so no adapter, click handler or
            // notice loading is set up.
            if (context != null)
            {
                binding.run {
                    noticeServiceRecyclerView.let {
                        viewInit(noticeServiceRecyclerView, 1)
                        { notice: Notice ->
                            val intent =
                                Intent(context, NotiWebViewActivity::class.java).apply {
                                    // The extras are read by key on the receiving side.
                                    // displayStartDt carries the notice's registerDt, and viewType
                                    // 1 matches the value passed to viewInit.
                                    putExtra("viewType", 1)
                                    putExtra("title", notice.title)
                                    putExtra("contents", notice.contents)
                                    putExtra("displayStartDt", notice.registerDt)
                                }
                            startActivity(intent)
                        }
                    }
                }

                getNotice()
                // The cast assumes viewInit put a NoticeAdapter on this list. getNotice runs
                // before observing, which works because LiveData hands its latest value to an
                // observer once it becomes active.
                updateNoticeData.observe(viewLifecycleOwner, { noticeList ->
                    (binding.noticeServiceRecyclerView.adapter as NoticeAdapter).setItems(noticeList)
                })
            }
        }

        // With the view model and the view lifecycle owner set, layout expressions can read the
        // view model and refresh on LiveData changes.
        binding.apply {
            this.noticeViewModel = this@NoticeServiceTabFragment.noticeViewModel
            this.lifecycleOwner = this@NoticeServiceTabFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        context?.let { BFGALog.sendGAMoreLog(it, "공지사항_서비스공지") }
    }

    companion object {
        fun newInstance() = NoticeServiceTabFragment()
    }
}
