package com.sybenex.android.buff.feature.series

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.SeekBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFInAppReview
import com.sybenex.android.buff.core.model.Contents
import com.sybenex.android.buff.core.model.CurationViewer
import com.sybenex.android.buff.core.model.PopupData
import com.sybenex.android.buff.core.model.Ticket
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityViewerBinding
import com.sybenex.android.buff.feature.common.BuyViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import dagger.hilt.android.AndroidEntryPoint
import java.util.TimerTask

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity(),
    BaseFragment.OnViewerFragmentListener,
    OnLoginAndLogoutObserver, BaseFragment.Callbacks { // 로그인/로그아웃 이벤트 옵저버

    /**
     * Nullable, so it has three states; null means no value has been set yet, which differs from
     * false.
     */
    var isPageChanged: Boolean? = null

    // 로그아웃시 다시 로그인 완료를 기다리는 변수
    internal var isLogoutWait: Boolean = false
    private var bundle: Bundle? = null
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityViewerBinding

    /**
     * Lazy, so BFInAppReview is built on the first review request, when the activity already
     * exists.
     */
    private val bfInAppReview by lazy { BFInAppReview(this) }

    /**
     * Activity-scoped view models outlive configuration changes such as rotation, so their state
     * is kept while the activity is recreated.
     */
    internal val viewerViewModel: ViewerViewModel by viewModels()
    internal val viewerContentsViewModel: ViewerContentsViewModel by viewModels()
    internal val buyViewModel: BuyViewModel by viewModels() // buy viewModel
    private val viewerBottomToolbarViewModel: ViewerBottomToolbarViewModel by viewModels() // toolbar viewModel
    internal val settingViewModel: ViewerSettingViewModel by viewModels() // settingBottomSheet viewModel
    private var viewPager: ViewPager? = null

    internal var lottieAnimationView: LottieAnimationView? = null
    private var requestManager: RequestManager? = null // Glide
    private var viewerSeekBar: SeekBar? = null
    internal var viewerScrollGuideRoundedLayout: ConstraintLayout? = null

    // 작품 번호
    internal var seriesIdx: Int = 0

    // 회차
    internal var currentEpisodeIdx: Int = 0 // 현재 회차
    private var nextEpisodeIdx: Int = 0 // 다음 회차
    private var prevEpisodeIdx: Int = 0 // 이전 회차
    private var episodeCount: Int = 0

    private var viewerBroadcastReceiver: BroadcastReceiver? = null // viewer 브로드캐스트 리시버
    private var seriesTitle = "" // 작품명
    private var currentEpisodeTitle: String? = null // 현재 회차명
    private var GADimension: String? = null
    private var percent: Int = 0
    internal var recyclerView: RecyclerView? = null
    private var isAutoScrolling: Boolean = false // 자동 스크롤 유무

    private var isCurrentScrollBottom = false
    private var beforeScrollState = 0
    private var isScrolling: Boolean = false
    private var beforeX = 0f
    private var beforeY = 0f

    private var mPopUpItem: PopupData? = null

    // 회차 데이터
    internal var response: Contents? = null
    private var next: Contents.Next? = null
    private var prev: Contents.Prev? = null
    private var needToShowFirstPage: Boolean = false
    private var isFirstLoad: Boolean = true // 최초 로드인지 일반적인 API호출인지

    private var fragmentManager: FragmentManager? = null
    /**
     * Names this activity where `this` would mean an inner object or lambda receiver.
     */
    private val self: ViewerActivity = this
    private var isHorizontal: Boolean = false
    private var isVertical: Boolean = false
    internal var verticalViewerFragment: ViewerVerticalFragment? = null // Viewer 세로
    private var horizontalViewerFragment: ViewerHorizontalFragment? = null // Viewer 가로

    private var isDeviceRotating: Boolean = false // 기기 회전여부

    private var isPin = false // 현재 작품 핀 등록 여부
    private var mRecommendItem: CurationViewer.Recommend? = null // 기다무 추천 작품 팝업

    internal var period: Long = 0

    private var mYouTubePlayer: YouTubePlayer? = null

    private var isBottomNextButton: Boolean = false

    internal var ticketInfo: Ticket? = null
    internal var useAutoScrollOn = false // 자동 스크롤 on 유무

    private var isShowSeriesPopup = false // 시리즈 팝업창을 보여줬는지 확인
    private var isShowedRecommendPopup = false // 기다무 추천작품을 보여줬는지 확인
    private var isShowViewerBottomPopup = false // 구매 알럿을 보여줬는지 확인
    private var isShowPinPopup = false // 핀등록 이후 팝업을 보여위했는지 확인

    // 자동스크롤
    private var isHorizontalRightDrag: Boolean = false
    private var isHorizontalLeftDrag: Boolean = false
    private var mInitialMotionX: Float = 0F
    private var mInitialMotionY: Float = 0F
    private var mLastMotionX: Float = 0F
    private var mLastMotionY: Float = 0F
    private var isScrollingTopOrBottom: Boolean = false
    private var autoScrollTimer: TimerTask? = null

    private var isOpenEpubViewer = false
    private var bgmPath: String? = null
    private var bgmIsPlaying: Boolean = false
    private var commentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * lateinit, so it must be assigned before its first launch or the access throws.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var nextAndPrevButtonType = -1
    private var isLastPage: Boolean = false
    private var isShownToolbar: Boolean = true // Toolbar Visible(true) or GONE(ToolBar)

    override fun requestInAppReview() {
        bfInAppReview.showGoogleRateDialog()
        Log.d("ViewerActivity", "requestInAppReview() Call")
    }

    override fun onLoggedOut() {
        Log.d("ViewerActivity", "onLoggedOut")

        // Unless a re-login is awaited, a logout closes the viewer.
        if (!isLogoutWait)
            finish()

        // The wait covers only this one logout; the next logout finishes the viewer unless
        // isLogoutWait is set to true again first.
        isLogoutWait = false
    }

    override fun onLogined() {
        Log.d("ViewerActivity", "onLogined")
        // Drops the episode data held from before the login, then asks for the same seriesIdx and
        // currentEpisodeIdx again.
        response = null
        showEpisode(seriesIdx, currentEpisodeIdx, 0, true)
    }
}
