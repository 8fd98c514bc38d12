/*
 * Shows a scrollable preview of one series episode as a page in a pager-like parent, and lets the
 * user open the series or toggle its pin. The page index and item list come from the fragment
 * arguments, which getBundle turns into a view-model request; the previewerInfo result reaches
 * setContents, which builds the adapter and starts loadBitmap's one-at-a-time image chain. Scroll
 * progress is reported to the parent's listener, and reaching the bottom offers a dialog to open
 * the series. Pin changes go from the heart button through postSeriesPin to setPostPin, which
 * republishes them on EventBus so other pages showing the same series update their heart icon.
 */
package com.sybenex.android.buff.feature.home

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFAILog
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Episode
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.model.PreviewerVO
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.adapter.PreviewerAdapter
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.databinding.FragmentPreviewerRecyclerviewBinding
import com.sybenex.android.buff.eventbus.EventBus
import com.sybenex.android.buff.eventbus.SeriesPin
import com.sybenex.android.buff.feature.series.SeriesHomeActivity
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt entry point, so previewerViewModel comes from the injected view-model factory; one instance
 * shows the item at one index of the shared items list.
 */
@AndroidEntryPoint
class PreviewerFragment : BaseFragment() {

    private val previewerViewModel: PreviewerViewModel by viewModels()

    /**
     * The full list passed by the parent; only the entry at position is used here.
     */
    private var items: ArrayList<MainContent.Content.MainItem>? = null
    /**
     * This page's index into items, also sent back to the listener so the parent knows which page
     * scrolled.
     */
    private var position = 0

    /**
     * Last scroll progress in per mille (0 to 1000), shared between onScrolled, which writes it,
     * and onScrollStateChanged, which reads it.
     */
    private var percentage = 0
    /**
     * Set once the list hits the bottom and cleared when state is saved, so a page left at the end
     * restores to the top.
     */
    private var isScrollBottom = false

    /**
     * Start at 0 and are overwritten from the selected item; stay null-typed because the item's
     * indices may be null, in which case no preview is requested.
     */
    private var seriesId: Int? = 0
    private var episodeId: Int? = 0

    /**
     * Created in onCreate from Glide.with(this), so image loads follow this fragment's lifecycle;
     * must exist before setContents calls loadBitmap.
     */
    lateinit var requestManager: RequestManager

    /**
     * Latest preview response; null until previewerInfo succeeds, so the click handlers use safe
     * calls on it.
     */
    private var contents: PreviewerVO? = null

    private var previewerAdapter: PreviewerAdapter? = null
    /**
     * Sized to the number of preview images and starts all null; loaded bitmaps are handed to the
     * adapter by index afterwards.
     */
    private var episodeArray = arrayOfNulls<Episode>(0)

    /**
     * Filled in onCreateView; setContents builds the adapter only when this is non-null.
     */
    private var displayMetrics: DisplayMetrics? = null
    private var mPreviewerScrollCallbackListener: PreviewerScrollCallbackListener? = null

    /**
     * First visible row, updated on every scroll and saved across recreation, then used by
     * setContents to restore the scroll spot.
     */
    private var itemPosition = 0

    lateinit var binding: FragmentPreviewerRecyclerviewBinding

    companion object {

        /**
         * The listener is held only in a field, not in the arguments, so a fragment the system
         * recreates has no listener and the null checks skip every callback.
         */
        fun newInstance(
            position: Int,
            items: ArrayList<MainContent.Content.MainItem>,
            listener: PreviewerScrollCallbackListener
        ): PreviewerFragment {
            val fragment = PreviewerFragment()
            fragment.setListener(listener)
            val args = Bundle()
            args.putParcelableArrayList("items", items)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    fun setListener(listener: PreviewerScrollCallbackListener) {
        mPreviewerScrollCallbackListener = listener
    }

    /**
     * Sets up the Glide manager before any view exists, since the adapter and loadBitmap both
     * reuse it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestManager = Glide.with(this)
    }

    /**
     * outState.clear() drops whatever the superclass wrote, leaving itemPosition as the only saved
     * entry; a page saved at the bottom stores 0 so it reopens from the top.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
        if (isScrollBottom) {
            outState.putInt("itemPosition", 0)
            isScrollBottom = false
        } else {
            outState.putInt("itemPosition", itemPosition)
        }
    }

    /**
     * Order matters here: displayMetrics and the restored itemPosition must be set before
     * getBundle and setObservers, because a preview result reaching setContents reads both.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_previewer_recyclerview,
                container,
                false
            )

        displayMetrics = DisplayMetrics()
        val windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        mPreviewerScrollCallbackListener?.setRecyclerview(binding.previewerRecyclerview)

        if (savedInstanceState != null) {
            itemPosition = savedInstanceState.getInt("itemPosition")
        }

        setRecyclerviewScroll()
        setTabletUI()
        setClickEvent()
        getBundle()
        setObservers()

        return binding.root
    }

    /**
     * Tracks scroll progress for the parent listener and for the bottom-of-list dialog.
     */
    private fun setRecyclerviewScroll() {
        binding.previewerRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Flinging past the end offers to open the series page
                if (percentage == 1000 && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    BFAlertDialogUtils.show(
                        binding.root.context,
                        "",
                        "이 작품을 더 감상하시겠습니까?",
                        "네, 보러갈래요",
                        "괜찮아요",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                // Opens the series screen for this preview's seriesIdx and then
                                // logs the click; contents is always set here because percentage
                                // only reaches 1000 once the adapter has rows.
                                val intent = Intent(requireContext(), SeriesHomeActivity::class.java)
                                intent.putExtra("seriesIdx", contents!!.seriesIdx)
                                requireActivity().startActivity(intent)
                                val homeType = UserPreference.getHomeType(requireContext())
                                val buff = listOf(
                                    "작품목록",
                                    if (homeType == "webtoon") "웹툰" else "웹소설",
                                    "작품"
                                )
                                BFAILog.getInstance().sendClickLog(
                                    binding.root.context,
                                    "iltan",
                                    buff,
                                    contents!!.seriesIdx,
                                    null,
                                    JSONObject(mapOf("groupName" to "일탄보기")).toString()
                                )
                                return super.onClickOk(dialog, which)
                            }
                        })
                }
            }

