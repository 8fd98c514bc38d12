/*
 * Hosts the service-cancellation flow in one fragment container and chooses which screen to show.
 * On creation it restores the screen named by the "savedStatusCode" intent extra, or else picks
 * one from the user status code. Each screen switch writes its fragment name back into that extra,
 * so a recreated activity reopens the same screen. Results from two view-model flows move the user
 * to the completed or cancelled screen; failures close the loading dialog and go to the base view
 * model's error handling. Calls to enableSchemeBlock and disableSchemeBlock are paired across
 * onCreate and onDestroy.
 */
package com.sybenex.android.buff.feature.more

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.databinding.ActivitySecessionBinding
import com.sybenex.android.buff.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecessionActivity : Hilt_SecessionActivity() {

    private lateinit var binding: ActivitySecessionBinding
    private lateinit var fm: FragmentManager
    private val secessionViewModel: SecessionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DataBindingUtil.setContentView(this, R.layout.activity_secession)
        fm = supportFragmentManager

        // Paired with disableSchemeBlock in onDestroy; keep the two balanced if either call moves.
        enableSchemeBlock()
        initAppbar()
        initIntentData()
        setObservers()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so returning from the background logs again.
        BFGALog.sendGASecessionLog(this@SecessionActivity)
    }


    private fun initAppbar() {
        binding.secessionBaseAppbar.bfTitleTextview.text = "서비스 해지"
        binding.secessionBaseAppbar.bfPrevBtn.setOnSingleClickListener(this) { finish() }
    }

    private fun initIntentData() {
        // Defaults to 0 when the extra is absent, which leads to the main screen unless a saved
        // screen name exists.
        val buffUserStatusCode = intent.getIntExtra("buffUserStatusCode", 0)
        // A saved screen name wins over the status code. For example, after onSubmitCompleted
        // stores "SecessionCompletedFragment", recreation reopens the completed screen instead of
        // the main one.
        intent.getStringExtra("savedStatusCode")?.let {
            val targetFragment = when (it) {
                "SecessionMainFragment" -> SecessionMainFragment()
                "SecessionLoginBlockFragment" -> SecessionLoginBlockFragment(::onGoneAppBar)
                "SecessionCompletedFragment" -> SecessionCompletedFragment(::onGoneAppBar)
                "SecessionCancelFragment" -> SecessionCancelFragment(::onGoneAppBar)
                else -> null
            }
            // An unrecognised name maps to null and falls through to the status-code choice below.
            if (targetFragment != null) {
                fm.beginTransaction().replace(R.id.secession_container_framelayout, targetFragment)
                    .commitAllowingStateLoss()
                // Returning here skips the status-code fallback, which would otherwise replace the
                // restored screen.
                return
            }
        }

        // Status code 4 means the user's login is blocked
        if (buffUserStatusCode == 4) {
            // Records the choice so a later recreation restores this screen without checking the
            // status code again.
            intent.putExtra("savedStatusCode", "SecessionLoginBlockFragment")
            fm.beginTransaction().replace(
                R.id.secession_container_framelayout,
                SecessionLoginBlockFragment(::onGoneAppBar)
            ).commitAllowingStateLoss()
        } else {
            intent.putExtra("savedStatusCode", "SecessionMainFragment")
            fm.beginTransaction().replace(R.id.secession_container_framelayout, SecessionMainFragment())
                .commitAllowingStateLoss()
        }
    }

    private fun setObservers() {
        // Collection pauses while the activity is below STARTED and resumes when it starts again.
        lifecycleScope.launchWhenStarted {
            secessionViewModel.secessionCompleted.collect {
                Log.d("secession_test", "setObservers: $it")
                // Loading is ignored, and any result that is neither Loading nor Success is
                // handled as an error.
                when (it) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        onSubmitCompleted()
                    }
                    else -> {
                        loadingDialog?.dismiss()
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            secessionViewModel.secessionCancel.collect {
                when (it) {
                    is BFResult.Loading -> {}
                    is BFResult.Success -> {
                        onCancelCompleted()
                    }
                    else -> {
                        loadingDialog?.dismiss()
                        baseViewModel.apiResultError(it)
                    }
                }
            }
        }
    }

    /**
     * These key strings must match the branches in initIntentData exactly, or restoring falls back
     * to the status-code choice.
     */
    private fun onSubmitCompleted() {
        intent.putExtra("savedStatusCode", "SecessionCompletedFragment")
        fm.beginTransaction()
            .replace(R.id.secession_container_framelayout, SecessionCompletedFragment(::onGoneAppBar))
            .commitAllowingStateLoss()
    }

    private fun onCancelCompleted() {
        intent.putExtra("savedStatusCode", "SecessionCancelFragment")
        fm.beginTransaction()
            .replace(R.id.secession_container_framelayout, SecessionCancelFragment(::onGoneAppBar))
            .commitAllowingStateLoss()
    }

    /**
     * Passed as a function reference to the login-block, completed and cancel screens only, so the
     * main screen keeps its app bar.
     */
    private fun onGoneAppBar() {
        binding.secessionBaseAppbar.bfToolbarLayout.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the enableSchemeBlock call made in onCreate.
        disableSchemeBlock()
    }


}
