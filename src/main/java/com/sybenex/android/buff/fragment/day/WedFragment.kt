/*
 * Builds one day's series list screen on a plain Fragment and opens the tapped series in
 * SeriesHomeActivity. The binding is inflated first, then a TodayViewModel prepares the
 * RecyclerView with a click handler and loads data. Each update it publishes is added to the list
 * adapter. Tapping an item starts the series screen and also sends a click log.
 */
package com.sybenex.android.buff.fragment.day

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.TodayViewAllAdapter
import com.sybenex.android.buff.databinding.FragmentWedBinding
import com.sybenex.android.buff.model.viewmodel.TodayViewModel
import com.sybenex.android.buff.util.BFAILog
import org.json.JSONObject

class WedFragment : Fragment() {

    private lateinit var todayViewModel: TodayViewModel
    private lateinit var binding: FragmentWedBinding

    companion object {
        fun newInstance(): WedFragment {
            return WedFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding must exist before viewInit, because the view model needs its RecyclerView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wed,
            container,
            false,
        )
        // ViewModelProvider(this) scopes the model to this fragment, so it is kept across
        // configuration changes and is not shared with other fragments.
        todayViewModel = ViewModelProvider(this).get(TodayViewModel::class.java)

        // When no context is attached, the list is neither set up nor loaded.
        context?.let {
            // Any code reading the "title" and "seriesIdx" extras must use exactly these keys.
            todayViewModel.viewInit(it, binding.wednesDayRecyclerview, 2) { item, i ->
                val intent = Intent(context, SeriesHomeActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("seriesIdx", item.seriesIdx)
                startActivity(intent)

                // Context may be null by the time of the tap; then the launch still happens but
                // logging is skipped.
                context?.let {
                    // For a tap at position 0, the JSON extra holds groupName and an index of 0.
                    BFAILog.getInstance().sendClickLog(it, "update",
                        listOf(
                            BFAILog.ActionType.UPDATE,
                            BFAILog.ActionType.WEBTOON,
                            BFAILog.ActionType.SERIES_LIST
                        ),
                        item.seriesIdx, null, JSONObject(
                            mapOf(
                                "groupName" to "업데이트",
                                "index" to i,
                            )
                        ).toString()
                    )
                }
            }
            todayViewModel.getToday(it)

            // The cast assumes the RecyclerView already has a TodayViewAllAdapter; any other
            // adapter throws ClassCastException. Updates stop after the view is destroyed.
            todayViewModel.getUpdateTodayData().observe(viewLifecycleOwner) { t ->
                (binding.wednesDayRecyclerview.adapter as TodayViewAllAdapter).addItems(t)
            }
        }
        // The root is returned even when setup was skipped, so the layout is always shown.
        return binding.root
    }

}
