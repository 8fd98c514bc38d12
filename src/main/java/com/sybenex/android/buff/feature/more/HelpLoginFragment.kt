/*
 * Shows a scrolling list of login help entries that loads more pages as the user nears the end,
 * and opens a detail activity when one is tapped. onCreateView starts collecting the shared view
 * model's login help results, sets up the list, and requests the page at offset 0. The scroll
 * listener asks for the next page, and the observer applies each result. Both sides share offset,
 * totalSize and the in-flight flag.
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
import com.sybenex.android.buff.databinding.FragmentHelpLoginBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpLoginFragment : BaseFragment() {

    private lateinit var binding: FragmentHelpLoginBinding

    /**
     * Scoped to the host activity, so its limit sets the page size and its result stream outlives
     * this fragment's view.
     */
    private val helpViewModel: HelpViewModel by activityViewModels()

    /**
     * Start index of the most recently requested page; it moves up by limit per page and back down
     * if a request fails.
     */
    private var offset: Int = 0
    /**
     * Total count reported by the server; it stays 0 until the first Success arrives.
     */
    private var totalSize: Int = 0
    private var isStartEndlessScrolled: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_help_login, container, false)

        setObservers()
        // With no attached context, neither the list nor the first request is set up.
        context?.let {
            viewInit(binding.helpLoginRecyclerview) {
                val intent = Intent(context, NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", it.title)
                intent.putExtra("contents", it.contents)
                intent.putExtra("displayStartDt", it.registerDt)

                startActivity(intent)
            }

            offset = 0
            getFAQ(offset)
        }

        return binding.root
    }

    private fun viewInit(rv: RecyclerView, noticeCallback: (Help) -> Unit) {
        rv.adapter = HelpAdapter {
            noticeCallback(it)
        }

        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.setHasFixedSize(true)

        rv.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Items the adapter holds now, compared against the server total to tell
                    // whether more pages exist.
                    var itemTotalCount = (adapter as HelpAdapter).itemCount
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // This also blocks paging before the first Success, since any item count is at
                    // least the initial total of 0.
                    if (itemTotalCount >= totalSize) {
                        return
                    }

                    // Request the next page once the last visible item is within 10 items of the end
                    if (lastVisibleItemPosition < (itemTotalCount - 10)) {
                        return
                    }
                    if (!isStartEndlessScrolled) {
                        offset += helpViewModel.limit
                        getFAQ(offset)
                    }
                }
            })
        }
    }

    private fun getFAQ(offset: Int) {
        // Set before each request and cleared on a Success or error result, so scrolling cannot fire
        // a second page request while one is pending.
        isStartEndlessScrolled = true
        helpViewModel.getFAQ(faqType = BFHelpTypeEnum.LOGIN, offset)
    }

    private fun setObservers() {
        // Collection runs only while the view is started and stops when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getLoginFAQData.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        // If the page info or its total is missing, the total becomes 0, which
                        // stops further paging.
                        totalSize = result.data.page?.totalCount ?: 0

                        result.data.result?.let { (binding.helpLoginRecyclerview.adapter as HelpAdapter).setItems(it) }
                        isStartEndlessScrolled = false
                    }
                    is BFResult.Loading -> {
                    }
                    else -> {
                        // Undoes the advance made for the failed page so scrolling retries the
                        // same offset, for example 20 back to 0 with a limit of 20. The guard
                        // keeps the offset from going below 0.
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

        // Resets paging so a new instance starts from the first page.
        offset = 0
    }

    companion object {
        fun newInstance(): HelpLoginFragment = HelpLoginFragment()
    }
}
