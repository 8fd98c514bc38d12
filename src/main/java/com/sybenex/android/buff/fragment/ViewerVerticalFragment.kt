/*
 * Shows one episode's contents as a vertical, zoomable list and fills the list item by item as
 * images load. onCreateView reads the Contents from the fragment arguments and sizes a slot array
 * to the content count plus two. It then builds the adapter and calls loadBitmap(-1), which fills
 * the slots in order, each finished item starting the next one. A refresh from the adapter asks
 * the presenter for the contents again, and the presenter's result comes back through setContents,
 * which starts the chain again. The scroll position is saved in onStop and restored in onResume,
 * either from BFCommonData or from the read-history database.
 */
package com.sybenex.android.buff.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.ViewerVerticalAdapter
import com.sybenex.android.buff.common.BFCommonData
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.preference.ViewerPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.EpisodeContent
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.Episode
import com.sybenex.android.buff.presenterimpl.ViewerFragmentPresenterImpl
import com.sybenex.android.buff.view.ViewerFragmentView
import com.sybenex.android.buff.view.ViewerView
import com.sybenex.android.buff.core.ui.viewer.lm.ViewerLinearLayoutManager
import com.sybenex.android.buff.viewer.zoom.ZoomRecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Objects
import java.util.concurrent.TimeUnit

class ViewerVerticalFragment : BaseFragment(), ViewerFragmentView.View {

    private var presenter: ViewerFragmentPresenterImpl? = null

    /**
     * These values reach the adapter only once, in onCreateView, so updateSeriesData must be
     * called before the view is created. Later calls change only these fields, which the refresh
     * still uses for getContents.
     */
    private var seriesIdx: Int = 0
    private var currentEpisodeIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0
    private var seriesTitle: String = ""
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null

    private var requestManager: RequestManager? = null
    private var zoomRecyclerView: ZoomRecyclerView? = null
    private var episodeArray: Array<Episode?>? = null
    private var mLayoutManager: ViewerLinearLayoutManager? = null
    var viewerVerticalAdapter: ViewerVerticalAdapter? = null

    private var contents: Contents? = null
    private var curationViewer: CurationViewer? = null

    /**
     * Rx reload timer subscriber
     */
    var reloadSubscribe: Disposable? = null
    var loading: AppCompatDialog? = null

    /**
     * Set only when a context exists in onCreate. It stores the width and height of each loaded
     * image, while mDb is read for the saved scroll position.
     */
    var db: BFDatabase? = null
    private val self: ViewerVerticalFragment = this

    private var totalSize: Int = 0

    private var mDb: BFDatabase? = null
    private var mView: ViewerView.View? = null

    override fun onfailure(p0: String?, p1: String?) {
        super.onfailure(p0, p1)
    }

