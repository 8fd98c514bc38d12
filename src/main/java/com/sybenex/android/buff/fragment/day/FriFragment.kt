/*
 * Day fragment that fills friDayRecyclerview from TodayViewModel, passing 4 to viewInit, and opens
 * SeriesHomeActivity with the series title and index when an item is tapped. After setup, getToday
 * starts the load and every list emitted by getUpdateTodayData is appended through the
 * TodayViewAllAdapter. Each tap also sends a click log tagged UPDATE, WEBTOON and SERIES_LIST,
 * with the position in its extra data. Extending BaseFragment gives it API error forwarding while
 * resumed.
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
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.TodayViewAllAdapter
import com.sybenex.android.buff.databinding.FragmentFriBinding
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog
import org.json.JSONObject

class FriFragment : BaseFragment() {

  private lateinit var binding: FragmentFriBinding
  private lateinit var todayViewModel: TodayViewModel

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {

    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_fri,
        container,
        false
    )

    todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)
    // Setup needs a context; without one the fragment shows only its empty layout.
    this.context?.let {
      val recyclerView: RecyclerView = binding.friDayRecyclerview
      todayViewModel.viewInit(it, recyclerView, 4) { todayListData, position ->
        val intent = Intent(context, SeriesHomeActivity::class.java)
        intent.putExtra("title", todayListData.title)
        intent.putExtra("seriesIdx", todayListData.seriesIdx)
        startActivity(intent)

        // The log step checks the context again, since the tap comes later than setup; a tap at
        // position 0 sends index 0 in the JSON extra string.
        context?.let {  ctx ->
          val additionalData = JSONObject(
              mapOf(
                  "groupName" to "업데이트",
                  "index" to position
              )
          )
          BFAILog.getInstance().apply {
            sendClickLog(
                ctx,
                "update",
                listOf(
                    BFAILog.ActionType.UPDATE,
                    BFAILog.ActionType.WEBTOON,
                    BFAILog.ActionType.SERIES_LIST
                ), todayListData.seriesIdx, null, additionalData.toString()
            )
          }
        }
      }
      todayViewModel.getToday(it)
      // Lists are appended with addItems, not swapped in, and delivery stops when the view
      // lifecycle ends.
      todayViewModel.getUpdateTodayData()
          .observe(viewLifecycleOwner, Observer { todayResponseLists ->
            (binding.friDayRecyclerview.adapter as TodayViewAllAdapter).addItems(todayResponseLists)
          })
    }

    return binding.root
  }

  companion object {
    fun newInstance(): FriFragment {
      return FriFragment()
    }
  }
}
