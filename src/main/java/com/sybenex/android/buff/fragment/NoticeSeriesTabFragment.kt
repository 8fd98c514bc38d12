/*
 * Displays the series-related notice list in a data-bound layout backed by a NoticeViewModel. On
 * view creation, the view model prepares the recycler view with a click handler and loads the
 * notices. Its LiveData then pushes each update into the list's adapter. Tapping a notice opens
 * NotiWebViewActivity with the notice's title, contents and registration date, and each resume
 * logs an analytics screen event.
 */
package com.sybenex.android.buff.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.NotiWebViewActivity
import com.sybenex.android.buff.adapter.NoticeAdapter
import com.sybenex.android.buff.databinding.FragmentNoticeSeriesTabBinding
import com.sybenex.android.buff.model.viewmodel.NoticeViewModel
import com.sybenex.android.buff.util.BFGALog

/**
 * A simple [androidx.fragment.app.Fragment] subclass.
 * Use the [NoticeSeriesTabFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NoticeSeriesTabFragment : Fragment() {
    private lateinit var binding: FragmentNoticeSeriesTabBinding
    private lateinit var noticeViewModel: NoticeViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentNoticeSeriesTabBinding>(inflater,
            R.layout.fragment_notice_series_tab, container, false)

        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        noticeViewModel = ViewModelProvider(this).get(NoticeViewModel::class.java)

        // Setup, loading and observation run only while a context is attached; without one, the
        // list stays empty.
        context?.let { context ->
            val recyclerView = binding.noticeSeriesRecyclerView
            noticeViewModel.viewInit(recyclerView, 2) { item ->
                val intent = Intent(context, NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 1)
                intent.putExtra("title", item.title)
                intent.putExtra("contents", item.contents)
                intent.putExtra("displayStartDt", item.registerDt)
                startActivity(intent)
            }

            noticeViewModel.getNotice()

            // Observing with viewLifecycleOwner removes this observer when the view is destroyed,
            // so observers from earlier views do not pile up.
            noticeViewModel.updateNoticeData.observe(viewLifecycleOwner, Observer { item ->
                val noticeListAdapter = binding.noticeSeriesRecyclerView.adapter as NoticeAdapter
                noticeListAdapter.setItems(item)
            })
        }

        binding.noticeViewModel = noticeViewModel
        // Lets the layout's binding expressions observe LiveData for as long as the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from the notice screen this fragment opens.
        context?.run { BFGALog.sendGAMoreLog(this, "공지사항_연재관련공지") }
    }

    companion object {
        @JvmStatic
        fun newInstance() = NoticeSeriesTabFragment()
    }
}
