/*
 * Drives the series viewer's bottom toolbar. It reflects the activity-scoped toolbar view model's
 * contents in the prev/next button styling and run-button visibility, and sends taps to that view
 * model, the run helper or the comment screen. Both view models are shared with the host activity,
 * so the toolbar sees the same episode data the viewer works with. onCreate registers the result
 * launcher and starts observing contents before any view exists. A comment screen result of 100
 * reloads the contents through the contents view model.
 */
package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFRunBuyUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.databinding.FragmentViewerBottomToolbarBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerBottomToolbarFragment : Fragment() {
    /**
     * Scoped to the activity, so the toolbar reads the same contents, series index and episode
     * index as the other viewer screens.
     */
    private val viewerBottomToolbarViewModel: ViewerBottomToolbarViewModel by activityViewModels()
    private val viewerContentsViewModel: ViewerContentsViewModel by activityViewModels()
    private lateinit var bottomToolBarViewBinding: FragmentViewerBottomToolbarBinding
    /**
     * Lateinit and assigned in onCreate, because result launchers have to be registered while the
     * fragment is being created and cannot be registered later from a click.
     */
    private lateinit var getResult: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.d(TAG, "onCreate: getResult = ${result.resultCode}")
            // Result code 100 means the comment screen requires the contents to be reloaded
            if (result.resultCode == 100) {
                // Reloads the series and episode the toolbar currently shows, using indices read
                // from the toolbar view model at the moment the result arrives.
                viewerContentsViewModel.getContents(
                    viewerBottomToolbarViewModel.seriesIdx,
                    viewerBottomToolbarViewModel.currentEpisodeIdx,
                    1
                )
            }
        }

        // The owner is the fragment, not viewLifecycleOwner. LiveData only delivers once the owner
        // is STARTED, which comes after onCreateView has assigned the binding that the three
        // setters use. A null contents value still reaches the setters, where it turns both arrows
        // off.
        viewerBottomToolbarViewModel.contents.asLiveData().observe(this) {
            setNextLayout(it?.episode?.next)
            setPrevLayout(it?.episode?.prev)
            setBottomToolBarLayout(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bottomToolBarViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_viewer_bottom_toolbar, container, false)
        bottomToolBarViewBinding.viewModel = viewerBottomToolbarViewModel
        // Without a lifecycle owner, binding expressions that read LiveData from the view model
        // would not refresh.
        bottomToolBarViewBinding.lifecycleOwner = this

        bottomToolBarViewBinding.runLayout.setOnClickListener {
            // Acts as a toggle. A tap while a run is active stops it. Otherwise the popup gets the
            // current contents snapshot, which may be null if nothing has been emitted yet.
            if (BFRunBuyUtils.isRunStarted) {
                BFRunBuyUtils.runStop()
            } else {
                BFRunBuyUtils.onShowRunPopup(
                    requireContext(),
                    bottomToolBarViewBinding.viewerRunTextview,
                    viewerBottomToolbarViewModel.contents.value,
                    viewerBottomToolbarViewModel.ticketInfo,
                    viewerBottomToolbarViewModel.seriesIdx,
                    viewerBottomToolbarViewModel.currentEpisodeIdx
                )
            }
        }

        // The intent is built by the view model at tap time, and its result comes back to the
        // callback registered in onCreate.
        bottomToolBarViewBinding.viewerCommentsLayout.setOnSingleClickListener(requireContext()) {
            getResult.launch(viewerBottomToolbarViewModel.setCommentActivityIntent(requireContext()))
        }

        bottomToolBarViewBinding.prevLayout.setOnSingleClickListener(requireContext()) {
            // true asks the view model for the previous episode, false for the next one.
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton(true)
        }

        bottomToolBarViewBinding.nextLayout.setOnSingleClickListener(requireContext()) {
            viewerBottomToolbarViewModel.clickedLoadPrevNextButton(false)
        }

        return bottomToolBarViewBinding.root
    }

    private fun setNextLayout(next: Contents.Next?) {
        Log.d(TAG, "setNextLayout: next = $next")
        // A null next means there is no following episode, so the arrow is greyed out with the off
        // icon.
        if (next == null) {
            bottomToolBarViewBinding.nextTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_200))
            bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_next_off), null)
        } else {
            bottomToolBarViewBinding.nextTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_50))
            // The first matching branch wins. For example, isPreview = true with isEpisodeOrdered
            // = true shows the lock icon, not next_on. isPaymentEpisode is only checked when
            // isPreview is not true and isEpisodeOrdered is neither true nor false.
            when {
                next.isPreview == true -> {
                    bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_viewer_lock), null)
                }
                next.isEpisodeOrdered == true -> {
                    bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_next_on), null)
                }
                next.isEpisodeOrdered == false -> {
                    bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_locktitled), null)
                }
                next.isPaymentEpisode == true -> {
                    bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_locktitled), null)
                }
                else -> {
                    bottomToolBarViewBinding.nextTextview.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_next_on), null)
                }
            }
        }
    }

    private fun setPrevLayout(prev: Contents.Prev?) {
        Log.d(TAG, "setPrevLayout: prev = $prev")
        if (prev == null) {
            bottomToolBarViewBinding.prevTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_200))
            bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_prev_off), null, null, null)
        } else {
            bottomToolBarViewBinding.prevTextview.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_50))
            // Same branch order as setNextLayout, except that a preview prev episode gets the
            // locktitled icon rather than the lock icon.
            when {
                prev.isPreview == true -> {
                    bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_locktitled), null, null, null)
                }
                prev.isEpisodeOrdered == true -> {
                    bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_prev_on), null, null, null)
                }
                prev.isEpisodeOrdered == false -> {
                    bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_locktitled), null, null, null)
                }
                prev.isPaymentEpisode == true -> {
                    bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_locktitled), null, null, null)
                }
                else -> {
                    bottomToolBarViewBinding.prevTextview.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.icon_viewer_prev_on), null, null, null)
                }
            }
        }
    }

    private fun setBottomToolBarLayout(contents: Contents?) {
        Log.d(TAG, "setBottomToolBarLayout: contents = $contents")
        // A null contents leaves the run button as it was.
        contents?.let {
            // Only sale type code 0 hides the run button. Other codes show it, and a null saleType
            // leaves its visibility as it was.
            it.episode.saleType?.let { saleType ->
                if (saleType.code == 0) {
                    bottomToolBarViewBinding.runLayout.visibility = View.GONE
                } else {
                    bottomToolBarViewBinding.runLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val TAG = "ViewerBottomToolbarFrag"

        /**
         * Takes no arguments, because every value the toolbar shows comes from the activity-scoped
         * view models.
         */
        @JvmStatic
        fun newInstance() = ViewerBottomToolbarFragment()
    }
}
