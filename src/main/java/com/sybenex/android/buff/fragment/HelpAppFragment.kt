/*
 * Lists help FAQ entries of the APP_PC_VIEWER type through a HelpViewModel and opens a tapped
 * entry in NotiWebViewActivity. onCreateView inflates the data-binding layout and gets the view
 * model from its Factory with a lazily built repository. It then hands the view model the
 * RecyclerView, the help type and a click handler, requests the FAQ and observes two LiveData
 * values. New lists replace the adapter's items, and a true network-error value shows a network
 * dialog. If getContext() returns null, everything after inflation is skipped.
 */
package com.sybenex.android.buff.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.NotiWebViewActivity
import com.sybenex.android.buff.adapter.HelpAdapter
import com.sybenex.android.buff.databinding.FragmentHelpAppBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpAppFragment : Fragment() {
    /**
     * Built on first access, which is the Factory call in onCreateView.
     */
    private val repository: BFRemoteDataSourceImpl by lazy {
        BFRemoteDataSourceImpl()
    }

    private lateinit var binding: FragmentHelpAppBinding
    private lateinit var helpViewModel: HelpViewModel

    companion object {
        fun newInstance(): HelpAppFragment {
            return HelpAppFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_app,
            container,
            false
        )

        // Scoped to this fragment, so the same HelpViewModel survives view recreation and the
        // Factory is used only when none exists yet.
        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(
            HelpViewModel::class.java
        )

        // ViewModel AAC Init
        getContext()?.run {
            helpViewModel.viewInit(
                binding.helpAppRecyclerView,
                BFHelpTypeEnum.APP_PC_VIEWER.type
            ) {
                // The tapped item's title, contents and registerDt are passed as extras, with
                // registerDt under the displayStartDt key.
                val intent = Intent(getContext(), NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", it.title)
                intent.putExtra("contents", it.contents)
                intent.putExtra("displayStartDt", it.registerDt)
                // Qualified with the fragment label because inside run the receiver is the
                // Context.
                this@HelpAppFragment.startActivity(intent)
            }

            // this here is the Context from run.
            helpViewModel.getFAQ(this)
            // Bound to viewLifecycleOwner, so observers are dropped with the view and do not pile
            // up on recreation; the cast fails if the adapter is not a HelpAdapter.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner, Observer {
                (binding.helpAppRecyclerView.adapter as HelpAdapter).setItems(it)
            })

            // 네트워크 오류
            helpViewModel.networkError.observe(viewLifecycleOwner, Observer { isError ->
                if (isError) {
                    // The context is checked again when the value is delivered, rather than
                    // reusing the one from setup.
                    getContext()?.let {
                        BFAlertDialogUtils.showNetworkDialog(it)
                    }
                }
            })
        }
        return binding.root
    }
}
