/*
 * Holds the user on a service check screen that shows a time window and message, and closes with
 * RESULT_OK once the app info result carries no service check. onResume and the back button both
 * call getInfoApp on ServiceCheckViewModel. setObservers collects getAppInfo() while the activity
 * is started. Each result either fills the text views, finishes the activity or shows an error
 * dialog. enableSchemeBlock in onCreate is paired with disableSchemeBlock in onDestroy.
 */
package com.sybenex.android.buff.feature.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFDateUtils
import com.sybenex.android.buff.core.common.BFLayoutUtils
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.ServiceCheck
import com.sybenex.android.buff.core.network.BFError
import com.sybenex.android.buff.databinding.ActivityServiceCheckBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServiceCheckActivity : Hilt_ServiceCheckActivity() {
    private val TAG = "ServiceCheckActivity"
    private lateinit var binding: ActivityServiceCheckBinding
    private val serviceCheckViewModel: ServiceCheckViewModel by viewModels()

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BFUtils.setScreenOrientation(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_check)
        // The callback is registered with this activity as its lifecycle owner, and because it is
        // enabled from construction it takes over back presses instead of letting them close the
        // screen.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Paired with disableSchemeBlock in onDestroy, so the block lasts for the whole life of
        // this activity.
        enableSchemeBlock()

        setInitUi()
        setObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the check repeats each time the user comes
        // back, and its outcome arrives through the flow collected in setObservers.
        serviceCheckViewModel.getInfoApp()
    }

    private fun setInitUi() {
        // On tablets the dividers get a fixed 320dp by 1dp size, while phones keep their size and
        // get margins instead.
        if (BFUtils.isTablet(this)) {
            binding.serviceCheckDivider1View.layoutParams.width = BFLayoutUtils.dpToPx(this, 320f).toInt()
            binding.serviceCheckDivider1View.layoutParams.height = BFLayoutUtils.dpToPx(this, 1f).toInt()
            binding.serviceCheckDivider2View.layoutParams.width = BFLayoutUtils.dpToPx(this, 320f).toInt()
            binding.serviceCheckDivider2View.layoutParams.height = BFLayoutUtils.dpToPx(this, 1f).toInt()
        }else{
            val layoutParams1 = binding.serviceCheckDivider1View.layoutParams as ConstraintLayout.LayoutParams
            val layoutParams2 = binding.serviceCheckDivider2View.layoutParams as ConstraintLayout.LayoutParams
            // toInt truncates whatever fraction dpToPx returns, so 2.625 becomes 2px. Both
            // dividers get 20dp left and right and 0 bottom, but divider 2 gets 30dp on top
            // instead of 20dp.
            layoutParams1.setMargins(BFLayoutUtils.dpToPx(this, 20f).toInt(), BFLayoutUtils.dpToPx(this, 20f).toInt(), BFLayoutUtils.dpToPx(this, 20f).toInt(), 0)
            layoutParams2.setMargins(BFLayoutUtils.dpToPx(this, 20f).toInt(), BFLayoutUtils.dpToPx(this, 30f).toInt(), BFLayoutUtils.dpToPx(this, 20f).toInt(), 0)
            // Assigning layoutParams back to the view makes the margin changes take effect in the
            // next layout.
            binding.serviceCheckDivider1View.layoutParams = layoutParams1
            binding.serviceCheckDivider2View.layoutParams = layoutParams2
        }
    }

    private fun setObservers() {
        // Collection pauses while the activity is below STARTED and is cancelled when it is
        // destroyed.
        lifecycleScope.launchWhenStarted {
            serviceCheckViewModel.getAppInfo().collect{
                when(it) {
                    is BFResult.Success -> {
                        // A null result or a null serviceCheck counts as the check being over, and
                        // the screen closes.
                        it.data.result?.serviceCheck?.let {
                            data -> onServiceCheckData(data)
                        } ?: run {
                            onServiceCheckFinish()
                        }
                    }
                    is BFResult.BFApiError -> BFError.showBFErrorDialog(this@ServiceCheckActivity, it.code)
                    is BFResult.ApiError -> BFError.showBFErrorDialog(this@ServiceCheckActivity, it.code)
                    is BFResult.NetworkError -> BFError.showBFErrorDialog(
                        this@ServiceCheckActivity,
                        message = "\ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\uac00 \ubd88\uc548\uc815\ud558\uc5ec\n\uc5f0\uacb0\uc774 \uc6d0\ud560\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694."
                    )
                    is BFResult.Loading -> {

                    }
                    else -> { }
                }
            }
        }
    }

    private fun onServiceCheckFinish() {
        // Reports RESULT_OK to the activity that started this one for a result.
        setResult(RESULT_OK)
        finish()
    }

    private fun onServiceCheckData(item: ServiceCheck) {
        // A null from parseByNoticeType becomes an empty string, so the format string always gets
        // both of its arguments.
        binding.serviceCheckTimeTextview.text = getString(R.string.str_service_check_time,
            BFDateUtils.parseByNoticeType(
                this,
                BFDateUtils.parse(this, item.startDt)
            ) ?: "",
            BFDateUtils.parseByNoticeType(
                this,
                BFDateUtils.parse(this, item.endDt)
            ) ?: ""
        )
        binding.serviceCheckMessageTextview.text = item.message
    }

    /**
     * Back never leaves the screen. It only calls getInfoApp again, and the screen closes only
     * through onServiceCheckFinish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Log.d(TAG, "handleOnBackPressed: ")
            serviceCheckViewModel.getInfoApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disableSchemeBlock()
    }
}
