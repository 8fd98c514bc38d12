/*
 * Monday fragment that loads series into mondayRecyclerview through TodayViewModel and reacts to
 * taps by opening SeriesHomeActivity and sending a click log. viewInit is given 0 and a callback
 * that receives the tapped item and its position. getToday is then called, and each list from
 * getUpdateTodayData is added to the list's TodayViewAllAdapter. The order matters because
 * viewInit must attach the adapter before the observer casts and fills it. BaseFragment supplies
 * API error forwarding while resumed.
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
import com.sybenex.android.buff.databinding.FragmentMonBinding
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [MonFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MonFragment : BaseFragment() {

  private lateinit var binding: FragmentMonBinding
  private lateinit var todayViewModel: TodayViewModel

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_mon,
      container,
      false
    )

    todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)
    // When the fragment has no context, nothing is wired and the bare root view is returned.
    this.context?.let {
      val recyclerView: RecyclerView = binding.mondayRecyclerview
      todayViewModel.viewInit(it, recyclerView, 0) { todayListData, position ->
        val intent = Intent(context, SeriesHomeActivity::class.java)
        intent.putExtra("title", todayListData.title)
        intent.putExtra("seriesIdx", todayListData.seriesIdx)
        startActivity(intent)

        // Skips the log if the context has gone; the extra data carries the group name and
        // position, for example index 5 for the sixth row.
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
      // Tied to viewLifecycleOwner, so a recreated view gets a fresh observer and the old one
      // stops receiving.
      todayViewModel.getUpdateTodayData()
        .observe(viewLifecycleOwner, Observer { todayResponseLists ->
          (binding.mondayRecyclerview.adapter as TodayViewAllAdapter).addItems(todayResponseLists)
        })
    }

    return binding.root
  }

  companion object {
    /**
     * Lets Java callers write MonFragment.newInstance() without going through Companion.
     */
    @JvmStatic
    fun newInstance() : MonFragment {
      return MonFragment()
    }
  }
}
