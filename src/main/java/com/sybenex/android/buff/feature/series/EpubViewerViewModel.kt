package com.sybenex.android.buff.feature.series

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.EpubPageInfo
import com.sybenex.android.buff.core.model.EpubViewInfo
import com.sybenex.android.buff.core.model.enums.BFViewerPagePosition
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlinx.coroutines.launch
import java.util.ArrayList

    /**
     * This splits the elements into page containers by accumulated height. In tablet landscape,
     * each container has left and right halves. When done, it emits the list of EpubPageInfo, each
     * with its container, position, and start and end element indexes.
     */
    private fun createEpubPageList(context: Context, epubViewInfoList: List<EpubViewInfo>) {
        // viewModelScope runs on the main dispatcher, which inflating and measuring views
        // requires.
        viewModelScope.launch {
        val epubHtmlPageList: ArrayList<EpubPageInfo> = arrayListOf()
        var epubViewTotalHeight = 0
        var epubPagePosition: Int = 0
        var epubPageStartElementIndex: Int = 0
        var epubPageEndElementIndex: Int = 0
        var epubMainPage: LinearLayout? = null
        var epubLeftPage: LinearLayout? = null
        var epubRightPage: LinearLayout? = null
        var isLeftPage = true
        var isYoutubePage = false
        // The empty page and the YouTube page are inflated once per call. Each is placed at most
        // once, when the last element is handled.
        val emptyPage = ConstraintLayout.inflate(
            context, R.layout.layout_viewer_empty_page, null
        ) as ConstraintLayout

        val youtubePage = ConstraintLayout.inflate(
            context, R.layout.layout_viewer_horizontal_tablet_youtube_player, null
        ) as ConstraintLayout

        val youtubePlayerView =
            youtubePage.findViewById<YouTubePlayerView>(R.id.viewer_horizontal_tablet_youtube_player_view)

        youtubePlayerView.addYouTubePlayerListener(EpubPageYouTubePlayerListener(this@EpubViewerViewModel))

        epubViewInfoList.forEachIndexed { epubCount, epubViewInfo: EpubViewInfo ->
            Log.d("EpubViewerViewModel", "createEpubPageList: epubCount = $epubCount / epubViewInfo = ${epubViewInfo.epubTextViewInfo?.epubTextView?.text}")
            // This is null only before the first element. Each page close inflates its
            // replacement, except when the last element closes a page.
            if (epubMainPage == null) {
                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout

            }

            epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
            epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)
            initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

            // 새 페이지에서 시작해야 하는 콘텐츠인 경우
            if (epubViewInfo.isFirstContentsOfPage && epubCount != 0) {
                // A forced page break starts the height count from zero.
                epubViewTotalHeight = 0
                // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우 오른쪽 페이지로 넘긴다.
                if (BFUtils.isTablet(context) && isLandScape() && isLeftPage) {
                    // In tablet landscape, a break on the left half moves to the right half of the
                    // same container. No page is added, and the page position stays the same.
                    isLeftPage = !isLeftPage
                }
                else {
                    // A forced break closes the current container. The page ends at the element
                    // before the one that must start a new page.
                    epubPageEndElementIndex = epubViewInfoList[epubCount - 1].epubElementIndex
                    epubMainPage?.run {
                        Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                        epubHtmlPageList.add(
                            EpubPageInfo(
                                this,
                                epubPagePosition,
                                epubPageStartElementIndex,
                                epubPageEndElementIndex
                            )
                        )
                    }
                    epubMainPage = null
                    epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                    epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                    epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)
                    initLeftRightEpubPage(context, epubLeftPage, epubRightPage)
                    // The position rises once per closed container, so both halves of a landscape
                    // tablet page share one position.
                    epubPagePosition++
                    epubPageStartElementIndex = epubViewInfo.epubElementIndex
                    // A new container always starts on its left half.
                    if(!isLeftPage) {
                        isLeftPage = !isLeftPage
                    }
                }
            }

            // 뷰의 크기를 계산하기 위해 measure해야한다.
            var widthSpec = context.resources.displayMetrics.widthPixels // 가로모드 태블릿에서는 가로크기를 반으로 줄여야함.

            // A landscape tablet shows two halves, so each view gets half the width, for example
            // 2560 px gives 1280 px.
            if (BFUtils.isTablet(context) && isLandScape()) {
                widthSpec = (context.resources.displayMetrics.widthPixels * 0.5).toInt()
            }
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.AT_MOST)
            // The height is UNSPECIFIED so a view can report its full height, which the page
            // breaking then handles.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            val view = if (epubViewInfo.epubTextViewInfo == null) {
                epubViewInfo.epubImageViewInfo?.epubImageView
            } else {
                epubViewInfo.epubTextViewInfo?.epubTextView
            }

            view?.run {
                measure(widthMeasureSpec, heightMeasureSpec)
                // The running total sums the stored height values, and uses 0 when a value is
                // null.
                epubViewTotalHeight += if (epubViewInfo.epubTextViewInfo == null) {
                    epubViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
                } else {
                    epubViewInfo.epubTextViewInfo?.epubTextViewHeight?.toInt() ?: 0
                }

                /**
                 * 실제로사용될 view에는 맨위 탑바에대한 padding (2 * epubTextSetting.topBottomPadding dp)가 설정되어있다.
                 */
                val topBottomPadding =
                    BFLayoutUtils.dpToPx(context, 2 * epubTextSetting.topBottomPadding)

                // A view can have only one parent. Detaching it first keeps addView from throwing
                // when the view was placed in an earlier run.
                if (this.parent != null) {
                    (this.parent as ViewGroup).removeView(this)
                }

                // The current view's height is already in the total, so an overflow means this
                // view goes on a new page or half. The total is reset here, and the view's height
                // is added back below as the first item there.
                if (epubViewTotalHeight > (context.resources.displayMetrics.heightPixels - topBottomPadding).toFloat()) {
                    epubViewTotalHeight = 0

                    // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우 오른쪽 페이지로 넘긴다.
                    if (BFUtils.isTablet(context) && isLandScape() && isLeftPage) {
                        isLeftPage = !isLeftPage
                    }
                    else {
                        Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                        // The current view moves to the next page or half, so the page being
                        // closed ends at the previous element's index.
                        epubPageEndElementIndex = epubViewInfoList[epubCount - 1].epubElementIndex
                        epubMainPage?.run {
                            epubHtmlPageList.add(
                                EpubPageInfo(
                                    this,
                                    epubPagePosition,
                                    epubPageStartElementIndex,
                                    epubPageEndElementIndex
                                )
                            )
                        }
                        epubMainPage = null
                        epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                        epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                        epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)

                        // 가로모드 태블릿에서는 left, right 배치로 분리해야함.

                        initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                        epubPagePosition++
                        epubPageStartElementIndex = epubViewInfo.epubElementIndex
                        if(!isLeftPage) {
                            isLeftPage = !isLeftPage
                        }
                    }
                    // This starts the new page or half with the current view's height, matching
                    // the addition made before the overflow check.
                    epubViewTotalHeight += if (epubViewInfo.epubTextViewInfo == null) {
                        epubViewInfo.epubImageViewInfo?.epubImageViewHeight?.toInt() ?: 0
                    } else {
                        epubViewInfo.epubTextViewInfo?.epubTextViewHeight?.toInt() ?: 0
                    }

                    // 가로모드 태블릿 환경에서 왼쪽의 페이지인 경우
                    if (isLeftPage) {
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        epubLeftPage?.addView(this)

                        // The last element is on the left half, so the right half is filled with
                        // the YouTube player if a URL exists, or else with the empty page.
                        if (BFUtils.isTablet(context) && isLandScape() && epubCount == epubViewInfoList.size - 1) {
                            val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                            if (hasYoutubeUrl()) {
                                setYouTubePage(context, epubRightPage, rightEmptyContainer, youtubePage)
                            }
                            else {
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                            }
                        }
                    }
                    else {
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        epubRightPage?.addView(this)
                        // The last element landed on the right half, so the full page is closed
                        // here. Setting the container to null keeps the add after the loop from
                        // adding this page a second time.
                        if (BFUtils.isTablet(context) && isLandScape() && epubCount == epubViewInfoList.size - 1) {
                            Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                            epubPageEndElementIndex = epubViewInfoList[epubCount -1].epubElementIndex
                            epubMainPage?.run {
                                epubHtmlPageList.add(
                                    EpubPageInfo(
                                        this,
                                        epubPagePosition,
                                        epubPageStartElementIndex,
                                        epubPageEndElementIndex
                                    )
                                )
                            }
                            epubMainPage = null

                            // With a YouTube URL, an extra page is added after the content, with
                            // the player on the left and the empty page on the right. It stays
                            // open and is added after the loop.
                            if (hasYoutubeUrl()) {
                                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                                epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                                epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)


                                // 가로모드 태블릿에서는 left, right 배치로 분리해야함.
                                initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                                epubPagePosition++
                                epubPageStartElementIndex = BFViewerPagePosition.YOUTUBE_PAGE.position
                                if(!isLeftPage) {
                                    isLeftPage = !isLeftPage
                                }

                                val leftEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_left_empty_container)
                                val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                                setYouTubePage(context, epubLeftPage, leftEmptyContainer, youtubePage)
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                                isYoutubePage = true
                            }
                        }
                    }
                }
                else {
                    if (isLeftPage) {
                        Log.d("EpubViewerViewModel", "createEpubPageList: isLeftPage")
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }
                        epubLeftPage?.addView(this)

                        if (BFUtils.isTablet(context) && isLandScape() && epubCount == epubViewInfoList.size - 1) {
                            val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                            if (hasYoutubeUrl()) {
                                setYouTubePage(context, epubRightPage, rightEmptyContainer, youtubePage)
                            }
                            else {
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                            }
                        }
                    }
                    else {
                        Log.d("EpubViewerViewModel", "createEpubPageList: isRightPage")
                        if (this.parent != null) {
                            (this.parent as ViewGroup).removeView(this)
                        }

                        epubRightPage?.addView(this)
                        if (BFUtils.isTablet(context) && isLandScape() && epubCount == epubViewInfoList.size - 1) {
                            Log.d("EpubViewerViewModel", "createEpubPageList: pageCount = $epubPagePosition")
                            epubPageEndElementIndex = epubViewInfoList[epubCount -1].epubElementIndex
                            epubMainPage?.run {
                                epubHtmlPageList.add(
                                    EpubPageInfo(
                                        this,
                                        epubPagePosition,
                                        epubPageStartElementIndex,
                                        epubPageEndElementIndex
                                    )
                                )
                            }
                            epubMainPage = null

                            if (hasYoutubeUrl()) {
                                epubMainPage = LinearLayout.inflate(context, R.layout.layout_epub_container, null) as LinearLayout
                                epubLeftPage = epubMainPage?.findViewById(R.id.epub_left_container)
                                epubRightPage = epubMainPage?.findViewById(R.id.epub_right_container)


                                // 가로모드 태블릿에서는 left, right 배치로 분리해야함.
                                initLeftRightEpubPage(context, epubLeftPage, epubRightPage)

                                epubPagePosition++
                                epubPageStartElementIndex = BFViewerPagePosition.YOUTUBE_PAGE.position
                                if(!isLeftPage) {
                                    isLeftPage = !isLeftPage
                                }

                                val leftEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_left_empty_container)
                                val rightEmptyContainer: FrameLayout? = epubMainPage?.findViewById(R.id.epub_right_empty_container)
                                setYouTubePage(context, epubLeftPage, leftEmptyContainer, youtubePage)
                                setEmptyPage(context, epubRightPage, rightEmptyContainer, emptyPage)
                                isYoutubePage = true
                            }
                        }
                    }
                }
            }
        }

        // A trailing YouTube page also ends at the YOUTUBE_PAGE marker. Otherwise the open page
        // ends at the last element.
        epubPageEndElementIndex = if(!isYoutubePage) {
            epubViewInfoList.last().epubElementIndex
        }
        else {
            BFViewerPagePosition.YOUTUBE_PAGE.position
        }


        // This is null only when the last element closed a tablet landscape page and no YouTube
        // page followed.
        epubMainPage?.run {
            epubHtmlPageList.add(
                EpubPageInfo(
                    this,
                    epubPagePosition,
                    epubPageStartElementIndex,
                    epubPageEndElementIndex
                )
            )
        }

        // The list is emitted once, after every element has been placed.
        _epubHtmlPageListFlow.emit(epubHtmlPageList)
        }
    }
