/*
 * Click handler for the rating button. After the login check passes, it opens the rating-bar
 * dialog if the episode is not yet scored, and otherwise shows a toast.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.content.Context
import android.view.View

import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFToast
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.BFPadding
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils

import kotlin.jvm.internal.Ref

class RatingButtonClick(
    private val context: Context,
    private val adapter: ViewerHorizontalAdapter,
    private val holder: ViewerHorizontalAdapter.BottomLayoutViewHolder
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // The score is held in a mutable int reference that starts at 10 and is passed to the
        // dialog listener along with the adapter and holder.
        val ratingScoreInt = Ref.IntRef()
        ratingScoreInt.element = 10
        if (BFUtils.checkLoginPopup(context, "score", adapter.seriesIdx)) {
            // If contents, episode or isScored is null, nothing is shown: no dialog and no toast.
            adapter.contents?.episode?.isScored?.let {
                if (!it) {
                    BFAlertDialogUtils.show(
                        context,
                        R.layout.layout_rating_bar,
                        "",
                        "확인",
                        "취소",
                        ViewerHorizontalAdapterRatingDialogListener(ratingScoreInt, adapter, holder, context),
                        BFPadding(0, 0, 0, 0)
                    )
                } else {
                    BFToast.show(context, "이미 별점주기에 참여하셨습니다.")
                }
            }
        }
    }
}
