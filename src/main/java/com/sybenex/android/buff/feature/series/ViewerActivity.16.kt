package com.sybenex.android.buff.feature.series

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFBuyUtils
import com.sybenex.android.buff.core.common.BFCommonData
import com.sybenex.android.buff.core.common.BFGAClickLog
import com.sybenex.android.buff.core.common.BFGADimensionLog
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFMapLog
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.enums.ErrorNextState
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.EpubViewerPreference
import com.sybenex.android.buff.core.preference.UserPreference
import com.sybenex.android.buff.core.preference.ViewerPreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.core.ui.viewer.setting.BFViewerSettings
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ViewerActivity : AppCompatActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver,
    BaseFragment.Callbacks {

    private lateinit var binding: ActivityViewerBinding

    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>
    private var bgmPath: String? = null
    var seriesIdx = 0
    var currentEpisodeIdx = 0
    private var nextEpisodeIdx = 0
    private var prevEpisodeIdx = 0
    private var currentEpisodeTitle: String? = null
    private lateinit var seriesTitle: String
    private var response: Contents? = null
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null
    var verticalViewerFragment: ViewerVerticalFragment? = null
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null
    private var isPin = false
    private var needToShowFirstPage = false
    private var isLastPage = false
    private var isBottomNextButton = false
    private var isShownToolbar = false
    private var GADimension: String? = null
    private var isOpenEpubViewer = false

    private fun setContents(response: Contents, isSecretPaymentTarget: Boolean) {
        Log.d("ViewerActivity", "setContents")
        viewerViewModel.setFirstLoad(false)
        GADimension = response.GADimension
        // Computed before this.response is replaced below, so it compares the previous episode
        // with the new one. It is false on the first load, when no previous response exists. A
        // missing new episode index counts as 0.
        val isChangedEpisode = this.response?.let {
            it.episode.episodeIdx != (response.episode?.episodeIdx ?: 0)
        } ?: false

        this.response = response
        viewerBottomToolbarViewModel.setEpisodeContents(this.response)

        // A missing view type is stored as 0, which then picks scroll system 1 above.
        BFCommonData.viewType = response.episode.viewType?.code ?: 0

        // Without a saved scroll system, derive it from the episode's view type
        if (ViewerPreference.getScrollSystem(this) == -1) {
            // Runs only while no scroll system is saved (-1). View type 0 saves scroll system 1,
            // and types 1 and 2 save 2. Any other type leaves it unsaved, so the check repeats on
            // the next load.
            when (BFCommonData.viewType) {
                0 -> ViewerPreference.setScrollSystem(
                    this,
                    1
                )
                1, 2 -> ViewerPreference.setScrollSystem(
                    this,
                    2
                )
                else -> {}
            }
        }
        BFViewerSettings.viewerType = response.episode.seriesType?.code ?: 0

        if (viewerViewModel.isYouTubeUrl()) {
            // The seek bar is hidden for YouTube content and shown for everything else.
            binding.viewerBottomToolbarSeekbarLayoutConstraintlayout.visibility = View.GONE
        } else {
            binding.viewerBottomToolbarSeekbarLayoutConstraintlayout.visibility = View.VISIBLE
        }
        Log.d("ViewerActivity", "setContents: isYouTubeUrl : ${viewerViewModel.isYouTubeUrl()}")

        seriesTitle = response.episode.seriesTitle ?: ""
        bgmPath = response.episode.bgmPath
        binding.viewerTopAppbarEpisodeTitleTextview.text = response.episode.episodeTitle
        viewerBottomToolbarViewModel.setCommentCount(
            BFUtils.getNumberComma(
                (response.episode.commentCount ?: 0)
            )
        )
        next = response.episode.next
        prev = response.episode.prev
        currentEpisodeIdx = response.episode.episodeIdx ?: 0
        currentEpisodeTitle = response.episode.episodeTitle
        viewerBottomToolbarViewModel.setCurrentEpisodeIdx(currentEpisodeIdx)

        // 0 means there is no next or previous episode. onBackPressed relies on this.
        nextEpisodeIdx = next?.episodeIdx ?: 0
        prevEpisodeIdx = prev?.episodeIdx ?: 0

        // isPin is updated only when a pin is present. Otherwise it keeps the value from the
        // previous episode.
        response.episode.pin?.also { pin ->
            isPin = pin.score == 1
        }

        // Sale status codes other than 1 and 2 leave the share button's visibility as it was.
        if (response.episode.seriesSaleStatus?.code == 1) {
            binding.viewerTopAppbarShareImagebutton.visibility = View.VISIBLE
        } else if (response.episode.seriesSaleStatus?.code == 2) {
            binding.viewerTopAppbarShareImagebutton.visibility = View.INVISIBLE
        }
        if (isSecretPaymentTarget) {
            checkSecretPopup(response)
        } else {
            checkEnterPopup(response)
        }

        // Formatted as "<seriesIdx>_<episodeIdx>", e.g. series 7 and episode 42 give "7_42".
        val viewerStateInfo = "${seriesIdx}_$currentEpisodeIdx"
        BFMapLog.sendMapLog(
            this,
            "작품 화차 조회",
            "콘텐츠",
            viewerStateInfo
        )

        // The home viewer log and the dimension log are sent once per view-model lifetime. Later
        // calls resend only the dimension, and only when the episode changed.
        if (!viewerViewModel.isShowViewer) {
            BFGALog.sendGAHomeViewerLog(
                this,
                response.episode.seriesType?.name,
                response.episode.episodeTitle,
                seriesIdx.toString(),
                response.episode.episodeTitle,
                currentEpisodeIdx.toString()
            )

            GADimension?.let { GADimension ->
                BFGADimensionLog.sendEpisodeViewer(this, GADimension)
            }

            viewerViewModel.isShowViewer = true
        } else {
            if (isChangedEpisode) {
                GADimension?.let { GADimension ->
                    BFGADimensionLog.sendEpisodeViewer(this, GADimension)
                }
            }
        }

        if (AccountPreference.hasValidLoginSession(this)) {
            AccountPreference.getLoginUserGuid(this)
        }

        showViewer(response)
        UserPreference.setFunnelContentsDetailView(this)
    }

    private fun openEpubViewer(response: Contents, isSecretPaymentTarget: Boolean) {
        val intent = Intent(
            this@ViewerActivity,
            EpubViewerActivity::class.java
        )
        intent.putExtra("seriesIdx", seriesIdx)
        intent.putExtra("episodeIdx", response.episode.episodeIdx)
        intent.putExtra("isSecretPopup", isSecretPaymentTarget)

        val bundle = Bundle()
        bundle.putParcelable("contentsPopup", response.popup)
        intent.putExtra("bundle", bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        // FLAG_ACTIVITY_FORWARD_RESULT passes the result target on to the EPUB viewer. Any result
        // it sets reaches this activity's caller even though this activity finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)

        startActivity(intent, bundle)
        // Set before finish() so teardown can tell this close came from handing over to the EPUB
        // viewer.
        isOpenEpubViewer = true
        finish()
    }

    fun showAndHideToolbar() {
        if (isShownToolbar) {
            hideToolbar()
        } else {
            showToolbar()
        }
    }

    fun setUpdate(response: Contents) {
        Log.d("ViewerActivity", "setUpdate response = ${response}")
        hideLoading()

        val commentCount = response.episode.commentCount ?: 0
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            viewerBottomToolbarViewModel.setCurrentEpisodeUpdated(commentCount)
        }
        Log.d("ViewerActivity", "setUpdate commentCount = ${commentCount}")
        viewerBottomToolbarViewModel.setCommentCount(BFUtils.getNumberComma(commentCount))
    }

    fun reloadContents() {
        Log.d("ViewerActivity", "reloadContents")
        hideLoading()
        verticalViewerFragment?.reloadAdapterData()
        horizontalViewerFragment?.reloadAdapterData()
    }

    override fun onBackPressed() {
        Log.d("ViewerActivity", "onBackPressed / isLastPage = $isLastPage")
        // The first-page flag mirrors whether the reader left on the last page.
        isLastPage.also { needToShowFirstPage = it }
        // On the last page the caller gets the next episode. If there is none (0), it falls back
        // to the current one and isLastPage is reported false. For example, current 12 with no
        // next episode returns 12 and false.
        val episodeIdx = if (isLastPage) next?.episodeIdx ?: 0 else currentEpisodeIdx
        intent.putExtra(
            "episodeIdx",
            if (episodeIdx == 0) currentEpisodeIdx else episodeIdx
        )
        intent.putExtra(
            "isLastPage",
            if (episodeIdx == 0) false else isLastPage
        )
        // 200 is this screen's own result code. It is not a standard Activity result constant.
        setResult(200, intent)
        finish()
    }

    fun errorDialog(message: String, isBuyDialogFragment: Boolean = false) {
        BFAlertDialogUtils.show(
            this@ViewerActivity,
            null,
            message,
            "확인",
            object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onPositiveEvent() {
                    // Only a buy dialog closes the viewer on confirm. Other errors just dismiss.
                    if (isBuyDialogFragment) {
                        finish()
                    }
                }

                override fun onNegativeEvent() {}
                override fun onRefreshEvent() {}
                override fun onClickLink(page: String?) {}
            })
    }

    private fun handleBuyError(
        error: com.sybenex.android.buff.core.model.Error?,
        state: BFBuyUtils.ErrorNextState,
        episodeIdx: Int
    ) {
        Log.d("ViewerActivity", "handleBuyError")
        // OPEN_EPISODE reopens the given episode in this series. CLOSE_ACTIVITY finishes, and
        // every other state is ignored.
        when (state) {
            BFBuyUtils.ErrorNextState.OPEN_EPISODE -> showEpisode(seriesIdx, episodeIdx, 0, false)

            BFBuyUtils.ErrorNextState.CLOSE_ACTIVITY -> finish()
            else -> {
            }
        }
    }

    private fun onBuyError(state: ErrorNextState, episodeIdx: Int) {
        Log.d("ViewerActivity", "onBuyError")
        // Same handling as handleBuyError, for the model's ErrorNextState enum.
        when (state) {
            ErrorNextState.OPEN_EPISODE -> showEpisode(seriesIdx, episodeIdx, 0, false)

            ErrorNextState.CLOSE_ACTIVITY -> finish()
            else -> {
            }
        }
    }

    fun onBottomNextButton() {
        Log.d("ViewerActivity", "onBottomNextButton")
        // Set before the call so the prev/next handling can tell this came from the bottom button.
        isBottomNextButton = true
        onClickPrevNextButton(false)

        val viewerStateInfo = "${seriesIdx}_$currentEpisodeIdx"
        BFMapLog.sendMapLog(
            this,
            "다음화감상",
            "뷰어",
            viewerStateInfo
        )
        BFGAClickLog.sendGAClickViewerLog(
            this,
            "다음감상하기"
        )
    }

    override fun setHorizontalViewerLeftRightBtnVisible(visible: Boolean) {
        binding.viewerHorizontalViewerLeftPageScrollButtonView.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.viewerHorizontalViewerRightPageScrollButtonView.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys turn pages only when enabled and the viewer pages horizontally
        val isOn = if (BFViewerSettings.isNovelViewer()) {
            EpubViewerPreference.getVolumePageStatus(this) == "true" && EpubViewerPreference.getOrientationMode(
                this
            ) == 2
        } else {
            ViewerPreference.getVolumePageStatus(this) == "true" &&
                    ViewerPreference.getScrollSystem(this) == 2 &&
                    BFViewerSettings.viewerType != BFViewerSettings.ViewerType.WEBTOON.ordinal
        }
        if (isOn) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                onPrevPage()
                // Returning true consumes the key, so the volume does not change while it turns a
                // page.
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                onNextPage()
                return true
            }
        }

        // Back is routed to onBackPressed so the episode result is always set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }

        return false
    }

    fun goCommentActivity() {
        val intent = Intent(this@ViewerActivity, CommentActivity::class.java)
        intent.putExtra("useType", 1)
        intent.putExtra("boardIdx", currentEpisodeIdx)
        intent.putExtra("seriesIdx", seriesIdx)
        intent.putExtra("episodeIdx", currentEpisodeIdx)
        commentActivityResultLauncher.launch(intent)
    }
}
