package com.sybenex.android.buff.feature.series

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBgmPlayer
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewerActivity : BaseActivity(), BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    private lateinit var binding: ActivityViewerBinding

    /**
     * -1 means not set yet, and would appear as-is in the share URL.
     */
    private var seriesIdx = -1
    private var currentEpisodeIdx = -1
    /**
     * Auto-scroll period for the selected speed button, set before startAutoScrollAnimation is
     * called. Values by button: x1 14000, x1.5 8550, x2 3100, x2.5 2275, x3 1450, so a higher
     * speed means a smaller period.
     */
    private var period = 0L

    private var bgmPath: String? = null
    private var bgmIsPlaying = false

    private fun setOnClick() {
        binding.viewerTopAppbarPrevImagebutton.setOnSingleClickListener(this) {
            onBackPressed()
        }

        binding.viewerTopAppbarShareImagebutton.setOnSingleClickListener(this) {
            // For example, seriesIdx 12 and currentEpisodeIdx 345 give "<home url>/series/12/345".
            val url = "${UserPreference.getHomeUrl(this)}/series/$seriesIdx/$currentEpisodeIdx"
            BFUtils.showSharedPopup(this, url)
        }

        binding.viewerTopAppbarSettingImagebutton.setOnSingleClickListener(this) {
            hideToolbar()

            // The current orientation is recorded before the settings fragment is shown.
            val isDisplayLandscape = viewerViewModel.isDisplayLandscape()
            setIsLandScapeStatus(isDisplayLandscape)

            // The icon stays in its "on" state while the settings are open.
            binding.viewerTopAppbarSettingImagebutton.setImageResource(R.drawable.ic_icon_titlebar_setting_on)
            BFViewerSettings.showViewerSettingFragment(this)
        }

        // Toggles the background music only while the button is shown
        binding.viewerBgmOnOffButtonCardview.setOnClickListener {
            if (binding.viewerBgmOnOffButtonCardview.visibility == View.VISIBLE) {
                // The flag takes the branch result, so it changes only after play or pause and the
                // icon swap have run.
                bgmIsPlaying =
                    if (bgmIsPlaying == false) {
                        // bgmPath must be non-null whenever the button is visible, or the !!
                        // throws a NullPointerException.
                        BFBgmPlayer.play(bgmPath!!)
                        binding.viewerBgmOnOffImageview.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_icon_viewer_bgm_on
                            )
                        )
                        true
                    } else {
                        BFBgmPlayer.pause()
                        binding.viewerBgmOnOffImageview.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.ic_icon_viewer_bgm_off
                            )
                        )
                        false
                    }
            }
        }

        // Each speed button sets its own period and highlights its own card, then restarts the
        // animation.
        binding.viewerAutoscrollX1Cardview.setOnSingleClickListener(this) {
            period = 14000L
            val context: Context = this
            binding.viewerAutoscrollX1Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            // Elevation of 2 goes through BFLayoutUtils.toDp rather than being used as a raw
            // value.
            binding.viewerAutoscrollX1Cardview.cardElevation = BFLayoutUtils.toDp(2, context)
            binding.viewerAutoscrollX1Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX15Cardview.setOnSingleClickListener(this) {
            period = 8550L
            val context: Context = this
            binding.viewerAutoscrollX15Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX15Cardview.cardElevation = BFLayoutUtils.toDp(2, context)
            binding.viewerAutoscrollX15Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX2Cardview.setOnSingleClickListener(this) {
            period = 3100L
            val context: Context = this
            binding.viewerAutoscrollX2Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX2Cardview.cardElevation = BFLayoutUtils.toDp(2, context)
            binding.viewerAutoscrollX2Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX25Cardview.setOnSingleClickListener(this) {
            period = 2275L
            val context: Context = this
            binding.viewerAutoscrollX25Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX25Cardview.cardElevation = BFLayoutUtils.toDp(2, context)
            binding.viewerAutoscrollX25Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }

        binding.viewerAutoscrollX3Cardview.setOnSingleClickListener(this) {
            period = 1450L
            val context: Context = this
            binding.viewerAutoscrollX3Cardview.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.viewerAutoscrollX3Cardview.cardElevation = BFLayoutUtils.toDp(2, context)
            binding.viewerAutoscrollX3Textview.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
            startAutoScrollAnimation()
        }
    }

}
