package com.sybenex.android.buff.feature.series

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    private var isBottomNextButton = false

    //이어보기
    private fun setLiveDataEpubRecyclerViewBottom() {
        // Collection stops whenever the activity drops below RESUMED and restarts on resume, so
        // gestures are not forwarded to a paused WebView.
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isRecyclerViewBottom().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // A null result (event already handled) and false are both ignored.
                    if(it.getContentIfNotHandled() == true) {
                        //연재화면으로 전환
                        onClickSoosulEvent(EPUB_VIEWER_ON_CLICK_T_KAKAO_SERIES_BUTTON_AREA)
                    }
                }
        }
    }

    private fun setLiveDataEpubViewPagerLastPage() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isLastViewPagerPage().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        // This skips the last-page action until the page has loaded, and skips it
                        // while the next-episode dialog is already up, so the dialog never stacks.
                        if (lifecycleObserver.isPageLoaded && !lifecycleObserver.isPagingToNextEpisodeDialogShowing) {
                            lifecycleObserver.onEpubViewPagerLastPage()
                        }
                    }
                }
        }
    }

    //touchEvent Action Down
    private fun setLiveDataTouchEventActionDown() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionDown().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        // The current time in milliseconds goes to the script as the touch
                        // timestamp.
                        binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.onTouchStart(${System.currentTimeMillis()})", null)
                    }
                }
        }
    }

    //touchEvent Action Move
    private fun setLiveDataTouchEventActionMove() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionMove().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.onTouchMove(${System.currentTimeMillis()})", null)
                    }
                }
        }
    }

    //touchEvent Action Up
    private fun setLiveDataTouchEventActionUp() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isTouchEventActionUp().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.onTouchEnd(${System.currentTimeMillis()})", null)
                        // Lifting a finger also hides a visible toolbar.
                        if (mainViewModel.getIsToolBarVisible()) {
                            mainViewModel.setVisibilityToolBar(false)
                        }
                    }
                }
        }
    }

    //gesture single tap
    private fun setLiveDataSingleTapConfirmed() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isSingleTapConfirmed().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        // 툴바가 가리는 영역은 고려하지 않음.
                        val spineHrefId = viewerDo?.spineHrefId ?: ""
                        binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.onTapSpecifiedNode(\"$spineHrefId\")") {
                            val tappedNodeId = try {
                                // The script result comes back with escaped quotes, which are
                                // unescaped before parsing, and only element 0 is kept. Any parse
                                // or index failure falls back to NODE_ID_NULL, so later checks
                                // never see a half-parsed id.
                                JSONArray(it.replace("\\\"", "\""))[0].toString()
                            } catch (e: JSONException) {
                                NODE_ID_NULL
                            } catch (e: StringIndexOutOfBoundsException) {
                                NODE_ID_NULL
                            }
                            // An empty id and NODE_ID_NULL both mean "absent". The viewer counts
                            // as freshly opened when a node is waiting to load but no current note
                            // exists yet.
                            val isNodeIdToBeLoaded = (viewerDo?.toBeLoadedNodeId?.isNotEmpty() ?: false) && viewerDo?.toBeLoadedNodeId != NODE_ID_NULL
                            val hasCurrentEpubNote = (viewerDo?.currentEpubNote?.isNotEmpty() ?: false) && viewerDo?.currentEpubNote != NODE_ID_NULL
                            val isJustOpenedFromSeriesList = isNodeIdToBeLoaded && !hasCurrentEpubNote
                            // This is a var because later branches set it to true. That makes the
                            // delayed block below dismiss the menu instead of toggling a memo.
                            // Footnote and endnote nodes count as empty while the user hides those
                            // notes.
                            var isTappedEmpty = tappedNodeId == NODE_ID_NULL || (viewerDo?.userSettingInfo?.hideFootAndEndNotes?: false && (tappedNodeId.contains("#footnote-") || tappedNodeId.contains("endnote-")))
                            val isBlankPaginatedSpecialPage = binding.epubWebView.url?.contains(BLANK_PAGINATED_SPECIAL_PAGE) == true

                            if (!isJustOpenedFromSeriesList &&
                                !isTappedEmpty &&
                                !lifecycleObserver.isLastTappedElementText &&
                                !binding.epubWebView.isShowingImageViewer &&
                                !isBlankPaginatedSpecialPage
                            ) {
                                if (mainViewModel.getIsToolBarVisible()) {
                                    mainViewModel.setVisibilityToolBar(false)
                                    // This flag is set synchronously, before the delayed block
                                    // below runs, so hiding the toolbar also closes the menu
                                    // dialog.
                                    isTappedEmpty = true
                                } else {
                                    // Settings open only if neither TTS nor Esa is playing. A null
                                    // playing state counts as not playing.
                                    launch {
                                        delay(100)
                                        val isTTSPlaying = epubViewerViewModel.getIsTTSPlaying().first()
                                        val isEsaPlaying = esaViewModel.getIsEsaPlaying().first()
                                        val shouldStopTTS = isTTSPlaying ?: false || isEsaPlaying ?: false
                                        if (shouldStopTTS) {
                                            isTappedEmpty = true
                                        } else {
                                            navMainGraph(navToSetting())
                                        }
                                    }
                                }
                            }

                            launch {
                                delay(100)
                                // Only the first matching branch runs. An open image viewer closes
                                // before the notes viewer, and memo toggling happens only when
                                // nothing else applies.
                                when {
                                    binding.epubWebView.isShowingImageViewer -> binding.epubWebView.hideImageViewer()
                                    binding.epubWebView.isShowingFootAndEndNotesViewer -> binding.epubWebView.hideFootAndEndNotesViewer()
                                    // The flag stays set only if this tap hit a real node, so the
                                    // next tap on empty space clears it.
                                    lifecycleObserver.isLastTappedElementText -> lifecycleObserver.setIsLastTappedElementText(tappedNodeId != NODE_ID_NULL)
                                    isTappedEmpty -> if(dialogs?.isDialogShowing(DLG_MENU) == true) dialogs?.dismiss(DLG_MENU)
                                    else -> {
                                        // This runs in the activity scope with a further 50 ms
                                        // delay after the 100 ms above, so the memo script fires
                                        // about 150 ms after the tap.
                                        lifecycleScope.launch {
                                            delay(50)
                                            binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.showOrHideMemo(\"$tappedNodeId\")", null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    //gesture double tap
    private fun setLiveDataDoubleTap() {
        lifecycleScope.launchWhenResumed {
            epubViewerViewModel.isDoubleTap().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    if(it.getContentIfNotHandled() == true) {
                        binding.epubWebView.evaluateJavascript("javascript:FlueFlue.gestures.doubleTap()", null)
                    }
                }
        }
    }

    //다음화 이동 이벤트 수집
    private fun setFlowPagingToNextEpisode() {
        // The event is consumed as soon as it arrives, even while paused. Acting on it is deferred
        // until RESUMED, with the same loaded and not-already-showing guard.
        lifecycleScope.launch {
            epubViewerViewModel.isPagingToNextEpisode()
                .collect {
                    when (it.getContentIfNotHandled()) {
                        true -> {
                            lifecycleScope.launchWhenResumed {
                                if (lifecycleObserver.isPageLoaded && !lifecycleObserver.isPagingToNextEpisodeDialogShowing) {
                                    lifecycleObserver.onPagingToNextEpisode()
                                }
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    //ViewModel 의 isBottomNextButton 을 collect 해서 변수 isBottomNextButton 에 담아줌
    private fun setLiveDataBottomNextButton() {
        lifecycleScope.launch {
            epubViewerViewModel.isBottomNextButton()
                .collect {
                    // A handled event yields null and leaves the previous value in place.
                    it.getContentIfNotHandled()?.let { value ->
                        isBottomNextButton = value
                    }
                }
        }
    }
}
