/*
 * Shows ticket history as two tabs, usable and used, each a fragment in one shared container.
 * onCreate reads the starting tab from the "index" extra and looks in supportFragmentManager for
 * fragments already there, so after recreation those are reused instead of added a second time.
 * showFragment hides every visible fragment, adds the chosen one on first use, shows it and
 * restyles the tab headers. Tab clicks switch tabs only while the network is connected; otherwise
 * they emit on RxBase.clickNetworkCheck.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.fragment.MyTicketUsableFragment
import com.sybenex.android.buff.fragment.MyTicketUsedFragment
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils

/**
 * Class Name: MyTicketHistoryActivity
 * Description: 이용권 사용내역 서브 화면
 */
class MyTicketHistoryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Cached tab fragments, null until found in the manager or created on first selection.
     */
    private var myTicketUsableFragment: MyTicketUsableFragment? = null
    private var myTicketUsedFragment: MyTicketUsedFragment? = null
    private var fragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_history_ticket)

        // 0 selects the usable tab and 1 the used tab; any other value hides all fragments and
        // selects no tab.
        val index = intent.getIntExtra("index", 0)

        // 타이틀 설정
        findViewById<View>(R.id.myTicketHistoryBaseAppbar).findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "이용권 내역"
        findViewById<View>(R.id.myTicketHistoryBaseAppbar).findViewById<ConstraintLayout>(R.id.bf_prev_btn).setOnClickListener { finish() }

        // 이벤트 리스너 셋팅
        findViewById<ConstraintLayout>(R.id.myTicketHistoryUsableTab).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.myTicketHistoryUsedTab).setOnClickListener(this)

        fragmentManager = supportFragmentManager
        // Picks up fragments the manager restored, so showFragment does not add duplicates of
        // them.
        for (item in fragmentManager!!.fragments) {
            if (item is MyTicketUsableFragment) myTicketUsableFragment = item
            if (item is MyTicketUsedFragment) myTicketUsedFragment = item
        }
        showFragment(index)
    }

    /**
     * Hides every visible fragment in the manager, not only the two tabs, each in its own
     * transaction. commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private fun showFragment(index: Int) {
        val fragmentList = fragmentManager!!.fragments
        for (item in fragmentList) {
            if (!item.isHidden) {
                fragmentManager!!.beginTransaction().hide(item).commitAllowingStateLoss()
            }
        }

        when(index) {
            0 -> {
                usableTabButtonEnabled()
                // Created and added only on first selection; later selections only show the cached
                // instance.
                if(myTicketUsableFragment == null) {
                    myTicketUsableFragment = MyTicketUsableFragment()
                    fragmentManager!!.beginTransaction().add(R.id.myTicketHistoryContainer, myTicketUsableFragment!!).commitAllowingStateLoss()
                }

                fragmentManager!!.beginTransaction().show(myTicketUsableFragment!!).commitAllowingStateLoss()
            }
            1 -> {
                useTabButtonEnabled()
                if(myTicketUsedFragment == null) {
                    myTicketUsedFragment = MyTicketUsedFragment()
                    fragmentManager!!.beginTransaction().add(R.id.myTicketHistoryContainer, myTicketUsedFragment!!).commitAllowingStateLoss()
                }

                fragmentManager!!.beginTransaction().show(myTicketUsedFragment!!).commitAllowingStateLoss()
            }
        }
    }

    /**
     * Selected tab: grey_10 text, bold face and a visible underline. The other tab gets grey_08,
     * the regular face and an INVISIBLE line, which keeps the header layout the same.
     */
    private fun usableTabButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsableTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_10))
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsedTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsableTitle).typeface = BFUtils.getSpoqaBold(this)
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsedTitle).typeface = BFUtils.getSpoqaRegular(this)
        findViewById<View>(R.id.myTicketHistoryUsableLine).visibility = View.VISIBLE
        findViewById<View>(R.id.myTicketHistoryUsedLine).visibility = View.INVISIBLE
    }

    /**
     * Mirror of usableTabButtonEnabled with the roles of the two tabs swapped.
     */
    private fun useTabButtonEnabled() {
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsedTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_10))
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsableTitle).setTextColor(ContextCompat.getColor(this, R.color.grey_08))
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsableTitle).typeface = BFUtils.getSpoqaRegular(this)
        findViewById<AppCompatTextView>(R.id.myTicketHistoryUsedTitle).typeface = BFUtils.getSpoqaBold(this)
        findViewById<View>(R.id.myTicketHistoryUsedLine).visibility = View.VISIBLE
        findViewById<View>(R.id.myTicketHistoryUsableLine).visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // Without a connection the tab stays as it is, and the click is only reported on the
        // RxBase network-check subject.
        if(BFNetworkTypeCheckManager.isNetworkConnected(this)) {
            when(v!!.id) {
                R.id.myTicketHistoryUsableTab -> showFragment(0)
                R.id.myTicketHistoryUsedTab -> showFragment(1)
            }
        } else {
            // 네트워크 미연결 이벤트 전달
            RxBase.clickNetworkCheck().onNext(true)
        }
    }
}
