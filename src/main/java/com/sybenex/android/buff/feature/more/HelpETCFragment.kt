/*
 * Shows the ETC help FAQ entries in a paged list and opens a tapped entry in NotiWebViewActivity.
 * onCreateView starts collecting the activity-scoped view model's ETC FAQ flow, sets up the list,
 * then requests the first page at offset 0. A scroll listener asks for the next page near the end
 * of the list. The collector stores the server's total count, passes the items to the adapter and
 * reopens paging. The offset, total size and in-flight flag are shared between the listener and
 * the collector.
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
import com.sybenex.android.buff.databinding.FragmentHelpEtcBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HelpETCFragment : BaseFragment() {

    private lateinit var binding: FragmentHelpEtcBinding

    /**
     * True while a page request is outstanding, so the scroll listener does not request again.
     */
    private var isStartEndlessScrolled = false
    private var offset = 0
    /**
     * Total count from the last Success. While it is 0 the listener returns at once, so no paging
     * happens before the first page arrives.
     */
    private var totalSize = 0

    /**
     * Scoped to the activity, so its state outlives this fragment's view.
     */
    private val helpViewModel: HelpViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_etc, container, false)
        // Collection only runs once the view lifecycle reaches STARTED.
        setObservers()
        context?.let {
            binding.helpEtcRecyclerview.viewInit { help ->
                val intent = Intent(context, NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", help.title)
                intent.putExtra("contents", help.contents)
                intent.putExtra("displayStartDt", help.registerDt)
                startActivity(intent)
            }
            // The fragment instance can outlive its view, so a new view restarts from the first
            // page.
            offset = 0
            getFAQ(offset)
        }

        return binding.root
    }

    companion object {
        fun newInstance() = HelpETCFragment()
    }

    private fun RecyclerView.viewInit(noticeCallback: (Help) -> Unit) {
        this.adapter = HelpAdapter { help ->
            noticeCallback.invoke(help)
        }
        this.layoutManager = LinearLayoutManager(this.context)
        this.setHasFixedSize(true)
        this.apply {
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val adapter = (this@apply.adapter as HelpAdapter)
                    val totalItemCount = adapter.itemCount
                    val lastVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    // Stops once the adapter holds every item the server reported.
                    if (totalItemCount >= totalSize) {
                        return
                    }

                    // Request the next page once the last 10 items come into view
                    if (lastVisibleItemPosition + 10 >= totalItemCount && !isStartEndlessScrolled) {
                        // With a limit of 20, a first page of 20 items and totalSize 45, reaching
                        // position 10 gives 10 + 10 >= 20, so offset becomes 20.
                        offset += helpViewModel.limit
                        getFAQ(offset)
                    }
                }
            })
        }
    }

    private fun getFAQ(offset: Int) {
        // This is set before the request so onScrolled does not fire duplicates while a page is
        // loading. Any Success or error result clears it.
        isStartEndlessScrolled = true
        helpViewModel.getFAQ(BFHelpTypeEnum.ETC, offset)
    }

    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            helpViewModel.getEtcFAQData.collect {
                when (it) {
                    is BFResult.Loading -> {
                    }
                    is BFResult.Success -> {
                        // A Success without page info sets this to 0, which stops further paging.
                        totalSize = it.data.page?.totalCount ?: 0
                        it.data.result?.let { result ->
                            (binding.helpEtcRecyclerview.adapter as HelpAdapter).setItems(result)
                        }
                        isStartEndlessScrolled = false
                    }
                    else -> {
                        // Rolls back the advance made by the listener, so the next scroll requests
                        // the same page again. For example, a failed offset of 40 returns to 20.
                        // The guard keeps a failed first page at 0.
                        if (offset > 0) offset -= helpViewModel.limit
                        isStartEndlessScrolled = false
                        // Error handling is passed to the base fragment's view model.
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the paging position when the fragment itself is destroyed.
        offset = 0
    }
}
