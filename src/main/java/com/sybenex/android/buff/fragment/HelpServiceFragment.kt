/*
 * Shows the service-type help entries as a FAQ list, and tapping an entry opens
 * NotiWebViewActivity with that entry's title, contents and register date. onCreateView inflates
 * the binding and obtains HelpViewModel through a factory that wraps the repository. It then has
 * the view model set up the list with a click callback and requests the FAQ data. Finally it
 * observes list updates, which go into the HelpAdapter, and network errors, which show a dialog.
 */
package com.sybenex.android.buff.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.NotiWebViewActivity
import com.sybenex.android.buff.adapter.HelpAdapter
import com.sybenex.android.buff.databinding.FragmentHelpServiceBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpServiceFragment : Fragment() {
    private lateinit var binding: FragmentHelpServiceBinding
    private lateinit var helpViewModel: HelpViewModel
    /**
     * Used only by the factory; ViewModelProvider reuses an existing HelpViewModel for this owner,
     * so later instances of this field are ignored.
     */
    private val repository = BFRemoteDataSourceImpl()

    companion object {
        fun newInstance() = HelpServiceFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_service,
            container,
            false
        ) as FragmentHelpServiceBinding

        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(
            HelpViewModel::class.java
        )

        // Inside apply, this is the Context, so getFAQ receives it. When the fragment has no
        // context, the list setup and both observers are skipped.
        context?.apply {
            helpViewModel.viewInit(binding.helpServiceRecyclerView, BFHelpTypeEnum.SERVICE.type) {
                val intent = Intent(getContext(), NotiWebViewActivity::class.java)
                intent.putExtra("viewType",2 )
                intent.putExtra("title", it.title)
                intent.putExtra("contents", it.contents)
                intent.putExtra("displayStartDt", it.registerDt)
                // Qualified because the bare this here is the Context, not the fragment.
                this@HelpServiceFragment.startActivity(intent)
            }
            helpViewModel.getFAQ(this)

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            // The cast assumes viewInit has already given the RecyclerView a HelpAdapter.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner, {
                (binding.helpServiceRecyclerView.adapter as HelpAdapter).setItems(it)
            })

            helpViewModel.networkError.observe(viewLifecycleOwner, {
                // Only a true value shows the dialog; false is ignored.
                if (it){
                    context?.apply {
                        BFAlertDialogUtils.showNetworkDialog(this)
                    }
                }
            })
        }

        return binding.root
    }


}
