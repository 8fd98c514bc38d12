/*
 * Lists help FAQ entries of the CONTENTS type and opens a tapped entry in NotiWebViewActivity. The
 * flow matches the app-help screen. A data-binding layout is inflated, a fragment-scoped
 * HelpViewModel is built through its Factory, and the view model gets the RecyclerView, the type
 * and a click handler. The FAQ request follows. Observers then push each new list into the
 * HelpAdapter and show a network dialog when the error flag is true. All setup after inflation
 * runs only when getContext() is non-null.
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
import com.sybenex.android.buff.databinding.FragmentHelpContentsBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.model.enums.BFHelpTypeEnum
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.viewmodel.HelpViewModel

class HelpContentsFragment : Fragment() {
    /**
     * Lazily created; first touched when the Factory is built below.
     */
    private val repository: BFRemoteDataSourceImpl by lazy {
        BFRemoteDataSourceImpl()
    }

    private lateinit var binding: FragmentHelpContentsBinding
    private lateinit var helpViewModel: HelpViewModel

    companion object {
        fun newInstance(): HelpContentsFragment {
            return HelpContentsFragment()
        }
    }

    /**
     * Only calls the superclass; no arguments or state are read here.
     */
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
            R.layout.fragment_help_contents,
            container,
            false
        )

        // ViewModelProvider returns the existing HelpViewModel for this fragment if one exists, so
        // the Factory runs only the first time.
        helpViewModel = ViewModelProvider(this, HelpViewModel.Factory(repository)).get(
            HelpViewModel::class.java
        )

        // ViewModel AAC Init
        getContext()?.run {
            // Selects the CONTENTS help type; the lambda receives the tapped item.
            helpViewModel.viewInit(
                binding.helpContentsRecyclerView,
                BFHelpTypeEnum.CONTENTS.type
            ) {
                val intent = Intent(getContext(), NotiWebViewActivity::class.java)
                intent.putExtra("viewType", 2)
                intent.putExtra("title", it.title)
                intent.putExtra("contents", it.contents)
                intent.putExtra("displayStartDt", it.registerDt)
                // Needs the fragment label because run makes the Context the receiver.
                this@HelpContentsFragment.startActivity(intent)
            }

            // this is the Context from run.
            helpViewModel.getFAQ(this)
            // Each emitted list replaces the adapter's items; observing through viewLifecycleOwner
            // stops delivery once the view is destroyed.
            helpViewModel.updateFAQData.observe(viewLifecycleOwner, Observer {
                (binding.helpContentsRecyclerView.adapter as HelpAdapter).setItems(it)
            })

            // 네트워크 오류
            helpViewModel.networkError.observe(viewLifecycleOwner, Observer { isError ->
                if (isError) {
                    // A false value is ignored, and a true one shows the dialog only if a context
                    // is still available.
                    getContext()?.let {
                        BFAlertDialogUtils.showNetworkDialog(it)
                    }
                }
            })
        }
        return binding.root
    }
}
