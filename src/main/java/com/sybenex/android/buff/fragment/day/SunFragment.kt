/*
 * Shows one series list: a TodayViewModel scoped to this fragment prepares the RecyclerView with
 * the argument 6 and a click handler in onCreateView, loads data through getToday, and each
 * updateTodayData emission is appended to the adapter. Tapping an item opens SeriesHomeActivity
 * with its title and seriesIdx and then records a click log with the item's position.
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
import com.sybenex.android.buff.databinding.FragmentSunBinding
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog

import org.json.JSONObject

class SunFragment : BaseFragment() {

    private lateinit var binding: FragmentSunBinding
    private lateinit var todayViewModel: TodayViewModel

    companion object {
        fun newInstance(): SunFragment {
            return SunFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_sun, container, false)
        // Scoped to this fragment through ViewModelProvider(this), so the instance is not shared
        // with SatFragment or ThuFragment.
        todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)

        // If the fragment has no context here, nothing is configured or loaded and only
        // binding.root comes back.
        context?.let {

            todayViewModel.viewInit(it, binding.sunDayRecyclerview, 6){ item, position ->
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                startActivity(intent)

                context?.let {
                    // Sent after the activity is started, and only while a context is attached,
                    // with the position as the JSON "index".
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
                // The cast works only if viewInit installed a TodayViewAllAdapter on this
                // RecyclerView, which is why viewInit runs first.
                val adapter = binding.sunDayRecyclerview.adapter as TodayViewAllAdapter
                adapter.addItems(it)
            })
        }

        return binding.root
    }
}