    fun setViewerViewe(view: ViewerView.View?) {
        mView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Glide requests made through this manager follow the fragment's lifecycle.
        requestManager = Glide.with(self)

        context?.let {
            db = BFDatabase.getInstance(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_vertical_viewer, container, false)
        presenter = ViewerFragmentPresenterImpl(self)

        context?.let {
            mDb = BFDatabase.getInstance(it)
            loading = BFAlertDialogUtils.createLoading(it)
        }

        arguments?.let { contents = it.getParcelable("response") }
        zoomRecyclerView = view.findViewById(R.id.viewer_zoom_recyclerview)

        contents?.let { cs ->
            totalSize = cs.contents?.size!! + 2
            episodeArray = arrayOfNulls(totalSize)

            val metrics = DisplayMetrics()
            val windows = context?.getSystemService(Context.WINDOW_SERVICE)
            // Throws a NullPointerException with this message when there is no context or window
            // service, before the cast below.
            Objects.requireNonNull<Any>(windows, "null cannot be cast to non-null type android.view.WindowManager")
            (windows as WindowManager).defaultDisplay.getMetrics(metrics)

            // The series type code falls back to 0 when the episode or its seriesType is missing.
            val adapter = ViewerVerticalAdapter(context, cs, episodeArray, requestManager, contents?.episode?.seriesType?.code ?: 0, metrics)

            viewerVerticalAdapter = adapter

            adapter.setViewerViewListener(mView)
            adapter.updateSeriesData(seriesIdx, currentEpisodeIdx, nextEpisodeIdx, prevEpisodeIdx, seriesTitle, next, prev)

            adapter.setViewerVerticalListener(object : ViewerVerticalAdapter.viewerVerticalListener {
                override fun onRefresh() {
                    // Disposing the earlier timer stops an older 1.5 s delay from closing the
                    // dialog that this refresh opens.
                    reloadSubscribe?.dispose()
                    if(loading != null && !loading!!.isShowing) {
                        loading?.show()
                    }

                    // The dialog closes after the fixed delay, whether or not getContents has
                    // finished.
                    reloadSubscribe = Observable.just(0)
                        .delay(1500, TimeUnit.MILLISECONDS) // 1.5초 후 로딩 종료
                        .subscribe {
                            loading?.dismiss()
                        }

                    presenter?.getContents(adapter.context, seriesIdx, currentEpisodeIdx)
                }
            })

            zoomRecyclerView?.let { czlv ->
                czlv.isEnableScale = true
                czlv.setViewerListener(viewerListener)
                czlv.layoutManager = ViewerLinearLayoutManager(czlv.context)
                czlv.adapter = viewerVerticalAdapter

                czlv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        viewerListener?.onScrolled(recyclerView, dx, dy)
                    }

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        viewerListener?.onScrollStateChanged(recyclerView, newState)
                    }
                })
            }

            // The rating item goes into the last slot, contents size + 1, before any image has
            // loaded.
            val bitmap = Episode(null, "", RATE_TYPE, false)
            viewerVerticalAdapter?.addBitmapImage(bitmap, contents?.contents?.size!! + 1)
            // Index -1 starts the chain at the header slot.
            loadBitmap(-1)

            viewerListener?.let {
                zoomRecyclerView?.let { czlv -> it.setAttachRecyclerView(czlv) }
                it.initVerticalSeekBar()
            }
        }

        return view
    }

    fun setPinPopupData() {
        viewerVerticalAdapter?.let {
            it.setPinPopupData()
        }
    }

    override fun onResume() {
        super.onResume()

        // With the switch off, the position comes from BFCommonData. View type 2 steps back one
        // item and clamps at 0, so a stored 0 becomes -1 and then 0.
        if(!ViewerPreference.getPositionSwitchOnOff(context)) {
            if (BFCommonData.viewType == 2) {
                var position = BFCommonData.viewerPosition - 1
                if (position < 0) position = 0
                zoomRecyclerView?.scrollToPosition(position)
            } else {
                zoomRecyclerView?.scrollToPosition(BFCommonData.viewerPosition)
            }
        } else {
            mDb?.let {
                // With the switch on, the position comes from the stored row for this series and
                // episode, or 0 when no row exists.
                zoomRecyclerView?.scrollToPosition(it.episodeReadDao()?.getEpisodeInfo(seriesIdx, currentEpisodeIdx)?.storagePosition ?: 0)
            }
        }
    }

    /**
     * Content index i is always placed in adapter slot i+1. Header and YouTube items recurse at
     * once, while image items recurse from Glide's callback, so only one image loads at a time and
     * the slots fill in order.
     */
    fun loadBitmap(index: Int) {
        if(index == -1) {
            // viewer header
            val episode = Episode(null, "", COPYRIGHT, false)
            viewerVerticalAdapter?.addBitmapImage(episode, index + 1)
            loadBitmap(index + 1)
        } else if(index > contents?.contents?.size!! - 1) {
            // no more items to load
            return
        } else if (contents?.contents?.get(index)!!.imagePath!!.startsWith("youtube_")) {
            // youtube
            val id = contents?.contents?.get(index)?.imagePath?.split("_", limit = 2)?.get(1)
            val episode = Episode(null, id!!, YOUTUBE_TYPE, false)
            viewerVerticalAdapter?.addBitmapImage(episode, index + 1)
            loadBitmap(index + 1)
        } else {
            // episode
            requestManager?.asBitmap()
                ?.load(contents?.contents?.get(index)?.imagePath)
                ?.into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {

                        val episode = Episode(resource, "", IMAGE_TYPE, false)
                        viewerVerticalAdapter?.addBitmapImage(episode, index + 1)
                        // The content's position and the bitmap's pixel size are saved, so each
                        // loaded image gets an EpisodeContent row.
                        contents?.contents?.get(index)?.let { content -> db?.episodeContentDao()?.insert(EpisodeContent(content.idx, content.episodeIdx, index, resource.width, resource.height)) }
                        loadBitmap(index + 1)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed image still takes its slot, marked by the true flag, and the
                        // chain goes on, so one failure doesn't stop the later items.
                        val content = Episode(null, "", IMAGE_TYPE, true)
                        viewerVerticalAdapter?.addBitmapImage(content, index + 1)
                        loadBitmap(index + 1)
                    }
                })
        }
    }

    override fun onStop() {
        // The layout manager is only set in onCreateView when contents exist.
        val linearLayoutManager = zoomRecyclerView?.layoutManager as? ViewerLinearLayoutManager
        // The safe cast gives null when no ViewerLinearLayoutManager was set, and the position
        // then becomes -1.
        val position = linearLayoutManager?.findFirstVisibleItemPosition() ?: -1

        if(BFCommonData.isPrevOrNextBtnClicked) {
            // 다음화 또는 이전화로 넘어가는 시점에서는 무조건 0으로 초기화
            BFCommonData.viewerPosition = 0
            BFCommonData.isPrevOrNextBtnClicked = false
        } else {
            // 하지만 사용자가 backKey나 화면전환 등으로 종료를 할 때는 실제 앵커 위치로 저장
            if(position != -1) BFCommonData.viewerPosition = position
        }

        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the presenter's pending work and the reload timer after the view is gone, so
        // neither acts on a destroyed view.
        presenter?.unsubscribe()
        reloadSubscribe?.dispose()

        if (loading != null) {
            loading?.dismiss()
        }
    }

    override fun setContents(response: Contents?) {
        // The field is replaced even when the list is null and the method returns early.
        contents = response

        val contents = response?.let { response.contents } ?: return
        val bitmap = Episode(null, "", RATE_TYPE, false)

        // Reuses the adapter built in onCreateView and writes the rating item and the items into
        // slots by index, in the same layout as the first load.
        viewerVerticalAdapter?.addBitmapImage(bitmap, contents.size + 1)
        loadBitmap(-1)
    }

    fun updateSeriesData(seriesIdx: Int, currentEpisodeIdx: Int, nextEpisodeIdx: Int, prevEpisodeIdx: Int, seriesTitle: String, next: Contents.Next?, prev: Contents.Prev?) {
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev
    }

    companion object {

        const val IMAGE_TYPE = 0
        const val RATE_TYPE = 1
        const val YOUTUBE_TYPE = 2
        const val COPYRIGHT = 3

        /**
         * Arguments are set only for a non-null response. Without them onCreateView skips all list
         * setup and the list stays empty.
         */
        fun newInstance(response: Contents?): ViewerVerticalFragment {
            val fragment = ViewerVerticalFragment()

            response?.let {
                val args = Bundle()
                args.putParcelable("response", response)
                fragment.arguments = args
            }

            return fragment
        }
    }

}
