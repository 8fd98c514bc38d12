/*
 * Base fragment that, while resumed, subscribes to the error stream from RxBase.showErrorToast()
 * and passes each emitted error to the listener given to setListener. In onAttach the host is kept
 * as viewerListener for subclasses, but only if it implements OnViewerFragmentListener. The
 * subscription is rebuilt on every onResume and released in onDestroy, so setListener may be
 * called before or after resuming. Errors that arrive while no listener is set are dropped by the
 * safe call.
 */
package com.sybenex.android.buff.fragment.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.vo.common.Error
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Custom Android Fragment base class.
 *
 */
open class BaseFragment : Fragment() {
    /**
     * Stays null when the host does not implement the interface, so subclasses must reach it
     * through safe calls.
     */
    protected var viewerListener: OnViewerFragmentListener? = null
    private var baseFragmentListener: BaseFragmentListener? = null
    /**
     * Built on first use in onResume; clear() rather than dispose() is used on it so it can still
     * accept a new subscription on the next resume.
     */
    private val subscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnViewerFragmentListener) {
            viewerListener = context
        }
    }

    fun setListener(listener: BaseFragmentListener) {
        baseFragmentListener = listener
    }

    override fun onResume() {
        super.onResume()

        // Any earlier subscription is released before a new one is added on each resume, and
        // the last one is released in onDestroy.
        subscriptions.clear()
        // Stays subscribed through onPause, so errors are still forwarded while paused until the
        // next resume or onDestroy replaces or clears it.
        val disposable = RxBase
                .showErrorToast()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread because of the observeOn above.
                    baseFragmentListener?.onApiError(it.error)
                }
        subscriptions.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    /**
     * Callbacks for scroll, page, gesture and setup events that a host activity implements to be
     * picked up automatically in onAttach.
     */
    interface OnViewerFragmentListener {
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onPageScrollStateChanged(state: Int)
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int, currentItem: Int)
        fun onLayoutCompleted()

        fun onSingleTapConfirmed()
        fun onDoubleTap()

        fun onTouchEventActionDown()
        fun onTouchEventActionMove()
        fun onTouchEventActionUp()

        fun setAttachViewPager(viewPager: ViewPager)
        fun setAttachRecyclerView(recyclerView: RecyclerView)

        fun initHorizontalSeekBar(viewPager: ViewPager)
        fun initVerticalSeekBar()
    }

    interface BaseFragmentListener {
        fun onApiError(error: Error)
    }
}
