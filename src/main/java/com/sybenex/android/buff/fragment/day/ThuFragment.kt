/*
 * Shows one series list: onCreateView gets a TodayViewModel bound to this fragment, lets it
 * configure the RecyclerView with the argument 3 and a click callback, requests data, and adds
 * every updateTodayData emission to the list's adapter. A click starts SeriesHomeActivity for that
 * series and then sends a click log carrying the tapped position.
 */
package com.sybenex.android.buff.fragment.day

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.TodayViewAllAdapter
import com.sybenex.android.buff.databinding.FragmentThuBinding
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog

import org.json.JSONObject

class ThuFragment : BaseFragment() {

    private lateinit var binding: FragmentThuBinding
    private lateinit var todayViewModel: TodayViewModel

    companion object {
        fun newInstance(): ThuFragment {
            return ThuFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_thu, container, false)
        // Using the fragment itself as the ViewModelProvider owner gives this screen a
        // TodayViewModel separate from the other day fragments.
        todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)

        // The context is named ctx so the nested context?.let in the click handler can use its own
        // it; with no context the layout comes back unfilled.
        context?.let {  ctx ->
            todayViewModel.viewInit(ctx, binding.thursDayRecyclerview, 3){ item, position ->

                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                startActivity(intent)

                context?.let {
                    // Runs after startActivity and only if a context is still attached, and the
                    // JSON extra stores the tapped position as "index".
                    BFAILog.getInstance().sendClickLog(it,
                        "update",
                        listOf(
                            BFAILog.ActionType.UPDATE,
                            BFAILog.ActionType.WEBTOON,
                            BFAILog.ActionType.SERIES_LIST
                        ),
                        item.seriesIdx, null,
                        JSONObject(mapOf(
                            "groupName" to "업데이트",
                            "index" to position
                        )).toString())
                }
            }

            todayViewModel.getToday(ctx)
            todayViewModel.updateTodayData.observe(viewLifecycleOwner, Observer {
                // The observer relies on viewInit having set a TodayViewAllAdapter, so the cast
                // would throw if this ran before viewInit.
                val adapter = binding.thursDayRecyclerview.adapter as TodayViewAllAdapter
                adapter.addItems(it)
            })
        }

        return binding.root
    }
}
