/*
 * Shows the payment help FAQ entries in a list and loads further pages as the user scrolls toward
 * the end. onCreateView inflates the binding, starts collecting the view model's payment FAQ
 * results, sets up the adapter and scroll listener, then requests the first page at offset 0. A
 * busy flag is set for each request and cleared by the collector on any Success or error result.
 * Tapping an entry opens NotiWebViewActivity with its title, contents and register date.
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
import com.sybenex.android.buff.databinding.FragmentHelpPaymentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpPaymentFragment : Hilt_HelpPaymentFragment() {

    companion object {
        fun newInstance(): HelpPaymentFragment {
            val helpPaymentFragment = HelpPaymentFragment()

            return helpPaymentFragment
        }
    }

    private lateinit var binding: FragmentHelpPaymentBinding
    /**
     * Scoped to the host activity, so this fragment shares one view model instance with the
     * activity and anything else that uses it there.
     */
    private val helpViewModel: HelpViewModel by activityViewModels()

    /**
     * Total entry count reported by the last Success page; it stays 0 until the first page
     * arrives.
     */
    private var totalSize = 0
    /**
     * Start index of the most recently requested page; each scroll-triggered request moves it
     * forward by the view model's limit.
     */
    private var offset: Int = 0

    private var isStartEndlessScrolled = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_payment,
            container,
            false
        )
        setObservers()

        context?.apply {

            viewInit(binding.helpPaymentRecyclerview) {
                Intent(context, NotiWebViewActivity::class.java).apply {
                    putExtra("viewType", 2)
                    putExtra("title", it.title)
                    putExtra("contents", it.contents)
                    putExtra("displayStartDt", it.registerDt)
                }.run { this@HelpPaymentFragment.startActivity(this) }

            }

            // Reset so a recreated view requests the first page again instead of a later offset
            // kept by this fragment instance.
            offset = 0
            getFAQ(offset)

        }

        return binding.root
    }

    private fun viewInit(recyclerView: RecyclerView, noticeCallback: (help: Help) -> Unit) {
        recyclerView.apply {

            adapter = HelpAdapter { help -> noticeCallback(help) }

            layoutManager = LinearLayoutManager(context)

            setHasFixedSize(true)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(localRecyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(localRecyclerView, dx, dy)

                    // Example: totalSize 35 and 20 items shown. 20 < 35, so paging goes on; the
                    // threshold becomes 10, and a request fires once the last visible position is
                    // 10 or more.
                    var totalCount = (adapter as HelpAdapter).itemCount

                    val layoutManager: LinearLayoutManager =
                        localRecyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()

                    // Once the adapter holds at least totalSize items, no more pages are
                    // requested.
                    if (totalCount >= totalSize) return

                    totalCount -= 10

                    if (lastVisibleItemPosition >= totalCount) {
                        if (!isStartEndlessScrolled) {  // 이전 요청이 끝나기 전에는 다시 요청하지 않음
                            offset += helpViewModel.limit
                            getFAQ(offset)
                        }
                    }
                }


            })

        }
    }

    private fun getFAQ(offset: Int) {
        // Set before the request so scrolling cannot start a second one. A Success or error result
        // clears it.
        isStartEndlessScrolled = true
        helpViewModel.getFAQ(BFHelpTypeEnum.PAYMENT, offset = offset)
    }

    private fun setObservers() {
        // launchWhenStarted suspends collection while the view is below STARTED, and the view
        // lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getPaymentFAQData.collect {
                when (it) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A missing page object gives 0.
                        totalSize = it.data.page?.totalCount ?: 0
                        it.data.result?.run {
                            (binding.helpPaymentRecyclerview.adapter as HelpAdapter).setItems(
                                this
                            )
                        }

                        isStartEndlessScrolled = false
                    }
                    else -> {
                        // Undo the forward step so the next scroll asks for the same page again;
                        // the check keeps offset from going below 0.
                        if (offset > 0) offset -= helpViewModel.limit
                        isStartEndlessScrolled = false
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the paging position when the fragment instance is destroyed.
        this.offset = 0
    }
}
