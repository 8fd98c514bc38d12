/*
 * Shows the description's More button only when the text is cut off, checked before each draw;
 * returning true lets every draw go ahead.
 */
package com.sybenex.android.buff.adapter

import android.view.View
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatTextView

import com.sybenex.android.buff.R

class SeriesDescriptionPreDrawListener(
    private val view: View,
  ) : ViewTreeObserver.OnPreDrawListener {
  override fun onPreDraw(): Boolean {
    // The last laid-out line has an ellipsis count above 0 only when ellipsizing dropped
    // characters from it.
    if (view.findViewById<AppCompatTextView>(R.id.seriesHomeDescriptionTextView)
            .layout
            .getEllipsisCount(
                view.findViewById<AppCompatTextView>(R.id.seriesHomeDescriptionTextView)
                    .layout.lineCount - 1) > 0) {
      view.findViewById<AppCompatTextView>(R.id.seriesDescriptionMoreButton).visibility =
        View.VISIBLE
    } else {
      // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not
      // shift.
      view.findViewById<AppCompatTextView>(R.id.seriesDescriptionMoreButton).visibility =
        View.INVISIBLE
    }
    return true
  }
}
