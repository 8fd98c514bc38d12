/*
 * Places an EPUB page view, built elsewhere, inside a RecyclerView row by moving that view into
 * this holder's container each time it is bound. The constructor flag decides whether the row
 * keeps its layout's own sizing or is resized to full width and content height. The three bind
 * overloads do the same steps for View, ImageView and TextView arguments. Kotlin picks one by the
 * argument's static type.
 */
package com.sybenex.android.buff.core.ui.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sybenex.android.buff.databinding.LayoutEpubViewerViewpagerItemBinding

private const val TAG = "EpubHtmlContentsViewerViewHolder"

class EpubHtmlContentsViewerViewHolder(private val binding: LayoutEpubViewerViewpagerItemBinding, isHorizontalScroll: Boolean) : RecyclerView.ViewHolder(binding.root) {

    init {
        Log.d(TAG, "EpubTestHtmlTextViewHolder.constructor")
        // When not scrolling horizontally, both containers take the parent's width and their
        // content's height. In horizontal mode the layout file's params stay.
        if (!isHorizontalScroll) {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            with(binding) {
                epubViewerItemContainer.layoutParams = params
                epubViewerLayoutContainer.layoutParams = params
            }
        }
    }

    fun bind(htmlPage: View) {
        Log.d(TAG, "bind: htmlTextView = $htmlPage")
        with(binding) {
            // The old page is cleared first, then the new page is detached from any previous
            // parent. A view that still has a parent cannot be added again, because addView throws
            // IllegalStateException. Detaching it first lets the same page view move between
            // holders.
            epubViewerLayoutContainer.removeAllViews()
            htmlPage.parent?.let {
                Log.d(TAG, "bind: htmlPage.parent = ${htmlPage.parent}")
                (it as ViewGroup).removeView(htmlPage)
            }
            epubViewerLayoutContainer.addView(htmlPage)
        }
    }

    fun bind(htmlPage: ImageView) {
        Log.d(TAG, "bind: htmlTextView = $htmlPage")
        with(binding) {
            epubViewerLayoutContainer.removeAllViews()
            htmlPage.parent?.let {
                Log.d(TAG, "bind: htmlPage.parent = ${htmlPage.parent}")
                (it as ViewGroup).removeView(htmlPage)
            }
            epubViewerLayoutContainer.addView(htmlPage)
        }
    }

    fun bind(htmlPage: TextView) {
        Log.d(TAG, "bind: htmlTextView = $htmlPage")
        with(binding) {
            epubViewerLayoutContainer.removeAllViews()
            htmlPage.parent?.let {
                Log.d(TAG, "bind: htmlPage.parent = ${htmlPage.parent}")
                (it as ViewGroup).removeView(htmlPage)
            }
            epubViewerLayoutContainer.addView(htmlPage)
        }
    }
}
