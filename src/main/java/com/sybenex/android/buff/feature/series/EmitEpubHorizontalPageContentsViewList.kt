/*
 * Repaginates the already built content views for horizontal paging and emits the result on
 * _epubHorizontalContentsViewListFlow. Items are walked in order while totalHeight tracks how much
 * of the usable page height the current page holds. Images are resized to fit. A text item that
 * overflows is split by line into a part that fills the current page, full-page pieces, and a
 * remainder written back into the original view. Line metrics come from measuring a sample text
 * view once before the loop.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpubTextSetting
import com.sybenex.android.buff.core.model.EpubTextViewInfo
import com.sybenex.android.buff.core.model.EpubViewInfo

private suspend fun EpubViewerViewModel.emitEpubHorizontalPageContentsViewList(context: Context, epubTextSetting: EpubTextSetting, epubContentsViewList: List<EpubViewInfo>) {
    val epubHorizontalContentsViewList = mutableListOf<EpubViewInfo>()
    var maxWidth = context.resources.displayMetrics.widthPixels.toFloat()
    // Usable page height in pixels, with both top and bottom padding subtracted.
    val displayHeight = context.resources.displayMetrics.heightPixels - BFLayoutUtils.dpToPx(context, epubTextSetting.topBottomPadding * 2)
    val imageTextGapHeightFloat = epubTextSetting.defaultLineSpacing + epubTextSetting.lineSpacing
    val imageTextGapHeight = BFLayoutUtils.dpToPx(context, imageTextGapHeightFloat)
    Log.d("EpubViewerViewModel", "createEpubHorizontalPageContentsViewList: displayHeight = $displayHeight")
    // Each page is half the screen wide on a landscape tablet, whatever the scroll setting.
    if (BFUtils.isTablet(context) && isLandScape) {
        maxWidth *= 0.5f
    }
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth.toInt(), View.MeasureSpec.AT_MOST)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // Measures one line, then two lines, of the same sample character to get the per-line metrics
    // used by the split arithmetic below.
    val oneLineTextView = initHtmlTextView(context, maxWidth)
    oneLineTextView.text = "강"
    setHtmlTextViewSetting(context, oneLineTextView)
    oneLineTextView.measure(widthMeasureSpec, heightMeasureSpec)
    val oneLineTextHeight = oneLineTextView.measuredHeight + imageTextGapHeight.toInt()
    oneLineTextView.text = "강\n강"
    oneLineTextView.measure(widthMeasureSpec, heightMeasureSpec)
    val oneLineAddHeight = oneLineTextView.measuredHeight + imageTextGapHeight.toInt() - oneLineTextHeight
    // Example: one line measures 50 and the gap is 10, so oneLineTextHeight is 60; two lines
    // measure 90, so oneLineAddHeight is 90 + 10 - 60 = 40 and baseHeight, the fixed part beside
    // the lines, is 60 - 40 = 20.
    val baseHeight = oneLineTextHeight - oneLineAddHeight
    var totalHeight = 0
    for (epubContentsViewInfo in epubContentsViewList) {
        var canSkip = false
        var return2Line = false
        // Index the item is re-emitted under; bumped after a split so the carried-over remainder
        // gets a later index.
        var prevIndex = epubContentsViewInfo.epubElementIndex
        val remainHeight = displayHeight - totalHeight
        // Items with no text info are treated as images; if both infos are null, nothing is added
        // to the height.
        if (epubContentsViewInfo.epubTextViewInfo == null) {
            epubContentsViewInfo.epubImageViewInfo?.let { epubImageViewInfo ->
                val padding = epubTextSetting
                val imageViewWidthRatio = epubImageViewInfo.epubImageWidthRatio
                val imageViewHeightRatio = epubImageViewInfo.epubImageHeightRatio
                var imageViewWidth = maxWidth - BFLayoutUtils.dpToPx(context, padding.startEndPadding).toInt() * 2
                var imageViewHeight = imageViewHeightRatio * imageViewWidth
                // Too tall for one page: the height is capped at the page height and the width
                // follows from the width ratio.
                if (imageViewHeight > displayHeight.toInt()) {
                    imageViewWidth = displayHeight * imageViewWidthRatio
                    imageViewHeight = displayHeight.toFloat()
                }
                val params = LinearLayout.LayoutParams(imageViewWidth.toInt(), imageViewHeight.toInt())
                params.setMargins(BFLayoutUtils.dpToPx(context, padding.startEndPadding).toInt(), 0, BFLayoutUtils.dpToPx(context, padding.startEndPadding).toInt(), 0)
                params.gravity = Gravity.CENTER_HORIZONTAL
                epubImageViewInfo.epubImageView?.layoutParams = params
                epubImageViewInfo.epubImageViewWidth = imageViewWidth
                epubImageViewInfo.epubImageViewHeight = imageViewHeight
                totalHeight += epubImageViewInfo.epubImageViewHeight.toInt()
            }
        }
        else {
            epubContentsViewInfo.epubTextViewInfo?.let { epubTextViewInfo ->
                epubTextViewInfo.epubTextView?.let { epubTextView ->
                    val epubContent = epubTextView.text
                    // Blank text is dropped when it would open a page or when the page is exactly
                    // full, so no page starts with whitespace.
                    if (epubContent.trim().isEmpty() && (totalHeight == 0 || remainHeight.toFloat() == 0f)) {
                        canSkip = true
                    }
                    else {
                        // Measuring builds the view's layout, which the split below reads with
                        // getLineEnd; the height added is the one already stored in the info.
                        epubTextView.measure(widthMeasureSpec, heightMeasureSpec)
                        totalHeight += epubTextViewInfo.epubTextViewHeight.toInt()
                    }
                }
            }
        }

        if (canSkip) continue

        // Items flagged as page starts skip the overflow check and restart the count at their own
        // height.
        if (!epubContentsViewInfo.isFirstContentsOfPage) {
            if (totalHeight > displayHeight) {
                val handled = epubContentsViewInfo.epubTextViewInfo?.let { epubTextViewInfo ->
                    epubTextViewInfo.epubTextView?.let { contentsTextView ->
                        if (remainHeight >= oneLineAddHeight + baseHeight && contentsTextView.text.isNotEmpty()) {
                            // Keep the lines that fit on the current page and carry the rest over to the following pages
                            val lineCount = (remainHeight.toInt() - baseHeight) / oneLineAddHeight
                            // With remainHeight 200 and the metrics above, lineCount is (200 - 20)
                            // / 40 = 4, so the first part ends after the fourth laid-out line; the
                            // guard above keeps lineCount at least 1.
                            val lineEnd = contentsTextView.layout.getLineEnd(lineCount - 1)
                            val firstText = contentsTextView.text.substring(0 until lineEnd)
                            val firstTextView = initHtmlTextView(context, maxWidth)
                            firstTextView.text = firstText
                            setHtmlTextViewSetting(context, firstTextView)
                            firstTextView.measure(widthMeasureSpec, heightMeasureSpec)
                            val firstTextViewInfo = EpubTextViewInfo(firstTextView, firstTextView.measuredWidth.toFloat(), firstTextView.measuredHeight + imageTextGapHeight)
                            epubHorizontalContentsViewList.add(EpubViewInfo(prevIndex, firstTextViewInfo, epubContentsViewInfo.epubImageViewInfo, false))
                            return2Line = true
                            val contentsText = contentsTextView.text
                            var remainText = contentsText.subSequence(lineEnd, contentsText.length).toString()
                            // Each pass starts a new page: text taller than a page loses a
                            // page-sized piece, appended as its own item, and the loop goes on
                            // with the rest; once the rest fits, it replaces the original view's
                            // text and sizes.
                            while (true) {
                                totalHeight = 0
                                val nextTextView = initHtmlTextView(context, maxWidth)
                                nextTextView.text = remainText
                                setHtmlTextViewSetting(context, nextTextView)
                                nextTextView.measure(widthMeasureSpec, heightMeasureSpec)
                                var nextTextHeight = nextTextView.measuredHeight
                                // When the loop ends, totalHeight is the last measured text height
                                // plus the gap, so later items stack below the remainder.
                                totalHeight += nextTextHeight + imageTextGapHeight.toInt()
                                if (nextTextHeight > displayHeight) {
                                    val pageLineCount = (displayHeight.toInt() - baseHeight) / oneLineAddHeight
                                    val pageLineEnd = nextTextView.layout.getLineEnd(pageLineCount - 1)
                                    nextTextView.text = nextTextView.text.substring(0 until pageLineEnd)
                                    nextTextView.measure(widthMeasureSpec, heightMeasureSpec)
                                    val nextTextViewInfo = EpubTextViewInfo(nextTextView, nextTextView.measuredWidth.toFloat(), nextTextView.measuredHeight + imageTextGapHeight)
                                    // A piece's index is one past the original item, capped at the
                                    // last list index.
                                    val nextIndex = if (prevIndex == epubContentsViewList.size - 1) prevIndex else prevIndex + 1
                                    epubHorizontalContentsViewList.add(EpubViewInfo(nextIndex, nextTextViewInfo, epubContentsViewInfo.epubImageViewInfo, false))
                                    remainText = remainText.substring(pageLineEnd)
                                    val remainTextView = initHtmlTextView(context, maxWidth)
                                    remainTextView.text = remainText
                                    setHtmlTextViewSetting(context, remainTextView)
                                    remainTextView.measure(widthMeasureSpec, heightMeasureSpec)
                                    nextTextHeight = remainTextView.measuredHeight
                                    totalHeight = nextTextHeight + imageTextGapHeight.toInt()
                                }
                                if (nextTextHeight <= displayHeight) {
                                    contentsTextView.text = remainText
                                    contentsTextView.measure(widthMeasureSpec, heightMeasureSpec)
                                    epubTextViewInfo.epubTextViewWidth = contentsTextView.measuredWidth.toFloat()
                                    // The stored height leaves out the gap that the split pieces
                                    // include.
                                    epubTextViewInfo.epubTextViewHeight = contentsTextView.measuredHeight.toFloat()
                                    break
                                }
                            }
                        }
                        else {
                            // Not even one line fits: the whole item moves to a new page and the
                            // count restarts at its height, or it is dropped if blank.
                            totalHeight = 0
                            if (contentsTextView.text.trim().isEmpty()) {
                                canSkip = true
                            }
                            else {
                                contentsTextView.measure(widthMeasureSpec, heightMeasureSpec)
                                totalHeight += epubTextViewInfo.epubTextViewHeight.toInt()
                            }
                        }
                        // Unit keeps handled non-null whenever a text view exists, so null below
                        // means an image item or a text info without a view.
                        Unit
                    }
                }
                if (handled == null) {
                    // An overflowing image, or a text info without a view, starts a new page
                    // holding only its own height.
                    totalHeight = 0
                    totalHeight += epubContentsViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
                }
            }
        }
        else {
            totalHeight = 0
            totalHeight += if (epubContentsViewInfo.epubTextViewInfo != null) {
                epubContentsViewInfo.epubTextViewInfo?.epubTextViewHeight?.toInt() ?: 0
            } else {
                epubContentsViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
            }
        }

        if (canSkip) continue
        // After a split the original item carries the remainder, so it moves one index on, except
        // at the last index.
        if (return2Line && prevIndex != epubContentsViewList.size - 1) {
            prevIndex++
        }
        // A fresh info is appended with the possibly updated index; it reuses the same text and
        // image infos, including any shortened text view.
        val newViewInfo = EpubViewInfo(prevIndex, epubContentsViewInfo.epubTextViewInfo, epubContentsViewInfo.epubImageViewInfo, epubContentsViewInfo.isFirstContentsOfPage)
        epubHorizontalContentsViewList.add(newViewInfo)
    }
    _epubHorizontalContentsViewListFlow.emit(epubHorizontalContentsViewList)
}
