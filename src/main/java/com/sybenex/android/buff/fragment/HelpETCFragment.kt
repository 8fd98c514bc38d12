/*
 * Shows the ETC help entries in a list and opens a chosen entry in NotiWebViewActivity.
 * onCreateView inflates the layout and gets a HelpViewModel from a factory built around a new
 * remote data source. It passes the RecyclerView, the ETC type and an entry handler to viewInit,
 * then calls getFAQ. updateFAQData fills the adapter with each new list, and a true networkError
 * shows a network dialog.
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
import com.sybenex.android.buff.databinding.FragmentHelpEtcBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpETCFragment : Fragment() {

    private val repository = BFRemoteDataSourceImpl()
    private lateinit var binding: FragmentHelpEtcBinding
    private lateinit var helpViewModel: HelpViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_etc,
            container,
            false
        )
        // The model is scoped to this fragment, so the factory is used only when no HelpViewModel
        // exists for it yet.
        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(
            HelpViewModel::class.java
        )
        // When the fragment has no context, nothing in this block runs and the returned view has
        // an empty list and no observers.
        context?.apply {
            helpViewModel.viewInit(
                binding.helpETCRecyclerView,
                BFHelpTypeEnum.ETC.type
            ) { help ->
                val intent = Intent(context, NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", help.title)
                intent.putExtra("contents", help.contents)
                // The entry's registerDt is sent under the displayStartDt key.
                intent.putExtra("displayStartDt", help.registerDt)
                this@HelpETCFragment.startActivity(intent)
            }

            helpViewModel.getFAQ(this)

            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
            // the cast fails unless a HelpAdapter is attached by then.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner) {
                (binding.helpETCRecyclerView.adapter as HelpAdapter).setItems(it)
            }
            helpViewModel.networkError.observe(viewLifecycleOwner, {
                if (it) {
                    context?.let { context ->
                        BFAlertDialogUtils.showNetworkDialog(context)
                    }
                }
            })
        }

        return binding.root
    }

    companion object {
        fun newInstance() = HelpETCFragment()
    }
}
