/*
 * Shows a full ranking list for the series type passed in the intent: it lays out a recycler view,
 * subscribes to the view model's rank stream, then asks the view model to load. Successful results
 * become a header followed by one row per rank and are handed to the adapter, while results that
 * are neither success nor loading go to a shared error handler.
 */
package com.sybenex.android.buff.feature.home

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.RankItem
import com.sybenex.android.buff.core.ui.adapter.RankViewAllAdapter
import com.sybenex.android.buff.core.ui.view.GridLayoutItemDecoration
import com.sybenex.android.buff.databinding.ActivityRankViewAllBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RankViewAllActivity : Hilt_RankViewAllActivity() {

    private var seriesType: Int = 0
    lateinit var binding: ActivityRankViewAllBinding

    private val rankViewModel: RankViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_rank_view_all)

        // A missing extra falls back to 0, the same default that the view model's getRank uses.
        seriesType = intent.getIntExtra("seriesType", 0)

        binding.rankViewAllAppbar.bfTitleTextview.text = "실시간 랭킹"
        binding.rankViewAllAppbar.bfPrevBtn.setOnSingleClickListener(this) {
            finish()
        }

        with(binding.rankViewAllRecyclerview) {
            // Tablets get a two-column grid, and other devices get a single-column list.
            if (BFUtils.isTablet(this@RankViewAllActivity)) {
                layoutManager = GridLayoutManager(this@RankViewAllActivity, 2)
                addItemDecoration(GridLayoutItemDecoration(true))
                (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (adapter?.getItemViewType(position)) {
                            0 -> 2
                            else -> 1
                        }
                    }
                }
            } else {
                layoutManager = LinearLayoutManager(this@RankViewAllActivity)
                removeItemDecoration(GridLayoutItemDecoration(true))
            }
            adapter = RankViewAllAdapter(Glide.with(this@RankViewAllActivity), seriesType)
        }

        // Collection is registered before the load is requested. The flow keeps no replay, so a
        // value emitted while no collector is active is not delivered.
        setObservers()

        rankViewModel.getRank(seriesType)
    }

    private fun setObservers() {
        lifecycleScope.launchWhenStarted {
            rankViewModel.updateRankData.collect {
                when (it) {
                    is BFResult.Success -> {
                        // A null result leaves the current list as it is. Otherwise three ranks
                        // become four entries, with the header first.
                        it.data.result?.let { result ->
                            (binding.rankViewAllRecyclerview.adapter as RankViewAllAdapter).submitList(listOf(RankItem.Header) + result.map { rank ->
                                RankItem.Item(
                                    rank
                                )
                            })
                        }
                    }
                    is BFResult.Loading -> {
                    }
                    else -> {
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to this screen logs the ranking view again.
        BFGALog.sendGARankingLog(this, UserPreference.getHomeType(this))
    }
}
