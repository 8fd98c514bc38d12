/*
 * Adjusts spacing of the series info dialog when it initializes: the content layout gets 20dp
 * padding on the left, top and right and 40dp at the bottom, and the scroll view gets a 20dp top
 * margin.
 */
package com.sybenex.android.buff.adapter

import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sybenex.android.buff.R
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.util.BFLayoutUtils

class SeriesInfoDialogListener(private val adapter: SeriesHomeAdapter)
  : BFAlertDialogUtils.OnBFDialogListener {
  override fun onInit(defaultDialog: DefaultDialog) {
    super.onInit(defaultDialog)
    // Skipped when the adapter has no context, leaving the layout's own spacing; toInt truncates,
    // so 20dp at density 2.625 gives 52.5, which becomes 52 px.
    adapter.context?.let { context ->
      defaultDialog.findViewById<ConstraintLayout>(R.id.dialogContentLayout)
          .setPadding(BFLayoutUtils.dpToPx(context, 20f).toInt(),
              BFLayoutUtils.dpToPx(context, 20f).toInt(),
              BFLayoutUtils.dpToPx(context, 20f).toInt(),
              BFLayoutUtils.dpToPx(context, 40f).toInt())
      (defaultDialog.findViewById<ScrollView>(R.id.dialogScrollView).layoutParams as ConstraintLayout.LayoutParams)
          .topMargin = BFLayoutUtils.dpToPx(context, 20f).toInt()
    }
  }
}
