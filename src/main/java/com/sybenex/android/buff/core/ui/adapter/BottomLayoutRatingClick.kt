/*
 * Handles a tap on the viewer's rating control. Once the login check passes, an unscored episode
 * opens a dialog whose rating bar is dragged horizontally in half-star steps, and an already
 * scored episode only shows a toast. Touch handling is wired in the dialog's inflate listener and
 * writes the chosen score into ratingScoreInt. OK submits that score through the adapter's rating
 * callback, and Cancel restores the holder's unscored star, gray text and average score.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.databinding.LayoutRatingBarBinding
import kotlin.math.abs

internal class BottomLayoutRatingClick (
    private val context: Context,
    private val adapter : ViewerVerticalAdapter,
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Captured by the dialog callbacks and updated on every rating step; it stays 10 if OK is
        // pressed before any drag, so an untouched dialog submits 10.
        var ratingScoreInt = 10
// 로그인 여부에 따른 분기처리
        if (BFUtils.checkLoginPopup(
                context,
                "score", adapter.seriesIdx
            )
        ) {
            // isScored is nullable: false opens the dialog, true shows the toast, and null (no
            // content or episode) does nothing.
            val isScored = adapter.content?.episode?.isScored
            if (isScored == false) {
                BFAlertDialogUtils.show(context,
                    R.layout.layout_rating_bar,"", "확인", "취소",
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        override fun onClickButtons(dialog: DialogInterface, which: Int):Boolean {
                            return super.onClickButtons(dialog, which)
                        }

                        override fun onClickListItem(dialog: DialogInterface, which: Int):Boolean {
                            return super.onClickListItem(dialog, which)
                        }
                        override fun onOpened() {
                            super.onOpened()
                        }
                        override fun onInit(defaultDialog: DefaultDialog) {
                            super.onInit(defaultDialog)
                            // The inflate listener is registered before inflate() is called below,
                            // so the binding setup runs when the stub inflates.
                            defaultDialog.dialogStub?.let { dialogStub ->
                                dialogStub.setOnInflateListener { _, _ ->
                                    val ratingDialogBinding: LayoutRatingBarBinding? =
                                        dialogStub.binding as? LayoutRatingBarBinding
                                    // Drag state shared by the local functions: the x position of
                                    // the last step and the rating reached at that step.
                                    var prevMotionX = 0f
                                    var prevRating = 0f

                                    // Converts stars to a score out of 10 and stores it in
                                    // ratingScoreInt; for example, 3.5 stars gives 7, and anything
                                    // below 0.5 gives 1.
                                    fun getRatingFormat(rating: Float): Int {
                                        return if (rating < 0.5f) {
                                            ratingScoreInt = 1
                                            1
                                        } else {
                                            ratingScoreInt = (rating * 2).toInt()
                                            ratingScoreInt
                                        }
                                    }

                                    // Keeps the bar, the score text and ratingScoreInt in step;
                                    // only drag steps call it, so a plain tap leaves the score
                                    // unchanged.
                                    fun setRating(rating: Float) {
                                        ratingDialogBinding?.run {
                                            ratingBar.rating = rating
                                            ratingScoreTv.text = getRatingFormat(rating).toString()
                                        }
                                    }

                                    // Each move event more than 40 raw pixels from the last step
                                    // point changes the rating by half a star in that direction
                                    // and moves the step point to the current x. Starting at 3.0,
                                    // one event 90 pixels to the right gives a single step to 3.5,
                                    // not two.
                                    fun touchEvent(event: MotionEvent) {
                                        when (event.action) {
                                            MotionEvent.ACTION_DOWN -> {
                                                prevMotionX = event.rawX
                                                // Starts from the rating already shown, so a new
                                                // drag continues from that value.
                                                prevRating = ratingDialogBinding?.ratingBar?.rating ?: 0f
                                            }

                                            MotionEvent.ACTION_MOVE -> {
                                                val gap = abs(prevMotionX - event.rawX)
                                                if (prevMotionX < event.rawX && gap > 40) {
                                                    prevRating += 0.5f

                                                    // Upper clamp at 5 stars, so the score never exceeds
                                                    // 10.
                                                    if (prevRating >= 5) {
                                                        prevRating = 5f // 절댓값을 넘어가는 부분
                                                    }
                                                    prevMotionX = event.rawX
                                                    setRating(prevRating)
                                                } else if (prevMotionX > event.rawX && gap > 40) {
                                                    prevRating -= 0.5f

                                                    // Lower clamp at half a star, so dragging cannot go
                                                    // below a score of 1.
                                                    if (prevRating < 0.5f) {
                                                        prevRating = 0.5f // 절댓값을 넘어가는 부분
                                                    }
                                                    prevMotionX = event.rawX
                                                    setRating(prevRating)
                                                }
                                            }

                                            // Clears the drag state; the next ACTION_DOWN reloads
                                            // both values before any move is handled.
                                            MotionEvent.ACTION_UP -> {
                                                prevMotionX = 0f
                                                prevRating = 0f
                                            }

                                            MotionEvent.ACTION_CANCEL -> {
                                                prevMotionX = 0f
                                                prevRating = 0f
                                            }
                                        }
                                    }

                                    ratingDialogBinding?.let {
                                        // Both listeners return true and consume the events, so
                                        // the rating bar's own touch handling does not run and
                                        // touches on the surrounding layout drive the rating too.
                                        it.ratingBar.setOnTouchListener { _, event ->
                                            touchEvent(event)
                                            true
                                        }
                                        it.ratingBarLayout.setOnTouchListener { _, event ->
                                            touchEvent(event)
                                            true
                                        }
                                    }
                                }
                            }
                            // Inflating fires the listener registered above, which binds the
                            // rating bar.
                            defaultDialog.dialogStub?.viewStub?.inflate()
                        }
                        // Sends ratingScoreInt as it stands at the moment of the tap, together
                        // with the series and episode indices.
                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                            // The result of the submit is handled by RatingOkListener on this
                            // holder.
                            adapter.setSeriesRatingScoreEvent.invoke(
                                adapter.seriesIdx,
                                adapter.currentEpisodeIdx,
                                ratingScoreInt,
                                RatingOkListener(holder, context)
                            )
                            return super.onClickOk(dialog, which)
                        }
                        // Shows the episode average score, or 10.0 when content or episode is
                        // missing.
                        override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                            holder.binding.viewerRatingScoreIv.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_icon_viewer_evaluation_star_off
                                )
                            )
                            holder.binding.viewerRatingScoreTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray_50
                                )
                            )
                            holder.binding.viewerRatingScoreTv.text =
                                (adapter.content?.episode?.episodeAvgScore ?: 10.0).toString()
                            return super.onClickCancel(dialog, which)
                        }
                   },
                    BFPadding(0, 0, 0, 0))

            } else if (isScored == true) {
                BFToast.show(context, "이미 별점주기에 참여하셨습니다.")
            }
        }
    }
}
