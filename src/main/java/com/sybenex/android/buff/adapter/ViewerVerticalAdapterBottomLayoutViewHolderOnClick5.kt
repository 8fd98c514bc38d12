/*
 * Handles the star-rating dialog. onInit attaches a rating listener that writes the chosen score
 * into the shared IntRef, and onClickOk sends that score for the adapter's current series and
 * episode. On success, on the main thread, the holder's rating icon, text color and average text
 * are updated, the adapter records the scored state and average, and a toast and map log follow.
 * The GA click log is sent as soon as OK is tapped, before the request finishes. The other
 * callbacks only defer to the listener's defaults.
 */
package com.sybenex.android.buff.adapter

import android.content.DialogInterface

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

/* 별점 팝업 이벤트 */
internal class ViewerVerticalAdapterBottomLayoutViewHolderOnClick5(
    private val ratingScoreInt: Ref.IntRef,
    private val adapter: ViewerVerticalAdapter,
    private val holder: ViewerVerticalAdapter.BottomLayoutViewHolder
) : BFAlertDialogUtils.OnBFDialogListener {
    override fun onClickButtons(di: DialogInterface?, which: Int): Boolean {
        return super.onClickButtons(di, which)
    }

    override fun onClickListItem(di: DialogInterface?, which: Int): Boolean {
        return super.onClickListItem(di, which)
    }

    override fun onOpened() {
        super.onOpened()
    }

    override fun onInit(defaultDialog: DefaultDialog) {
        super.onInit(defaultDialog)

        val ratingBar = defaultDialog.findViewById<BaseRatingBar>(R.id.ratingBar)

        // The listener and onClickOk read the same IntRef, so OK sends the last rating chosen in
        // this dialog.
        ratingBar.setOnRatingChangeListener(ViewerRatingChangeListener(ratingScoreInt, defaultDialog))

    }

    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The request runs asynchronously and its result is observed on the main thread because
        // the success block updates views.
        val subscription =
            adapter.bfRemoteDataSourceImpl.setSeriesRatingScore(
                adapter.context!!,
                adapter.seriesIdx,
                adapter.currentEpisodeIdx,
                ratingScoreInt.element
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val avgScore = it.episodeAvgScore
                    holder.viewerRatingScoreIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            adapter.context!!,
                            R.drawable.ic_icon_viewer_evaluation_star_on
                        )
                    )

                    adapter.context?.let { context ->
                        holder.viewerRatingScoreTv.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.cool_01
                            )
                        )
                    }

                    holder.viewerRatingScoreTv.text = it.episodeAvgScore.toString()

                    // Keeps the scored flag and the new average on the adapter so other adapter
                    // code can read them after the dialog closes.
                    adapter.isRatingScored = true
                    adapter.episodeAvgScore = it.episodeAvgScore

                    BFToast.show(adapter.context, "소중한 점수 고맙습니다.")
                    BFMapLog.sendMapLog(
                        adapter.context!!,
                        "action_score",
                        "action",
                        adapter.seriesIdx.toString(),
                        adapter.currentEpisodeIdx.toString()
                    )
                }, { it.printStackTrace() })

        // Added so the request can be disposed together with the adapter's other subscriptions.
        adapter.subscriptions.add(subscription)

        adapter.context?.let { context ->
            BFGAClickLog.sendGAClickViewerLog(
                context,
                "별점"
            )
        }

        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickCancel(dialog, which)
    }
}
