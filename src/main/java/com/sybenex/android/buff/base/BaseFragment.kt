/*
 * Base fragment that hands its subclasses two activity-scoped view models and hooks into the host
 * activity. When it attaches, it keeps the host as a review-request callback and a viewer-event
 * listener, but only for the interfaces the host implements. When it detaches, it clears both, so
 * subclasses must null-check them.
 */
package com.sybenex.android.buff.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.sybenex.android.buff.feature.my.MyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {

    /**
     * Stays null unless the host implements Callbacks, and is only set between onAttach and
     * onDetach.
     */
    protected var callbacks: Callbacks? = null
    protected var viewerListener: OnViewerFragmentListener? = null

    /**
     * Scoped to the host activity, so every fragment in the same activity gets the same instance;
     * reading it before attach throws.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val myViewModel: MyViewModel by activityViewModels()

    interface Callbacks {
        fun requestInAppReview()
    }

    interface OnViewerFragmentListener {
        fun setAttachRecyclerView(recyclerView: RecyclerView)
        fun setAttachViewPager(viewPager: ViewPager)
        fun setHorizontalViewerLeftRightBtnVisible(visible: Boolean)
        fun onDoubleTap()
        fun onSingleTapConfirmed()
        fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
        fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
        fun onLayoutCompleted()
        fun initVerticalSeekBar()
        fun initHorizontalSeekBar(viewPager: ViewPager)
        fun onPageSelected(position: Int, currentItem: Int)
        fun onPageScrollStateChanged(state: Int)
        fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        )
        fun onTouchEventActionDown()
        fun onTouchEventActionMove()
        fun onTouchEventActionUp()
    }

    /**
     * 연결된 Activity를 ViewModelStoreOwner로 리턴하고,
     * Activity에 연결되어 있지 않으면 Fragment 자신을 리턴함
     */
    fun Fragment.getViewModelStoreOwner(): ViewModelStoreOwner {
        // requireActivity throws IllegalStateException when the fragment is not attached, which
        // triggers the fallback below.
        return try {
            requireActivity()
        } catch (exception: IllegalStateException) {
            this
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two checks are independent: a host may implement both interfaces, one of them, or
        // neither.
        if (context is OnViewerFragmentListener) {
            viewerListener = context
        }

        if (context is Callbacks) {
            callbacks = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing here stops a detached fragment from keeping its old activity alive.
        callbacks = null
        viewerListener = null
    }
}
