package com.sybenex.android.buff.feature.series

import android.content.BroadcastReceiver
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.sybenex.android.buff.base.BaseFragment
import com.sybenex.android.buff.core.common.BFInAppReview
import com.sybenex.android.buff.core.model.SecretPopup
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityEpubViewerBinding
import com.sybenex.android.buff.feature.common.BuyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EpubViewerActivity : Hilt_EpubViewerActivity(), OnLoginAndLogoutObserver, BaseFragment.Callbacks {

    lateinit var epubViewerBinding: ActivityEpubViewerBinding
    /**
     * These view models are created lazily on first access and scoped to this activity, so they
     * outlive configuration changes.
     */
    private val epubViewerViewModel by viewModels<EpubViewerViewModel>()
    private val viewerContentsViewModel by viewModels<ViewerContentsViewModel>()
    private val viewerBottomToolbarViewModel by viewModels<ViewerBottomToolbarViewModel>()
    private val settingViewModel by viewModels<ViewerSettingViewModel>()
    private val buyViewModel by viewModels<BuyViewModel>()
    /**
     * Created on first use instead of during construction, so `this` is not passed out before the
     * activity is set up.
     */
    private val bfInAppReview: BFInAppReview by lazy { BFInAppReview(this) }

    private var viewerBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Activity result launchers have to be registered before the activity reaches STARTED, so
     * these lateinit fields must be assigned early in creation. Reading one before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var commentActivityResultLauncher: ActivityResultLauncher<Intent>

    internal var isLogoutWait: Boolean = false
    private var isOpenImageViewer: Boolean = false
    private var isHorizontalDrag: Boolean = false
    private var isShowPinPopup = false

    private var isPin = false
    internal var isShowViewerBottomPopup = false
    internal var isShowedRecommendPopup = false


    private var mInitialMotionX = 0f  // 최초 위치
    private var mLastMotionX = 0f // 마지막 위치

    private var secretPopup: SecretPopup? = null
    lateinit var epubViewerFragment: Fragment
    lateinit var epubViewerActionLottieAnimationView: LottieAnimationView
    lateinit var epubViewerScrollGuideRoundedLayout: ConstraintLayout

    private var isBottomNextButton = false
}
