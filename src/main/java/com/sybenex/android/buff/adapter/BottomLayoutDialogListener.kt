/*
 * Handles the rating dialog. As the user moves the rating bar, the score is written into the
 * shared ratingScoreInt holder. Pressing OK sends that score for the adapter's current series and
 * episode through the adapter's remote data source. On success, the holder's star icon and score
 * text switch to the returned episode average, the adapter's rating state is updated, a toast is
 * shown and a map log is sent. If the bar is never moved, OK sends whatever value ratingScoreInt
 * already held.
 */
package com.sybenex.android.buff.adapter

import android.content.DialogInterface

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFGAClickLog
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFToast
import com.willy.ratingbar.BaseRatingBar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.jvm.internal.Ref

class BottomLayoutDialogListener(
    private val ratingScoreInt: Ref.IntRef,
    private val adapter: ViewerHorizontalAdapter,
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder
) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        defaultDialog.findViewById<BaseRatingBar>(R.id.ratingBar).apply {
            setOnRatingChangeListener(
                object : BaseRatingBar.OnRatingChangeListener {
                    override fun onRatingChange(
                        ratingBar: BaseRatingBar?,
                        rating: Float,
                        fromUser: Boolean
                    ) {
                        // 0.5 미만이면 최소 점수(0.5, 1점)로 보정
                        if (rating < 0.5f) {
                            // A rating below half a star, such as 0 from clearing the bar, is
                            // pushed back up to half a star, so the score never drops below 1.
                            ratingBar?.rating = 0.5f
                            ratingScoreInt.element = 1
                        } else {
                            // The star value is doubled into an integer score: 3.5 stars gives 7.
                            // Because toInt truncates, 3.7 would also give 7.
                            ratingScoreInt.element = (rating * 2).toInt()
                        }
                        // Updates the dialog's score text on every change, so it always matches
                        // the value that OK will send.
                        defaultDialog.findViewById<AppCompatTextView>(R.id.ratingScoreTv).text =
                            ratingScoreInt.element.toString()
                    }
                }
            )
        }
    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        adapter.bfRemoteDataSourceImpl.run {
            // Throws a NullPointerException if the adapter has no context when OK is pressed.
            val context = adapter.context!!
            // The result is observed on the main thread because the success handler changes the
            // holder's views.
            val observer = setSeriesRatingScore(
                context,
                adapter.seriesIdx,
                adapter.currentEpisodeIdx,
                ratingScoreInt.element
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The row shows the average returned by the server, not the user's own score.
                    it.episodeAvgScore.apply {
                        holder.viewerRatingScoreIv.apply {
                            setImageDrawable(
                                ContextCompat.getDrawable(
                                    adapter.context!!,
                                    R.drawable.ic_icon_viewer_evaluation_star_on
                                )
                            )
                        }
                        holder.viewerRatingScoreTv.apply {
                            setTextColor(ContextCompat.getColor(adapter.context!!, R.color.cool_01))

                            text = it.episodeAvgScore.toString()
                        }

                        // Records on the adapter that this episode has been rated and caches the
                        // average it now shows.
                        adapter.isRatingScored = true
                        adapter.episodeAvgScore = it.episodeAvgScore
                    }

                    BFToast.show(adapter.context, "소중한 점수 고맙습니다.")
                    BFMapLog.sendMapLog(
                        adapter.context,
                        "action_score",
                        "action",
                        adapter.seriesIdx.toString(),
                        adapter.currentEpisodeIdx.toString()
                    )
                }, { it.printStackTrace() })
            // Keeps the request with the adapter's other subscriptions instead of leaving it
            // unreferenced.
            adapter.subscriptions.add(observer)
        }

        // Sent as soon as OK is pressed, before the request finishes and whether or not it
        // succeeds.
        BFGAClickLog.sendGAClickViewerLog(adapter.context, "별점")

        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }
}
