/*
 * Shows help entries of the CONTENTS type as a paged list and opens a tapped entry in
 * NotiWebViewActivity. onCreateView sets up the observer, adapter and scroll listener, then asks
 * for the first page at offset 0. Scrolling near the end raises offset by the view model's limit
 * and asks for the next page, while isStartEndlessScrolled keeps only one request running at a
 * time. Results come back through the activity-scoped view model's getContentsFAQData flow. A
 * success updates totalSize and the adapter, and an error steps offset back one page.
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
import com.sybenex.android.buff.databinding.FragmentHelpContentsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpContentsFragment : Hilt_HelpContentsFragment() {

    private lateinit var binding: FragmentHelpContentsBinding

    /**
     * Total count reported by the latest successful result. While it is 0, the scroll listener
     * returns early, so no paging happens before the first result arrives.
     */
    private var totalSize = 0

    /**
     * Start index of the page most recently requested; with a limit of 20 it goes 0, 20, 40.
     */
    private var offset = 0

    private var isStartEndlessScrolled = false

    /**
     * Scoped to the hosting activity, so the view model is shared with it and outlives this
     * fragment's view.
     */
    private val helpViewModel by activityViewModels<HelpViewModel>()

    companion object {
        fun newInstance(): HelpContentsFragment {
            return HelpContentsFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_contents, container, false)

        setObservers()

        // The first page is requested only when the fragment has a context.
        context?.let {
            viewInit(binding.helpContentsRecyclerview) { help ->
                val intent = Intent(context, NotiWebViewActivity::class.java).apply {
                    putExtra("viewType", 2)
                    putExtra("title", help.title)
                    putExtra("contents", help.contents)
                    putExtra("displayStartDt", help.registerDt)
                }
                startActivity(intent)
            }
            offset = 0
            getFAQ(offset)
        }

        return binding.root
    }

    private fun viewInit(recyclerView: RecyclerView, noticeCallback: (Help) -> Unit) {
        recyclerView.apply {
            this.adapter = HelpAdapter({ help ->
                noticeCallback(help)
            })

            this.layoutManager = LinearLayoutManager(recyclerView.context)
            setHasFixedSize(true)
            // Loads the next page once the last visible item is within 10 of the end
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val adapter = this@apply.adapter as HelpAdapter
                    val itemCount = adapter.itemCount
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // All items are already loaded, for example 45 items against a totalSize of
                    // 45, so there is nothing more to fetch.
                    if(itemCount >= totalSize) {
                        return
                    }

                    // With 40 items loaded, any last visible position of 30 or more starts the
                    // next page.
                    if(lastVisibleItemPosition >= itemCount - 10) {
                        if(!isStartEndlessScrolled) {
                            offset += helpViewModel.limit
                            getFAQ(offset)
                        }
                    }
                }
            })
        }
    }

        fun getFAQ(offset : Int){
            // Set before the request so onScrolled starts no second page while one is loading; a
            // Success or error result clears it again.
            isStartEndlessScrolled = true
            helpViewModel.getFAQ(BFHelpTypeEnum.CONTENTS, offset = offset)
        }

    private fun setObservers(){
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getContentsFAQData.collect { result ->
                when (result) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A missing page or totalCount gives 0, which stops later paging because
                        // itemCount is always at least 0.
                        totalSize = result.data.page?.totalCount ?: 0
                        result.data.result?.let {
                            (binding.helpContentsRecyclerview.adapter as HelpAdapter).setItems(
                                it
                            )
                        }
                        isStartEndlessScrolled = false
                    }
                    else -> {
                        // Steps offset back so the next scroll asks for the same page again; an
                        // offset of 40 with a limit of 20 becomes 20, and the first page stays at
                        // 0.
                        if (offset > 0) offset -= helpViewModel.limit
                        isStartEndlessScrolled = false
                        baseViewModel.apiResultError(result)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets paging so a new instance of the fragment would start again from the first page.
        offset = 0
    }
}
