/*
 * Lists the PAYMENT help entries and, when the handler is called with an entry, opens
 * NotiWebViewActivity with it. onCreateView inflates the layout, obtains a HelpViewModel through a
 * factory wrapping a new remote data source, and calls viewInit with the RecyclerView, the PAYMENT
 * type and that handler. It then calls getFAQ and observes updateFAQData, whose lists replace the
 * HelpAdapter items, and networkError, whose true values show a network dialog.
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
import com.sybenex.android.buff.databinding.FragmentHelpPaymentBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpPaymentFragment : Fragment() {

    private val repository = BFRemoteDataSourceImpl()
    private lateinit var binding: FragmentHelpPaymentBinding
    private lateinit var helpViewModel: HelpViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_payment,
            container,
            false
        )
        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(HelpViewModel::class.java)
        // Everything here is skipped when the fragment is not attached, so no data request or
        // observer is set up.
        context?.apply {
            helpViewModel.viewInit(binding.helpPaymentRecyclerView, BFHelpTypeEnum.PAYMENT.type) { help ->
                val intent = Intent(context, NotiWebViewActivity::class.java)
                // Each extra is built from the entry's fields; registerDt goes under
                // displayStartDt.
                intent.putExtra("viewType", 2)
                intent.putExtra("title", help.title)
                intent.putExtra("contents", help.contents)
                intent.putExtra("displayStartDt", help.registerDt)
                this@HelpPaymentFragment.startActivity(intent)
            }
            helpViewModel.getFAQ(this)
            // The adapter cast throws unless a HelpAdapter is attached when data arrives.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner) {
                (binding.helpPaymentRecyclerView.adapter as HelpAdapter).setItems(it)
            }
            helpViewModel.networkError.observe(viewLifecycleOwner, {
                if (it) {
                    context?.let { context ->
                        BFAlertDialogUtils.showNetworkDialog(context)
                    }
                }
            })
        }

        // The root is returned even when the context block was skipped.
        return binding.root
    }

    companion object {
        /**
         * The fragment is created without arguments, since the help type is fixed in the class.
         */
        fun newInstance() = HelpPaymentFragment()
    }
}
