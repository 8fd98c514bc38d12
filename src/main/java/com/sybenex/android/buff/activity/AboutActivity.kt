/*
 * Builds the about screen: it sets the app bar title and sends back-button clicks, received
 * through an RxBinding click stream on the main thread, to onBackPressed. It then loads nine
 * images from BFUtils.getPathList into fixed image views with Glide and wires two buttons. When
 * the network is connected, each button opens another activity; when it is not, each pushes true
 * into RxBase.clickNetworkCheck() instead.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.HomeListAdapter
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        aboutAppBar.findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "버프툰 소개"

        aboutAppBar.findViewById<ConstraintLayout>(R.id.bf_prev_btn).clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBackPressed() }

        init()
    }

    private fun init() {
        val imageList = BFUtils.getPathList(this)

        // Entries 0 to 8 map one-to-one onto aboutImage0 to aboutImage8, so getPathList must
        // return at least nine paths or this indexing throws.
        Glide.with(this).load(imageList[0]).into(aboutImage0)
        Glide.with(this).load(imageList[1]).into(aboutImage1)
        Glide.with(this).load(imageList[2]).into(aboutImage2)
        Glide.with(this).load(imageList[3]).into(aboutImage3)
        Glide.with(this).load(imageList[4]).into(aboutImage4)
        Glide.with(this).load(imageList[5]).into(aboutImage5)
        Glide.with(this).load(imageList[6]).into(aboutImage6)
        Glide.with(this).load(imageList[7]).into(aboutImage7)
        Glide.with(this).load(imageList[8]).into(aboutImage8)

        aboutTodayTicketButton.setOnClickListener {
            if (BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                sendIntent(MyTicketReceivableActivity::class.java)
            } else {
                // When offline, nothing is started and only the signal is emitted.
                RxBase.clickNetworkCheck().onNext(true)
            }
        }

        aboutWaitFreeButton.setOnClickListener {
            if (BFNetworkTypeCheckManager.isNetworkConnected(this)) {
                sendIntent(SeriesViewAllActivity::class.java, true)
            } else {
                RxBase.clickNetworkCheck().onNext(true)
            }
        }
    }

    // Only the wait-free button passes isExtra = true, which adds seriesType "webtoon" and
    // typeCode ZEROTIME_ITEM to the intent.
    private fun sendIntent(cls: Class<*>, isExtra: Boolean = false) {
        startActivity(Intent(this, cls).apply {
            if (isExtra) {
                putExtra("seriesType", "webtoon")
                putExtra("typeCode", HomeListAdapter.ZEROTIME_ITEM)
            }
        })
    }

}
