/*
 * Shows one series preview as a vertical list of images inside a paged host, reporting scroll
 * progress to a listener and offering a heart (pin) toggle and a jump to the series home screen.
 * newInstance stores the item list and page position, and onCreateView builds the list, asks
 * PreviewerPresenterImpl for the preview of items[position], and subscribes to RxBase pin changes.
 * The preview arrives in setContents, which installs a PreviewerAdapter over an array of empty
 * slots. loadBitmap then fetches the images one after another and fills the slots in order. A pin
 * request goes through the presenter to setPostPin, which updates the heart and broadcasts the new
 * state, so each subscribed previewer of that series, this one included, updates its icon.
 */
package com.sybenex.android.buff.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.SeriesHomeActivity
import com.sybenex.android.buff.adapter.PreviewerAdapter
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.RxBase.ContentType
import com.sybenex.android.buff.core.ui.listener.PreviewerScrollCallbackListener
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.vo.Episode
import com.sybenex.android.buff.model.vo.MainContent.Content.MainItem
import com.sybenex.android.buff.model.vo.PreviewerVO
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.presenter.PreviewerPresenter
import com.sybenex.android.buff.presenterimpl.PreviewerPresenterImpl
import com.sybenex.android.buff.util.BFAILog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.PreviewerView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.Serializable

import org.json.JSONObject

/**
 * setContents, onfailure and setPostPin implement PreviewerView.View, and this fragment is also
 * the click listener for the go-series and heart buttons.
 */
class PreviewerFragment : Fragment(), PreviewerView.View, View.OnClickListener {
    private var displayMetrics: DisplayMetrics? = null
    private var previewerAdapter: PreviewerAdapter? = null
    var previewerRecyclerview: RecyclerView? = null
    private var presenter: PreviewerPresenter.Presenter? = null

    private var mView: View? = null
    private var mContext: Context? = null

    /**
     * Series and episode of items[position], set in onCreateView; seriesId is also compared
     * against incoming pin events.
     */
    private var seriesId: Int? = 0
    private var episodeId: Int? = 0
    private var contents: PreviewerVO? = null
    /**
     * Scroll progress in thousandths, 0 at the top and 1000 at the bottom, as computed in
     * onScrolled.
     */
    private var percentage: Int = 0
    /**
     * Index of this fragment's entry in items, read from the arguments.
     */
    private var position: Int = 0
    /**
     * First visible row; saved in onSaveInstanceState and applied by scrollToPosition in
     * setContents.
     */
    private var itemPosition: Int = 0
    private var requestManager: RequestManager? = null
    /**
     * Set when onScrolled reaches 1000 and reset when the state is saved, so a list that was left
     * at the bottom restarts at the top.
     */
    private var isScrollBottom: Boolean = false
    /**
     * One slot per preview image, all null at first; handed to the adapter, which receives each
     * bitmap through addBitmapImage.
     */
    private var episodeArray: Array<Episode?>? = null

    private var items: ArrayList<MainItem>? = null

    private var mPreviewerScrollCallbackListener: PreviewerScrollCallbackListener? = null

    /**
     * Holds the RxBase pin subscription; it is cleared rather than disposed, so the same composite
     * can take a new subscription when the view is created again.
     */
    private val subscriptions by lazy { CompositeDisposable() }

    companion object {
        /**
         * The listener is set on the instance rather than stored in the arguments, so only items
         * and position are kept in the Bundle.
         */
        fun newInstance(position: Int, items: ArrayList<MainItem>, listener: PreviewerScrollCallbackListener): PreviewerFragment =
            PreviewerFragment().apply {
                setListener(listener)
                arguments = Bundle().apply {
                    putParcelableArrayList("items", items)
                    putInt("position", position)
                }
            }
    }

    fun setListener(listener: PreviewerScrollCallbackListener) {
        mPreviewerScrollCallbackListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment, so its loads stop and are cleared with it.
        requestManager = Glide.with(this)
    }

