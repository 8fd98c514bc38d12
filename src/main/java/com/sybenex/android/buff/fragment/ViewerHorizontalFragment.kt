/*
 * Shows a Contents item's pages in a HorizontalViewerPager and restores the reading position.
 * onCreateView builds the page list, which is reversed when BFCommonData.viewType is 2, and the
 * adapter. It then starts loadBitmap, whose Glide targets each request the next index, so images
 * arrive one by one from either end. The start page comes from BFCommonData or from a stored read
 * record, depending on the position preference, and onStop writes the current page back to
 * BFCommonData. A refresh from the adapter asks the presenter for contents again, and setContents
 * reruns the load chain with isRefresh set.
 */
package com.sybenex.android.buff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.HorizontalViewerPager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.adapter.ViewerHorizontalAdapter
import com.sybenex.android.buff.common.BFCommonData
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.model.preference.ViewerPreference
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.Contents
import com.sybenex.android.buff.model.vo.Episode
import com.sybenex.android.buff.presenterimpl.ViewerFragmentPresenterImpl
import com.sybenex.android.buff.view.ViewerFragmentView
import com.sybenex.android.buff.view.ViewerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class ViewerHorizontalFragment : BaseFragment(), ViewerFragmentView.View {


    /**
     * Sized to the page count in onCreateView and handed to the adapter as the same array object.
     */
    private var bitmapImages: Array<Episode?>? = null
    private var contents: Contents? = null
    /**
     * Internal so that ForwardLoadTarget and ReverseLoadTarget can add finished pages to it.
     */
    internal var mAdapterViewer: ViewerHorizontalAdapter? = null
    /**
     * Pages in display order, reversed for view type 2. Every index used by loadBitmap refers to
     * this list.
     */
    private var mContents: List<Contents.ContentItem>? = null
    private var mDb: BFDatabase? = null
    private lateinit var mView: View
    private var mViewerView: ViewerView.View? = null

    /**
     * Timer that hides the loading dialog after a refresh. It is kept so that a later refresh or
     * onDestroyView can dispose it.
     */
    var reloadSubscribe: Disposable? = null
    var loading: AppCompatDialog? = null

    private var requestManager: RequestManager? = null
    private val self: ViewerHorizontalFragment = this
    private var seriesIdx: Int = 0
    private var currentEpisodeIdx: Int = 0
    private var nextEpisodeIdx: Int = 0
    private var prevEpisodeIdx: Int = 0
    private var seriesTitle: String = ""
    private var next : Contents.Next? = null
    private var prev : Contents.Prev? = null
    private var presenter: ViewerFragmentPresenterImpl? = null

    override fun onfailure(message: String?, detail: String?) {
        super<ViewerFragmentView.View>.onfailure(message, detail)
    }

    override fun onStop() {
        // After a prev or next button, the page is saved only when the position preference is on.
        // Otherwise the saved position is reset to 0 and the button flag is cleared.
        if (BFCommonData.isPrevOrNextBtnClicked) {
            if (ViewerPreference.getPositionSwitchOnOff(context)) {
                if (BFCommonData.viewType == 2) {
                    // In reverse mode, the pager index and the page count go to
                    // setReverseViewerPosition instead of the raw index being stored.
                    val adapterSize = mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).adapter
                    adapterSize?.run {
                        BFCommonData.setReverseViewerPosition(mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).getCurrentItem(), adapterSize.getCount())
                    }
                } else {
                    BFCommonData.viewerPosition = mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).getCurrentItem()
                }
            } else {
                BFCommonData.viewerPosition = 0
                BFCommonData.isPrevOrNextBtnClicked = false
            }

        } else if (BFCommonData.viewType == 2) {
            val adapterSize = mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).adapter
            adapterSize?.run {
                BFCommonData.setReverseViewerPosition(mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).getCurrentItem(), adapterSize.getCount())
            }
        } else {
            BFCommonData.viewerPosition = mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).getCurrentItem()
        }
        super.onStop()
    }

    fun setViewerViewe(viewerView: ViewerView.View?) {
        mViewerView = viewerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One Glide request manager tied to this fragment serves every page load.
        requestManager = Glide.with(self)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mView = inflater.inflate(R.layout.fragment_horizontal_viewer, container, false)
        presenter = ViewerFragmentPresenterImpl(this)

        arguments?.let {
            // The bundle key matches the one newInstance writes.
            contents = it.getParcelable("response")
        }

        context?.let {
            mDb = BFDatabase.getInstance(it)
            loading = BFAlertDialogUtils.createLoading(it)
        }

        contents?.let {
            // Reversing here makes index 0 the original last page. Both loadBitmap and the
            // position code work on this reversed order.
            mContents = if (BFCommonData.viewType == 2) {
                it.contents?.reversed()
            } else {
                it.contents
            }
        }
        // Requires a non-null contents list. With no arguments or no list, the !! throws before
        // any view is returned.
        bitmapImages = arrayOfNulls(mContents!!.size)

        // The host listener gets the pager before the adapter is attached and before the seek bar
        // is set up below.
        getViewerListener()!!.setAttachViewPager(mView.findViewById(R.id.horizontalViewerPager))

        mAdapterViewer = ViewerHorizontalAdapter(
            context,
            requestManager!!,
            bitmapImages!!,
            contents!!,
            mContents!!,
            getViewerListener()!!
        ).apply {
            setViewerViewListener(mViewerView)
        }.apply {
            // The adapter copies the series values set by updateSeriesData before this point.
            // Later calls to updateSeriesData change only this fragment's copies.
            updateSeriesData(seriesIdx, currentEpisodeIdx, nextEpisodeIdx, prevEpisodeIdx, seriesTitle, next, prev)
        }.apply { setViewerHorizontalListener(object : ViewerHorizontalAdapter.viewerHorizontalListener {
            override fun onRefresh() {
                // Cancelling the earlier timer keeps an older one from hiding the dialog during a
                // newer refresh.
                reloadSubscribe?.dispose()
                if (!(loading!=null && loading!!.isShowing)) loading?.show()
                // The dialog is hidden 1500 ms after the refresh starts, whether or not the new
                // contents have arrived.
                reloadSubscribe = Observable.just(0).delay(1500, TimeUnit.MILLISECONDS).subscribe{
                    loading?.dismiss()
                }
                context?.let {
                    // The same series and episode indexes are requested again. setContents is the
                    // view callback that restarts loading with isRefresh true.
                    presenter?.getContents(it, seriesIdx, currentEpisodeIdx)
                }

            }
        })}
        if (contents != null) {
            
            mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).run {
                adapter = mAdapterViewer
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        getViewerListener()?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        // The pager's current item is passed along with the selected position.
                        getViewerListener()?.onPageSelected(position, currentItem)
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        getViewerListener()?.onPageScrollStateChanged(state)
                    }
                })
            }

            // Only the first index is requested here. Each target asks for the next one, so view
            // type 2 loads from the end toward 0.
            if (BFCommonData.viewType == 2) {
                mContents?.let {
                    loadBitmap(it.size - 1, false)
                }
            } else {
                loadBitmap(0, false)
            }

            getViewerListener()!!.initHorizontalSeekBar(mView.findViewById(R.id.horizontalViewerPager))
            if (!ViewerPreference.getPositionSwitchOnOff(context)) {
                if (BFCommonData.viewType == 2) {
                    mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager)?.adapter?.let { adapter->
                        adapter.count.takeIf { it>0 }?.also { size ->
                            if (BFCommonData.viewerPosition > 0) {
                                mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).setCurrentItem(BFCommonData.getReverseViewerPosition(size-1), false)
                            } else {
                                mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).setCurrentItem(size-1, false)
                            }
                        }
                    }
                } else {
                    // Forward mode opens directly at the saved index, which is 0 after a button
                    // press with the preference off.
                    mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).setCurrentItem(BFCommonData.viewerPosition, false)
                }
            } else {
                mDb?.let { db ->
                    if (BFCommonData.viewType == 2) {
                        // Storage position counts from the reversed end. For example, 10 pages
                        // with storagePosition 3 opens item 6. Without a read record the pager
                        // stays where it is.
                        db.episodeReadDao().getEpisodeInfo(seriesIdx, currentEpisodeIdx)?.let { episodeInfo ->
                            mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager)?.let { pager ->
                                pager.adapter?.apply{
                                    val size = getCount()
                                    mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).setCurrentItem(size - 1 - episodeInfo.storagePosition, false)
                                }
                            }
                        }
                    } else {
                        // Forward mode opens at the stored page, or at page 0 when no read record
                        // exists.
                        mView.findViewById<HorizontalViewerPager>(R.id.horizontalViewerPager).run setCurrentItem@{
                            db.episodeReadDao().getEpisodeInfo(seriesIdx, currentEpisodeIdx)
                                .let { this@setCurrentItem.setCurrentItem(it?.storagePosition ?: 0, false) }
                        }
                    }

                }
            }
        }
        return mView
    }

    companion object {

        fun newInstance(contents: Contents?): ViewerHorizontalFragment {
            return ViewerHorizontalFragment().apply {
                // A null contents leaves the fragment without arguments, so onCreateView would
                // fail at its !! check.
                contents?.let {
                    val args = Bundle().apply {
                        putParcelable("response", it)
                    }

                    this@apply.arguments = args
                }
            }
        }


    }


    fun setPinPopupData() {
        mAdapterViewer?.setPinPopupData()
    }

    // Loads the page images one after another: backwards from the end for view type 2, forwards otherwise.
    internal fun loadBitmap(index: Int, isRefresh: Boolean) {

        if (BFCommonData.viewType == 2) {
            // A negative index ends the reverse chain, both after index 0 and on an empty list,
            // where the first index is -1.
            if (index >= 0) {
                mContents?.let {
                    // A "youtube_" entry needs no download. It becomes a type 2 Episode holding
                    // the text after the first underscore, and the next index is handled at once.
                    if (it[index].imagePath.startsWith("youtube_")) {
                        // With limit 2, only the first underscore splits, so youtube_a_b yields
                        // a_b. The entry becomes an Episode with type value 2 and no bitmap.
                        val mEpisode = Episode(null, it[index].imagePath.split("_", limit = 2)[1], 2, false)
                        activity?.runOnUiThread {
                            mAdapterViewer?.addItem(mEpisode, index)
                            // These entries always notify the adapter, while image targets notify
                            // it only during a refresh.
                            mAdapterViewer?.notifyDataSetChanged()
                        }
                        // The next index is requested in the same call, so a run of such entries
                        // is handled recursively before any image request is sent.
                        loadBitmap(index - 1, isRefresh)
                    } else {
                        requestManager?.run {
                            // The target adds the result at this index and then calls
                            // loadBitmap(index - 1).
                            asBitmap()
                                ?.load(it[index].imagePath)
                                ?.into(ReverseLoadTarget(this@ViewerHorizontalFragment, index, isRefresh))
                        }
                    }
                }

            }

        } else {
            mContents?.apply {
                // An index past the end stops the forward chain. An empty list stops it at once.
                if (index <= size - 1) {
                    if (get(index).imagePath.startsWith("youtube_")) {
                        val mEpisode = Episode(null, get(index).imagePath.split("_", limit = 2)[1], 2, false)
                        activity?.runOnUiThread {
                            mAdapterViewer?.addItem(mEpisode, index)
                            mAdapterViewer?.notifyDataSetChanged()
                        }
                        loadBitmap(index + 1, isRefresh)
                    } else {
                        requestManager?.run {
                            asBitmap()
                                ?.load(get(index).imagePath)
                                ?.into(ForwardLoadTarget(this@ViewerHorizontalFragment, index, isRefresh))
                        }
                    }
                }
            }

        }

    }

    override fun setContents(response: Contents?) {
        // Replaces the page list, but bitmapImages and the adapter keep the array sized in
        // onCreateView.
        mContents = response?.contents
        if (BFCommonData.viewType == 2) {
            mContents = response?.contents?.reversed()
            mContents?.let {
                // In reverse mode, a null response leaves mContents null and nothing is loaded.
                loadBitmap(it.size - 1, true)
            }
        } else {
            // With a null list, loadBitmap does nothing, because it reads mContents through a safe
            // call.
            loadBitmap(0, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the presenter and the timer first keeps their callbacks from reaching a view
        // that is being destroyed. The dialog is then dismissed and the adapter is told to release
        // its pages.
        presenter?.unsubscribe()
        reloadSubscribe?.dispose()
        loading?.dismiss()
        mAdapterViewer?.onDestroyPagerAdapter()
    }

    /**
     * Stores the series values. onCreateView passes them to the adapter, and the refresh request
     * and the read record lookup use seriesIdx and currentEpisodeIdx.
     */
    fun updateSeriesData(seriesIdx: Int, currentEpisodeIdx: Int, nextEpisodeIdx: Int, prevEpisodeIdx: Int, seriesTitle: String, next: Contents.Next?, prev: Contents.Prev?) {
        this.seriesIdx = seriesIdx
        this.currentEpisodeIdx = currentEpisodeIdx
        this.nextEpisodeIdx = nextEpisodeIdx
        this.prevEpisodeIdx = prevEpisodeIdx
        this.seriesTitle = seriesTitle
        this.next = next
        this.prev = prev
    }


}
