/*
 * Shows a two-tab ticket history screen that swaps a usable-tickets fragment and a used-tickets
 * fragment inside one container. onCreate binds the layout, picks up any fragments the fragment
 * manager restored, and opens the tab given by the "index" intent extra. Both the first call and
 * each tab click go through showFragment. It restyles the tab headers through one of the two
 * styling methods, hides visible fragments, adds the chosen fragment on first use and shows it.
 * Fragments are hidden rather than replaced, so each tab keeps its state while the activity lives.
 */
package com.sybenex.android.buff.feature.my

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.databinding.ActivityMyHistoryTicketBinding
import com.sybenex.android.buff.setOnSingleClickListener

class MyTicketHistoryActivity : BaseActivity() {

    private lateinit var binding: ActivityMyHistoryTicketBinding

    /**
     * These stay null until their tab is first shown, unless the activity restored them.
     */
    private var myTicketUsableFragment: MyTicketUsableFragment? = null
    private var myTicketUsedFragment: MyTicketUsedFragment? = null

    /**
     * Set in onCreate before the first showFragment call, which every !! on this field relies on.
     */
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_history_ticket)
        // Picks the starting tab and defaults to 0, the usable tab. Any value other than 0 or 1
        // opens the screen with no fragment shown and neither tab styled.
        val index = intent.getIntExtra("index", 0)

        binding.myTicketHistoryBaseAppbar.run {
            bfTitleTextview.text = "이용권 내역"

            bfPrevBtn.setOnClickListener { finish() }
        }

        // The usable header maps to type 0 and the used header to type 1, the same values the
        // "index" extra uses.
        binding.myTicketHistoryUsableTabConstraintlayout.setOnSingleClickListener(this) { showFragment(0) }
        binding.myTicketHistoryUsedTabConstraintlayout.setOnSingleClickListener(this) { showFragment(1) }

        fragmentManager = supportFragmentManager
        // After recreation the fragment manager has already re-added the fragments, so they are
        // found here and showFragment will not add a second copy. This must run before
        // showFragment(index).
        myTicketUsableFragment = supportFragmentManager.fragments.filterIsInstance<MyTicketUsableFragment>().firstOrNull()
        myTicketUsedFragment = supportFragmentManager.fragments.filterIsInstance<MyTicketUsedFragment>().firstOrNull()

        showFragment(index)
    }

    /**
     * Hides every shown fragment, then shows the one for type, adding it on first use. 0 is the
     * usable tab and 1 the used tab. Any other value leaves all fragments hidden and neither tab
     * restyled.
     */
    private fun showFragment(type: Int) {
        // Each fragment not yet hidden is hidden in its own transaction, and these commits are
        // queued before the add and show below.
        fragmentManager!!.fragments.forEach {
            // Only fragments still visible get a hide transaction. If none is visible, as on first
            // launch, nothing is committed here.
            if (!it.isHidden) {
                fragmentManager!!.beginTransaction()
                    .hide(it)
                    .commitAllowingStateLoss()
            }
        }

        when (type) {
            0 -> {
                usableTabButtonEnabled()
                // Null means not yet added or restored. The add and the show are separate commits,
                // queued in that order, so the show applies to a fragment already added.
                if (myTicketUsableFragment == null) {
                    myTicketUsableFragment = MyTicketUsableFragment()
                    fragmentManager!!.beginTransaction()
                        .add(R.id.my_ticket_history_container_framelayout, myTicketUsableFragment!!)
                        .commitAllowingStateLoss()
                }
                fragmentManager!!.beginTransaction()
                    .show(myTicketUsableFragment!!)
                    .commitAllowingStateLoss()
            }
            1 -> {
                useTabButtonEnabled()
                if (myTicketUsedFragment == null) {
                    myTicketUsedFragment = MyTicketUsedFragment()
                    fragmentManager!!.beginTransaction()
                        .add(R.id.my_ticket_history_container_framelayout, myTicketUsedFragment!!)
                        .commitAllowingStateLoss()
                }
                fragmentManager!!.beginTransaction()
                    .show(myTicketUsedFragment!!)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * 사용가능
     */
    private fun usableTabButtonEnabled() {
        // The selected header gets gray_50, bold and a visible underline, and the other gets
        // gray_200 and regular. INVISIBLE keeps the hidden underline's space, so the headers do
        // not shift when tabs change.
        binding.myTicketHistoryUsableTitleTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_50
            )
        )
        binding.myTicketHistoryUsedTitleTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_200
            )
        )
        binding.myTicketHistoryUsableTitleTextview.typeface = BFUtils.getSpoqaBold(this)
        binding.myTicketHistoryUsedTitleTextview.typeface = BFUtils.getSpoqaRegular(this)

        binding.myTicketHistoryUsableUnderlineView.visibility = View.VISIBLE
        binding.myTicketHistoryUsedUnderlineView.visibility = View.INVISIBLE
    }

    /**
     * 사용완료
     */
    private fun useTabButtonEnabled() {
        // Mirrors usableTabButtonEnabled with the roles of the two headers swapped.
        binding.myTicketHistoryUsedTitleTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_50
            )
        )
        binding.myTicketHistoryUsableTitleTextview.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.gray_200
            )
        )
        binding.myTicketHistoryUsableTitleTextview.typeface = BFUtils.getSpoqaRegular(this)
        binding.myTicketHistoryUsedTitleTextview.typeface = BFUtils.getSpoqaBold(this)

        binding.myTicketHistoryUsedUnderlineView.visibility = View.VISIBLE
        binding.myTicketHistoryUsableUnderlineView.visibility = View.INVISIBLE
    }
}