            // Computes progress from the scroll offset over the scrollable distance, e.g. offset
            // 450, range 2000 and extent 1100 give 1000 * 450 / 900 = 500; at offset 900 it
            // becomes 1000 and marks the bottom.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val y = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                itemPosition = layoutManager.findFirstVisibleItemPosition()
                // Scroll progress in per mille; 1000 means the bottom was reached
                percentage = Math.round(1000f * y / (range - extent))

                val layoutManager1 =
                    binding.previewerRecyclerview.layoutManager as LinearLayoutManager
                val position1 = layoutManager1.findFirstVisibleItemPosition()

                if (percentage == 1000) {
                    isScrollBottom = true
                }

                // Reports this page's index, the progress and the first visible row to the parent,
                // which also received this RecyclerView in onCreateView.
                if (mPreviewerScrollCallbackListener != null) {
                    mPreviewerScrollCallbackListener!!.onScrolled(
                        position,
                        percentage,
                        position1
                    )
                }
            }
        })
    }

    /**
     * On tablets widens the go-to-series button to 230 dp, converted to pixels for the current
     * density.
     */
    private fun setTabletUI() {
        if (BFUtils.isTablet(requireContext())) {
            val layoutParams = binding.previewerGoSeriesButtonTextview.layoutParams
            layoutParams.width = BFLayoutUtils.dpToPx(requireContext(), 230f).toInt()
            binding.previewerGoSeriesButtonTextview.layoutParams = layoutParams
        }
    }

    /**
     * Reads items with the typed getParcelableArrayList on Android 13 and later and the untyped
     * overload below it. position must be a valid index into items; the preview is requested only
     * when both the series and episode indices are present.
     */
    private fun getBundle() {
        val args = arguments
        if (args != null) {
            items = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(
                    "items",
                    MainContent.Content.MainItem::class.java
                )
            } else {
                args.getParcelableArrayList("items")
            }
            position = args.getInt("position")

            if (items != null) {
                seriesId = items!![position].seriesIdx
                episodeId = items!![position].episodeIdx

                if (seriesId != null && episodeId != null) {
                    previewerViewModel.getPreview(seriesId!!, episodeId!!)
                }
            }
        }
    }

    /**
     * Both collectors run only while the view is at least started; a success with a null result is
     * ignored, loading is a no-op, and any other result is passed to baseViewModel.apiResultError.
     */
    private fun setObservers() {
        busObservers()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            previewerViewModel.previewerInfo.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        result.data.result?.let { response ->
                            setContents(response)
                        }
                    }
                    is BFResult.Loading -> {

                    }
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            previewerViewModel.seriesPin.collect { result ->
                when (result) {
                    is BFResult.Success -> {
                        result.data.result?.let { response ->
                            setPostPin(response)
                        }
                    }
                    is BFResult.Loading -> {

                    }
                    else -> baseViewModel.apiResultError(result)
                }
            }
        }
    }

    /**
     * Keeps the heart icon in step with pin changes made elsewhere, reacting only to SeriesPin
     * events for this page's seriesId.
     */
    private fun busObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            EventBus.events
                .filterIsInstance<SeriesPin>()
                .collect { event ->
                    if (seriesId != null) {
                        if (event.seriesIdx == seriesId) {
                            if (event.isPin) {
                                binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.icon_preview_heart_on))
                            } else {
                                binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.icon_preview_heart_off))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Sets the heart from the response, sizes episodeArray to the image count (zero when contents
     * is null), then attaches a fresh adapter and layout manager. It starts loading from image 0,
     * scrolls back to the saved row and sends the analytics view event.
     */
    internal fun setContents(response: PreviewerVO) {
        contents = response

        if (contents!!.isPin) {
            binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_preview_heart_on))
        } else {
            binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_preview_heart_off))
        }

        if (contents!!.contents != null) {
            episodeArray = arrayOfNulls(contents!!.contents!!.size)
        } else {
            episodeArray = arrayOfNulls(0)
        }

        displayMetrics?.let {
            previewerAdapter = PreviewerAdapter(
                episodeArray,
                requestManager,
                it
            )

            binding.previewerRecyclerview.layoutManager = LinearLayoutManager(binding.root.context)
            binding.previewerRecyclerview.adapter = previewerAdapter

            loadBitmap(0)
            binding.previewerRecyclerview.scrollToPosition(itemPosition)

            BFGALog.sendGAHomePreviewerLog(
                requireContext(),
                contents!!.seriesType.name,
                contents!!.seriesTitle,
                contents!!.seriesIdx.toString()
            )
        }
    }

    /**
     * Swaps the heart icon and shows the matching on or off popup, then after 300 ms assigns a 300
     * ms fade and hides the popup card.
     */
    internal fun setPostPin(response: SeriesVO.Series.PostPin) {
        if (response.isPin) {
            binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_icon_preview_heart_on))

            binding.previewerPinOnPopupCardview.visibility = View.VISIBLE

            val handler = Handler()
            val runnable = Runnable {
                val animation = AlphaAnimation(1f, 0f)
                animation.duration = 300L
                binding.previewerPinOnPopupCardview.animation = animation
                binding.previewerPinOnPopupCardview.visibility = View.GONE
            }
            handler.postDelayed(runnable, 300L)
        } else {
            binding.previewerHeartImagebutton.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.icon_preview_heart_off))

            binding.previewerPinOffPopupCardview.visibility = View.VISIBLE

            val handler = Handler()
            val runnable = Runnable {
                val animation = AlphaAnimation(1f, 0f)
                animation.duration = 300L
                binding.previewerPinOffPopupCardview.animation = animation
                binding.previewerPinOffPopupCardview.visibility = View.GONE
            }
            handler.postDelayed(runnable, 300L)
        }

        // Publishes the new pin state so other pages showing this series update through their
        // busObservers.
        seriesId?.let {
            lifecycleScope.launch {
                EventBus.publish(SeriesPin(it, response.isPin))
            }
        }
    }

    /**
     * Both buttons use the single-click listener helper from the app package.
     */
    private fun setClickEvent() {
        binding.previewerGoSeriesButtonTextview.setOnSingleClickListener(binding.root.context) {
            // Does nothing until a preview has loaded and carries a seriesIdx; then opens the
            // series screen and sends both the GA and the in-app click logs.
            contents?.run {
                seriesIdx?.run {
                    val intent = Intent(requireContext(), SeriesHomeActivity::class.java)
                    intent.putExtra("seriesIdx", this)
                    requireActivity().startActivity(intent)
                    val homeType = UserPreference.getHomeType(requireContext())

                    BFGAClickLog.sendGAClickWebtoonAndNovelPreviewerGoLog(
                        requireContext(),
                        UserPreference.getHomeType(requireContext()),
                        this@PreviewerFragment.contents?.seriesTitle ?: "",
                        this
                    )

                    val buff = listOf(
                        "작품목록",
                        if (homeType == "webtoon") "웹툰" else "웹소설",
                        "작품"
                    )
                    BFAILog.getInstance().sendClickLog(
                        requireContext(),
                        "iltan",
                        buff,
                        this@PreviewerFragment.contents?.seriesIdx ?: 0,
                        null,
                        JSONObject(mapOf("groupName" to "일탄보기")).toString()
                    )
                }
            }
        }

        // Always logs the tap, then sends the pin request only when BFUtils.checkLoginPopup
        // returns true and seriesId is known.
        binding.previewerHeartImagebutton.setOnSingleClickListener(binding.root.context) {
            BFGAClickLog.sendGAClickWebtoonAndNovelPreviewerPinLog(
                requireContext(),
                UserPreference.getHomeType(requireContext()),
                contents?.seriesTitle ?: "",
                contents?.seriesIdx ?: 0
            )

            if (BFUtils.checkLoginPopup(requireContext(), "favorite", contents?.seriesIdx)) {
                seriesId?.let {
                    previewerViewModel.postSeriesPin(it)
                }
            }
        }
    }

    // Loads the preview images one after another; each finished load starts the next
    private fun loadBitmap(index: Int) {
        // The chain stops past the last image: with 3 images, index 3 is greater than 2 and
        // returns; with no or null contents the bound is -1, so index 0 returns at once.
        if (index > (contents?.contents?.size ?: 0) - 1) return

        // Memory and disk caching are both turned off, so each image is fetched fresh on every
        // load.
        requestManager.asBitmap()
            .load(contents?.contents?.get(index)?.imagePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Wraps the bitmap with empty and zero extra fields; the adapter update runs
                    // on the UI thread and is skipped if the activity is gone, but the next load
                    // still starts.
                    val episode = Episode(resource, "", 0, false)
                    activity?.runOnUiThread {
                        previewerAdapter?.addBitmapImage(episode, index)
                    }
                    loadBitmap(index + 1)
                }

                // Nothing to release, since each bitmap is handed to the adapter as soon as it is
                // ready.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }
}
