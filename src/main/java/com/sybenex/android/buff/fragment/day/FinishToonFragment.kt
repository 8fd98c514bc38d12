/*
 * Shows a list of series in a RecyclerView backed by TodayViewModel, and a tap on an item opens
 * SeriesHomeActivity and sends a click log. onCreateView inflates the binding and calls viewInit
 * with 99 and a click callback. It then starts loading with getToday and appends each list that
 * getUpdateTodayData emits to the TodayViewAllAdapter. Unlike the day fragments, it extends
 * Fragment directly, so it gets no BaseFragment error forwarding.
 */
package com.sybenex.android.buff.fragment.day

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.TodayViewAllAdapter
import com.sybenex.android.buff.databinding.FragmentFinishToonBinding
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog
import org.json.JSONObject

/**
 * 연재종료 작품.
 *
 */
class FinishToonFragment : Fragment() {

  private lateinit var binding: FragmentFinishToonBinding
  private lateinit var todayViewModel: TodayViewModel

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {

    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_finish_toon,
        container,
        false
    )

    todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)
    // With no context, none of the list setup runs and only the inflated root is returned.
    this.context?.let {
      val recyclerView: RecyclerView = binding.finishRecyclerview
      // The callback receives the tapped item and its adapter position; the title and seriesIdx
      // extras are what SeriesHomeActivity is started with.
      todayViewModel.viewInit(it, recyclerView, 99) { todayListData, position ->
        val intent = Intent(context, SeriesHomeActivity::class.java)
        intent.putExtra("title", todayListData.title)
        intent.putExtra("seriesIdx", todayListData.seriesIdx)
        startActivity(intent)

        // The context is read again at tap time and the log is skipped if it is null. The extra
        // data is a JSON string holding the group name and the position, so a tap on the fourth
        // item sends index 3.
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
      // Observed with viewLifecycleOwner so updates stop once the view is destroyed; the cast
      // expects viewInit to have installed a TodayViewAllAdapter on the list.
      todayViewModel.getUpdateTodayData()
          .observe(viewLifecycleOwner, Observer { todayResponseLists ->
            (binding.finishRecyclerview.adapter as TodayViewAllAdapter).addItems(todayResponseLists)
          })
    }

    return binding.root
  }

  companion object {
    fun newInstance(): FinishToonFragment {
      return FinishToonFragment()
    }
  }
}
