/*
 * Shows a paged list of app FAQ entries and opens NotiWebViewActivity with the tapped entry's
 * title, contents and register date. onCreateView starts collecting getAppFAQData from the
 * activity-scoped HelpViewModel, sets up the RecyclerView and requests the page at offset 0. The
 * scroll listener asks for the next page as the user nears the end. The collector updates
 * totalSize, passes items to the adapter and clears isStartEndlessScrolled, which gates every
 * request.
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
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.Help
import com.sybenex.android.buff.core.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.core.ui.adapter.HelpAdapter
import com.sybenex.android.buff.databinding.FragmentHelpAppBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpAppFragment : Hilt_HelpAppFragment() {
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * getAppFAQData state.
     */
    private val helpViewModel by activityViewModels<HelpViewModel>()
    lateinit var binding: FragmentHelpAppBinding

    /**
     * Set just before each request and cleared on Success or error, so the scroll listener starts no
     * second page request while one is pending.
     */
    var isStartEndlessScrolled = false
    /**
     * Offset of the most recently requested page; each scroll request moves it forward by
     * helpViewModel.limit.
     */
    var offset = 0
    /**
     * Total count from the last Success; while it is 0, itemCount < totalSize is false and no
     * further pages load.
     */
    var totalSize = 0

    companion object {
        fun newInstance() = HelpAppFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_app, container, false)

        setObservers()

        context?.apply {
            binding.helpAppRecyclerview.viewInit {
                this@HelpAppFragment.startActivity(
                    Intent(context, NotiWebViewActivity::class.java).apply {
                        this.putExtra("viewType", 2)
                        this.putExtra("title", it.title)
                        this.putExtra("contents", it.contents)
                        this.putExtra("displayStartDt", it.registerDt)
                    }
                )
            }
            // onDestroy is the only other reset, so a recreated view would otherwise continue from
            // an old offset.
            offset = 0
            getFAQ(offset)
        }

        return binding.root
    }

    private fun RecyclerView.viewInit(noticeCallback: (Help) -> Unit) {
        adapter = HelpAdapter {
            noticeCallback(it)
        }
        layoutManager = LinearLayoutManager(context)

        setHasFixedSize(true)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = (this@viewInit.adapter as HelpAdapter).itemCount
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Load the next page when nearing the end of the list
                if (itemCount < totalSize && lastPosition >= itemCount.minus(10) && !isStartEndlessScrolled) {
                    offset += helpViewModel.limit
                    getFAQ(offset)
                }
            }
        })
    }

    fun getFAQ(offset: Int) {
        isStartEndlessScrolled = true
        helpViewModel.getFAQ(BFHelpTypeEnum.APP_PC_VIEWER, offset)
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getAppFAQData.collect { result ->
                when (result) {
                    is BFResult.Loading -> {
                    }

                    is BFResult.Success -> {
                        // A missing page block sets 0, which stops paging.
                        totalSize = result.data.page?.totalCount ?: 0
                        result.data.result?.let { items ->
                            (binding.helpAppRecyclerview.adapter as HelpAdapter).run {
                                setItems(items)
                            }
                        }
                        isStartEndlessScrolled = false
                    }

                    else -> {
                        baseViewModel.apiResultError(result)
                        // Steps back one page so the next scroll retries it; offset 0 is left
                        // unchanged.
                        if (offset > 0) offset -= helpViewModel.limit
                        isStartEndlessScrolled = false
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        offset = 0
    }
}
