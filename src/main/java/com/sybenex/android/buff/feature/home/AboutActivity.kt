/*
 * Builds a static about screen. It binds the layout, sets the app-bar title and back button, loads
 * nine images from the paths returned by BFUtils.getPathList into fixed image views with Glide,
 * and wires two buttons that open other screens only while a network connection is present.
 * onCreate must assign binding before calling init, because init reads it.
 */
package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.sybenex.android.buff.R
import com.sybenex.android.buff.setOnSingleClickListener
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFNetworkTypeCheckManager
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.ui.adapter.HomeListAdapter
import com.sybenex.android.buff.databinding.ActivityAboutBinding
import com.sybenex.android.buff.feature.my.MyTicketReceivableActivity

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned here before init() runs, or any access
        // throws UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about)

        with(binding) {
            with(aboutAppbar) {
                bfTitleTextview.text = "버프툰 소개"
                // The app-bar back button goes through onBackPressed, so it behaves like the
                // system back key.
                bfPrevBtn.setOnSingleClickListener(this@AboutActivity) {
                    onBackPressed()
                }
            }
        }

        init()
    }

    private fun init() {
        // The path list is indexed 0 to 8 directly, so a list with fewer than nine entries throws
        // IndexOutOfBoundsException.
        val pathList = BFUtils.getPathList(this)

        Glide.with(this as FragmentActivity).load(pathList[0]).into(binding.about0Imageview)
        Glide.with(this as FragmentActivity).load(pathList[1]).into(binding.about1Imageview)
        Glide.with(this as FragmentActivity).load(pathList[2]).into(binding.about2Imageview)
        Glide.with(this as FragmentActivity).load(pathList[3]).into(binding.about3Imageview)
        Glide.with(this as FragmentActivity).load(pathList[4]).into(binding.about4Imageview)
        Glide.with(this as FragmentActivity).load(pathList[5]).into(binding.about5Imageview)
        Glide.with(this as FragmentActivity).load(pathList[6]).into(binding.about6Imageview)
        Glide.with(this as FragmentActivity).load(pathList[7]).into(binding.about7Imageview)
        Glide.with(this as FragmentActivity).load(pathList[8]).into(binding.about8Imageview)

        with(binding) {
            aboutTodayTicketButtonView.setOnSingleClickListener(this@AboutActivity) {
                // When the device is offline, the tap is ignored and no message is shown here.
                if (BFNetworkTypeCheckManager.isNetworkConnected(this@AboutActivity)) {
                    sendIntent(MyTicketReceivableActivity::class.java)
                }
            }

            aboutWaitFreeButtonView.setOnSingleClickListener(this@AboutActivity) {
                if (BFNetworkTypeCheckManager.isNetworkConnected(this@AboutActivity)) {
                    // Passing true makes sendIntent attach the extras that SeriesViewAllActivity
                    // receives.
                    sendIntent(SeriesViewAllActivity::class.java, true)
                }
            }
        }
    }

    /**
     * Builds an explicit intent for cls. For example, the wait-free button passes true, so the
     * intent carries seriesType "webtoon" and typeCode ZEROTIME_ITEM, while the ticket button
     * passes nothing and sends no extras.
     */
    private fun sendIntent(cls: Class<*>, isExtra: Boolean = false) {
        val intent = Intent(this, cls)
        if (isExtra) {
            intent.putExtra("seriesType", "webtoon")
            intent.putExtra("typeCode", HomeListAdapter.ZEROTIME_ITEM)
        }
        startActivity(intent)
    }
}
