package com.sybenex.android.buff.feature.series

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {
	private lateinit var epubViewerBinding: ActivityEpubViewerBinding

	/**
	 * Each speed button stores a tick period in milliseconds, so a smaller value means faster
	 * ticks: x1 = 14000 ms and x3 = 1450 ms. The tapped card is highlighted with blue, a 2 dp
	 * elevation and gray_0 text, and then the cards converge.
	 */
	private fun setAutoScrollButtons(){
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.setOnClickListener {
			epubViewerViewModel.period = 14000L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.setOnClickListener {
			epubViewerViewModel.period = 8550L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.setOnClickListener {
			epubViewerViewModel.period = 3100L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.setOnClickListener {
			epubViewerViewModel.period = 2275L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.setOnClickListener {
			epubViewerViewModel.period = 1450L
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview
				.setCardBackgroundColor(ContextCompat.getColor(this, R.color.blue_500))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview
				.setCardElevation(BFLayoutUtils.toDp(2, this))
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Textview
				.setTextColor(ContextCompat.getColor(this, R.color.gray_0))
			startAutoScrollAnimation()

		}
	}

	/**
	 * Moves every card back to translationX 0 and clears elevation. Card background and text
	 * colours are left as they are.
	 */
	private fun resetAutoScrollAnimation() {
		Log.d("EpubViewerActivity", "resetAutoScrollAnimation")
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview, "translationX", 0F).start()
		ObjectAnimator.ofFloat(epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview, "translationX", 0F).start()

		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX2Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.cardElevation = 0F
		epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.cardElevation = 0F

	}

	@SuppressLint("Recycle")
	private fun startAutoScrollAnimation() {
		Log.d("EpubViewerActivity", "startAutoScrollAnimation")
		// Each card is moved so that its centre lands on the layout's centre. For example, a
		// layout 1000 px wide gives xPos = 500. A 200 px card at x = 100 then gets translationX
		// 500 - 100 - 100 = 300. View.x already includes the current translationX.
		val xPos = epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollLayout.width / 2
		val translationX3Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX3Cardview.x
		)
		translationX3Animator.duration = 300
		translationX3Animator.start()
		val translationX25Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX25Cardview.x
		)
		translationX25Animator.duration = 300
		translationX25Animator.start()

		val translationX15Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX15Cardview.x
		)
		translationX15Animator.duration = 300
		translationX15Animator.start()

		val translationX1Animator = ObjectAnimator.ofFloat(
			epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview, "translationX",
			xPos - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.width / 2 - epubViewerBinding.epubViewerAutoscrollContainer.viewerAutoscrollX1Cardview.x
		)
		// All five animators last 300 ms and start together. Only this one listens, and its end
		// starts scrolling once the cards have converged.
		translationX1Animator.addListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animator: Animator) {
			}

			override fun onAnimationEnd(animator: Animator) {
				CoroutineScope(Dispatchers.Main).launch {  startAutoScroll()}
			}

			override fun onAnimationCancel(animator: Animator) {
			}

			override fun onAnimationRepeat(animator: Animator) {
			}
		})
		translationX1Animator.duration = 300
		translationX1Animator.start()

	}

	fun startAutoScroll(){
		Log.d("EpubViewerActivity", "startAutoScroll")
		// Set the flag before scheduling. The first tick fires with zero delay and would cancel
		// the task at once if the flag were still false.
		epubViewerViewModel.isAutoScrolling = true
		// Keeps the display awake while no touch input arrives during auto-scroll.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		if (epubViewerViewModel.isShownToolbar) {
			hideToolbar()
		}

		if (epubViewerViewModel.autoScrollTimer == null) {
			val timerTask = object : TimerTask() {
				override fun run() {
					// Timer ticks run on the Timer's own background thread. Hopping to the UI
					// thread means the flag is checked on the same thread that changes it from the
					// click handlers.
					runOnUiThread {
						// stop ticking once auto-scroll has been turned off
						if (!epubViewerViewModel.isAutoScrolling) {
							// This cancels only this TimerTask. The reference kept in
							// autoScrollTimer stays non-null afterwards.
							cancel()
						}
					}
				}
			}
			// The period is read only here, when the task is first created. Because of the null
			// check above, tapping another speed while a task is stored does not change the tick
			// rate. java.util.Timer rejects a period of zero or less, so every speed must stay
			// positive.
			Timer().schedule(timerTask, 0, epubViewerViewModel.period)
			epubViewerViewModel.autoScrollTimer = timerTask
		}

	}

}
