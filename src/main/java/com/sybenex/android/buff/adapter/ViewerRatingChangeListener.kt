/*
 * Converts a star rating into a whole-number score on a doubled scale, stores it in the shared
 * IntRef and shows it in the dialog's score text.
 */
package com.sybenex.android.buff.adapter

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.DefaultDialog
import com.willy.ratingbar.BaseRatingBar

import kotlin.jvm.internal.Ref

/**
 *  star rating change 이벤트
 */
internal class ViewerRatingChangeListener(
    private val ratingScoreInt: Ref.IntRef,
    private val defaultDialog: DefaultDialog
) : BaseRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {

        // Ratings under half a star are pushed back to 0.5 and scored 1, so the score never
        // reaches 0; otherwise 2.5 stars gives 5.
        if (rating < 0.5) {
            ratingBar?.rating = 0.5f
            ratingScoreInt.element = 1
        } else {
            ratingScoreInt.element = (rating * 2).toInt()
        }


        defaultDialog?.findViewById<AppCompatTextView>(R.id.ratingScoreTv)!!.text =
            ratingScoreInt.element.toString()
    }
}