    /**
     * When the user left the list at the bottom, 0 is saved so that the restored list starts at
     * the first row.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (isScrollBottom) {
            outState.putInt("itemPosition", 0)
            isScrollBottom = false
        } else {
            outState.putInt("itemPosition", itemPosition)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = inflater.inflate(R.layout.fragment_previewer_recyclerview, container, false)

        // Screen metrics are read here and passed to PreviewerAdapter in setContents, which builds
        // no adapter while they are null.
        displayMetrics = DisplayMetrics()
        (getContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )

        previewerRecyclerview = mView!!.findViewById(R.id.previewer_recyclerview)
        // The listener gets the list before any adapter is set; the adapter is attached later, in
        // setContents.
        mPreviewerScrollCallbackListener?.setRecyclerview(previewerRecyclerview!!)

        //savedInstanceState가 null이 아닌 경우 (저장된 정보가 있는 경우)
        if (savedInstanceState != null)
            // Read before setContents runs, so the scrollToPosition call there uses the restored
            // row.
            itemPosition = savedInstanceState.getInt("itemPosition")

        previewerRecyclerview!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //제일 마지막 요소가 바닥까지 보여졌을때, 스크롤을 터치하여 감지가 되었을 때, 안내 얼럿 보여주는 부분
                if (percentage == 1000 && newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // Uses the percentage from the latest onScrolled, so each fling that starts
                    // while the list is already at 1000 shows the dialog again.
                    BFAlertDialogUtils.show(mContext, "", "이 작품을 더 감상하시겠습니까?", "네, 보러갈래요", "괜찮아요", object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickButtons(
                            di: DialogInterface?,
                            which: Int
                        ): Boolean {
                            return super.onClickButtons(di, which)
                        }

                        override fun onClickListItem(
                            di: DialogInterface?,
                            which: Int
                        ): Boolean {
                            return super.onClickListItem(di, which)
                        }

                        override fun onInit(dialog: DefaultDialog?) {
                            super.onInit(dialog)
                        }

                        override fun onOpened() {
                            super.onOpened()
                        }

                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // Opens the series home for the loaded preview; contents is read with
                            // !!, so this relies on setContents having run, which is also what
                            // fills the list that can be scrolled.
                            val intent = Intent(mContext, SeriesHomeActivity::class.java)
                            intent.putExtra("seriesIdx", contents!!.seriesIdx as Serializable)
                            mContext!!.startActivity(intent)
                            // The log tags the action as webtoon or novel according to the stored
                            // home type, the same tags sent from the go-series button.
                            BFAILog.getInstance().sendClickLog(
                                recyclerView.context,
                                "iltan", listOf(
                                    BFAILog.ActionType.SERIES_LIST,
                                    if (UserPreference.getHomeType(requireContext()) == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                    BFAILog.ActionType.SERIES
                                ),
                                contents!!.seriesIdx,
                                null,
                                JSONObject(mapOf(Pair("groupName", "일탄보기"))).toString()
                            )
                            return super.onClickOk(dialog, which)
                        }

                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            return super.onClickCancel(dialog, which)
                        }
                    })
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: offset 450, range 2000 and extent 1100 give 450 * 1000 / 900 = 500,
                // halfway down. At the bottom, offset equals range - extent, which gives 1000. If
                // the content fits the screen, range - extent is 0 and 0 / 0 is NaN, which
                // Math.round turns into 0.
                val offset = recyclerView.computeVerticalScrollOffset()
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()
                itemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                percentage = Math.round(offset * 1000f / (range - extent))

                val layoutManager = previewerRecyclerview!!.layoutManager as LinearLayoutManager
                val itemIdx = layoutManager.findFirstVisibleItemPosition()
                if (percentage == 1000) {
                    isScrollBottom = true
                }

                // The host receives this page's position together with the progress and the first
                // visible row on every scroll event.
                mPreviewerScrollCallbackListener?.onScrolled(position, percentage, itemIdx)
            }
        })
        // On tablets, the go-series button is widened to 230 dp.
        if (BFUtils.isTablet(requireContext())) {
            mView!!.findViewById<AppCompatTextView>(R.id.previewerGoSeriesBtn)?.let { view ->
                val layoutParams = view.layoutParams
                layoutParams.width = BFLayoutUtils.dpToPx(requireContext(), 230f).toInt()
                view.layoutParams = layoutParams
            }
        }
        mView!!.findViewById<AppCompatTextView>(R.id.previewerGoSeriesBtn).setOnClickListener(this)
        mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn).setOnClickListener(this)

        // The presenter is built with this fragment as its view.
        presenter = PreviewerPresenterImpl(this)
        //Preview File Load
        arguments!!.let {
            items = it.getParcelableArrayList("items")
            position = it.getInt("position")
            seriesId = items!![position].seriesIdx
            episodeId = items!![position].episodeIdx

            // The preview is requested only for a non-null seriesId; episodeId is passed as it is.
            if (seriesId != null) {
                presenter?.getPreview(getContext(), seriesId, episodeId)
            }

        }

        /* 어떤 프래그먼트에서 변경했어도 적용하려면 아래리스너 필요함 */
        val disposable = RxBase.subscribeChangedContents()
            .filter { model -> model.type == ContentType.SERIES_PIN }
            .observeOn(AndroidSchedulers.mainThread()).subscribe { model ->
                model.arguments?.apply {
                    if (get("seriesIdx") == null) {
                        return@subscribe
                    }
                    if (get("isPin") == null) {
                        return@subscribe
                    }
                    val seriesIdx = get("seriesIdx")
                    val isPin = get("isPin") as Boolean
                    // Only events for this fragment's series change the heart, so previewers of
                    // other series can share the stream; the event sent by this fragment's own
                    // setPostPin also arrives here.
                    if (seriesIdx == seriesId) {
                        getContext()?.let { context ->
                            if (isPin){
                                mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preview_heart_on));
                            }else{
                                mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_preview_heart_off));
                            }
                        }
                    }
                }
            }
        subscriptions.add(disposable)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the presenter's work and the pin subscription end with the view, since their
        // callbacks use mView.
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
        subscriptions.clear()
    }

    override fun setContents(response: PreviewerVO) {
        // Kept for the buttons and the end-of-list dialog, which read seriesIdx and seriesTitle
        // from it.
        contents = response
        // Without a context, the response is stored in contents, but no heart, adapter or images
        // are set up.
        getContext()?.let {
            if (contents!!.isPin) {
                mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.icon_preview_heart_on
                        )
                    );
            } else {
                mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.icon_preview_heart_off
                        )
                    );
            }
            // Example: a preview with 4 images gives four null slots, which are filled by index as
            // loadBitmap reaches 0, 1, 2 and 3.
            episodeArray = arrayOfNulls(contents!!.contents!!.size)
            displayMetrics?.let { displayMetrics ->
                previewerAdapter = PreviewerAdapter(getContext(), episodeArray, requestManager, displayMetrics)
                previewerRecyclerview?.let { view ->
                    view.layoutManager = LinearLayoutManager(view.context)
                    view.adapter = previewerAdapter
                }

                // Starts the sequential image chain at the first image.
                loadBitmap(0)

                // Applies the row restored from the saved state, or 0 on a fresh view.
                previewerRecyclerview?.scrollToPosition(itemPosition)

                getContext()?.let { context ->
                    BFGALog.sendGAHomePreviewerLog(
                        context,
                        response.seriesType.name,
                        response.seriesTitle,
                        response.seriesIdx.toString()
                    )
                }
            }
        }
    }

    /**
     * A failed preview request leaves the screen as it is.
     */
    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }

    /**
     * Reflects the pin result: the heart changes and a pin-on or pin-off card appears, and after
     * 300 ms the card gets a 300 ms fade-out animation and is set to GONE. Views come from mView
     * and drawables from mContext, so this needs the fragment to still have its view and be
     * attached.
     */
    override fun setPostPin(response: SeriesVO.Series.PostPin) {
        if(response.isPin){
            mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                .setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_icon_preview_heart_on))
            mView!!.findViewById<CardView>(R.id.previewerPinOnPopup).visibility = View.VISIBLE

            val handler = Handler()
            handler.postDelayed(Runnable {
                val anim = AlphaAnimation(1f, 0f)
                anim.duration = 300

                mView!!.findViewById<CardView>(R.id.previewerPinOnPopup).animation = anim
                mView!!.findViewById<CardView>(R.id.previewerPinOnPopup).visibility = View.GONE
            }, 300)
        }else{
            mView!!.findViewById<AppCompatImageButton>(R.id.previewerHeartIvBtn)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.icon_preview_heart_off
                    )
                )
            mView!!.findViewById<CardView>(R.id.previewerPinOffPopup).visibility = View.VISIBLE

            val handler = Handler()
            handler.postDelayed(Runnable {
                val anim = AlphaAnimation(1f, 0f)
                anim.duration = 300

                mView!!.findViewById<CardView>(R.id.previewerPinOffPopup).animation = anim
                mView!!.findViewById<CardView>(R.id.previewerPinOffPopup).visibility = View.GONE
            }, 300)
        }
        // Broadcasting through RxBase lets every subscribed previewer of the same series, this one
        // included, update its heart.
        seriesId?.let {
            RxBase.updateContents(BFRxModel(ContentType.SERIES_PIN, mapOf(Pair("seriesIdx", it), Pair("isPin", response.isPin))))
        }
    }


    /**
     * Handles the two buttons wired up in onCreateView.
     */
    override fun onClick(v: View?) {
        val view = v!!
            var context: Context? = null
        when(view.getId())
        {
            R.id.previewerGoSeriesBtn -> {
                // Nothing happens until setContents has supplied contents.
                contents?.let { seriesVO ->
                    seriesVO.seriesIdx?.let {
                        val seriesIdx = it
                        val i = Intent(mContext, SeriesHomeActivity::class.java)
                        i.putExtra("seriesIdx", seriesIdx)
                        mContext!!.startActivity(i)

                        val homeType = UserPreference.getHomeType(requireContext())
                        getContext()?.let { context ->
                            BFGAClickLog.sendGAClickWebtoonAndNovelPreviewerGoLog(context, UserPreference.getHomeType(context),
                                contents?.seriesTitle?:"", seriesIdx)
                            BFAILog.getInstance().sendClickLog(context, "iltan", listOf(
                                BFAILog.ActionType.SERIES_LIST,
                                if (homeType == "webtoon") BFAILog.ActionType.WEBTOON else BFAILog.ActionType.NOVEL,
                                BFAILog.ActionType.SERIES
                            ), contents!!.seriesIdx, null, JSONObject(mapOf(Pair("groupName", "일탄보기"))).toString())
                        }
                    }
                }
            }

            R.id.previewerHeartIvBtn -> {
                context = getContext()
                if (context != null) {
                    // The pin click is logged with an empty title and 0 as fallbacks when contents
                    // is not loaded yet.
                    BFGAClickLog.sendGAClickWebtoonAndNovelPreviewerPinLog(context, UserPreference.getHomeType(context),
                        contents?.seriesTitle?:"", contents?.seriesIdx?:0
                    )
                    // The pin is requested only when checkLoginPopup returns true. Nothing is
                    // requested until setContents has set contents.
                    val previewContents = contents
                    if (previewContents != null && BFUtils.checkLoginPopup(context,"favorite", previewContents.seriesIdx)) {
                        presenter!!.setSeriesPin(getContext(), previewContents.seriesIdx)
                    }
                }
            }
        }
    }

    /**
     * Loads the preview images one at a time: each successful load hands its bitmap to the adapter
     * at mIndex and then requests mIndex + 1. The chain ends when the index passes the last image,
     * and a failed load also ends it, because onLoadFailed starts no next request. Example: with 3
     * images, indexes 0, 1 and 2 load, and the call for 3 returns since 2 < 3; an empty list
     * returns at once because -1 < 0.
     */
    private fun loadBitmap(mIndex:Int) {
        var index = mIndex
        if(contents?.contents!!.size -1 < index) return
        // Glide's memory and disk caches are both skipped, so every image is fetched anew each
        // time the preview is built.
        requestManager?.asBitmap()?.load(contents?.contents?.get(index)?.imagePath)?.skipMemoryCache(true)
            ?.diskCacheStrategy(DiskCacheStrategy.NONE)?.into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    index += 1

                    // The Episode wraps the bitmap with fixed empty values for its other fields.
                    val episode = Episode(resource, "", 0, false)
                    // The adapter update is posted to the UI thread and is skipped when the
                    // fragment has no activity; the next load still starts either way.
                    getActivity()?.run {
                        runOnUiThread {
                            previewerAdapter?.addBitmapImage(episode, mIndex)
                        }

                    }
                    loadBitmap(index)

                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
    }

    override fun onDetach() {
        super.onDetach()

        // After detach, mContext is null, so the methods that dereference it with !! depend on
        // running while the fragment is attached.
        if (mContext != null) {
            mContext = null
        }
    }
}
