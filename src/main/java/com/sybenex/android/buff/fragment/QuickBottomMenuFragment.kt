/*
 * Shows a bottom-sheet quick menu whose labels, icon and target series depend on the home menu
 * state passed to newInstance. The state travels through the fragment arguments and is read in
 * onCreateView into mHomeMenuState and seriesType. onViewCreated then uses both to restyle the
 * sheet and to subscribe each menu row's click stream. Every row throttles taps, waits on
 * RxBase.clickNetworkObservable, calls the matching BFQuickMenuUtils action with seriesType and
 * closes the sheet. The subscriptions are cleared when the view is destroyed.
 */
package com.sybenex.android.buff.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.util.BFQuickMenuUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class QuickBottomMenuFragment : BottomSheetDialogFragment() {
    private var mHomeMenuState: String? = null
    private var seriesType: Int = 0
    // The menu's click subscriptions, released with the view so no tap acts on a gone sheet.
    private val subscriptions by lazy { CompositeDisposable() }

    companion object {
        @JvmStatic
        fun newInstance(homeMenuState: String?): QuickBottomMenuFragment {
            return QuickBottomMenuFragment().apply {
                homeMenuState?.let {
                    val bundle = Bundle().apply {
                        putString("homeMenuState", it)
                    }
                    arguments = bundle
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            mHomeMenuState = it.getString("homeMenuState")
        }

        // Maps the state to the series type given to every menu action: WEBTOON gives 0, NOVEL
        // gives 2, and any other value keeps the default 0.
        if (mHomeMenuState == HomeFragment.HOME_MENU.WEBTOON) {
            seriesType = 0
        } else if (mHomeMenuState == HomeFragment.HOME_MENU.NOVEL) {
            seriesType = 2
        }
        return inflater.inflate(R.layout.fragment_quick_bottom_menu, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the dialog window's background so only the sheet layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Only WEBTOON and NOVEL change the hot item's icon and the two titles; other states keep
        // the layout defaults. The labels are fixed text, not string resources.
        when (mHomeMenuState) {
            HomeFragment.HOME_MENU.WEBTOON -> {
                context?.let { context ->
                    view.findViewById<AppCompatImageView>(R.id.quickMenuHot).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_quick_menu_moamu
                        )
                    )
                    view.findViewById<AppCompatTextView>(R.id.quickMenuUpTitle).text = "오늘 UP"
                    view.findViewById<AppCompatTextView>(R.id.quickMenuHotTitle).text = "인기 모아무"
                }
            }
            HomeFragment.HOME_MENU.NOVEL -> {
                context?.let { context ->
                    view.findViewById<AppCompatImageView>(R.id.quickMenuHot).setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.icon_quick_menu_new
                        )
                    )
                    view.findViewById<AppCompatTextView>(R.id.quickMenuUpTitle).text = "최근 UP"
                    view.findViewById<AppCompatTextView>(R.id.quickMenuHotTitle).text = "인기 신작"
                }
            }
        }

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // fires once. The action then runs for each item clickNetworkObservable emits for this
        // context, and dismiss follows it. Example: on a NOVEL sheet this row calls
        // upButton(context, 2, true).
        view.findViewById<ConstraintLayout>(R.id.quickMenuUpLayout)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(context) }
            .subscribe {
                BFQuickMenuUtils.upButton(
                    context,
                    seriesType, true
                )
                dismiss()
            }
            .also { subscriptions.add(it) }

        view.findViewById<ConstraintLayout>(R.id.quickMenuRankingLayout)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(context) }
            .subscribe {
                BFQuickMenuUtils.rankButton(context, seriesType, true)
                dismiss()
            }
            .also { subscriptions.add(it) }

        view.findViewById<ConstraintLayout>(R.id.quickMenuHotLayout)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(context) }
            .subscribe {
                BFQuickMenuUtils.hotButton(context, seriesType, true)
                dismiss()
            }
            .also { subscriptions.add(it) }

        view.findViewById<ConstraintLayout>(R.id.quickMenuGiftLayout)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(context) }
            .subscribe {
                BFQuickMenuUtils.ticketButton(context, seriesType, true)
                dismiss()
            }
            .also { subscriptions.add(it) }

        view.findViewById<ConstraintLayout>(R.id.quickMenuEventLayout)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .flatMap { RxBase.clickNetworkObservable(context) }
            .subscribe {
                BFQuickMenuUtils.eventsButton(context, seriesType, true)
                dismiss()
            }
            .also { subscriptions.add(it) }

        // Close has no clickNetworkObservable step; the throttled tap dismisses directly.
        view.findViewById<AppCompatButton>(R.id.quickMenuClose)
            .clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
            .also { subscriptions.add(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, disposes the current subscriptions but keeps the container
        // usable, so a recreated view can add new ones to the same lazy instance.
        subscriptions.clear()
    }
}
