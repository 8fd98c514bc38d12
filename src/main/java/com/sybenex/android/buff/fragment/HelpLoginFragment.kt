/*
 * Shows the LOGIN help entries in a RecyclerView and opens a selected one in NotiWebViewActivity.
 * A fragment-scoped HelpViewModel, created through a factory with a fresh remote data source,
 * receives the list view, the LOGIN type and a handler through viewInit before getFAQ is called.
 * Updates from updateFAQData go to the HelpAdapter, and networkError shows a network dialog only
 * when it emits true.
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
import com.sybenex.android.buff.databinding.FragmentHelpLoginBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpLoginFragment : Fragment() {

    /**
     * A new data source per fragment instance; the provider uses it only when it must create the
     * model.
     */
    private val repository = BFRemoteDataSourceImpl()
    private lateinit var binding: FragmentHelpLoginBinding
    private lateinit var helpViewModel: HelpViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_help_login,
            container,
            false
        )
        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(HelpViewModel::class.java)
        // Inside this block `this` is the Context, which getFAQ receives; without a context the
        // list stays unset.
        context?.apply {
            helpViewModel.viewInit(binding.helpLoginRecyclerView, BFHelpTypeEnum.LOGIN.type) { help ->
                val intent = Intent(context, NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", help.title)
                intent.putExtra("contents", help.contents)
                intent.putExtra("displayStartDt", help.registerDt)
                // The qualified fragment receiver is needed because `this` here is the Context
                // from apply.
                this@HelpLoginFragment.startActivity(intent)
            }
            helpViewModel.getFAQ(this)
            // Bound to the view's lifecycle, so each onCreateView registers fresh observers for
            // the new view.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner) {
                (binding.helpLoginRecyclerView.adapter as HelpAdapter).setItems(it)
            }
            helpViewModel.networkError.observe(viewLifecycleOwner, {
                // A false value is ignored, so only an error state opens the dialog.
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
        fun newInstance() = HelpLoginFragment()
    }
}
