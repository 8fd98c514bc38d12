/*
 * Shows one series list: onCreateView has a fragment-scoped TodayViewModel set up the RecyclerView
 * with the argument 5 and a click handler, then starts loading and appends each updateTodayData
 * emission to the adapter. A click opens SeriesHomeActivity for the tapped item and sends a click
 * log with its position.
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
import com.sybenex.android.buff.databinding.FragmentSatBinding
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog

import org.json.JSONObject

class SatFragment : BaseFragment() {

    private lateinit var binding: FragmentSatBinding
    private lateinit var todayViewModel: TodayViewModel

    companion object {
        fun newInstance(): SatFragment {
            return SatFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_sat, container, false)
        // ViewModelProvider(this) keys the view model to this fragment, so each day fragment holds
        // its own TodayViewModel and its own data.
        todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)

        // Without an attached context the list is never set up or loaded, and the bare inflated
        // layout is returned.
        context?.let {

            todayViewModel.viewInit(it, binding.saturDayRecyclerview, 5){ item, position ->

                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                startActivity(intent)

                context?.let {
                    // The log is sent only after startActivity, and the tapped position goes into
                    // the JSON extra under "index".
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

            todayViewModel.getToday(it)
            todayViewModel.updateTodayData.observe(viewLifecycleOwner, Observer {
                // The cast assumes viewInit already attached a TodayViewAllAdapter, so viewInit
                // must run before this observer is registered.
                val adapter = binding.saturDayRecyclerview.adapter as TodayViewAllAdapter
                adapter.addItems(it)
            })
        }

        return binding.root
    }
}
