/*
 * Runs the service-cancellation flow by showing one of four fragments in secessionContainer.
 * onCreate picks the fragment from the "savedStatusCode" string extra. If that extra is missing or
 * unknown, it falls back to the "buffUserStatusCode" int extra. Each switch writes the chosen
 * fragment's class name back into the activity's intent, where that same lookup reads it.
 * Fragments reach this activity through OnSecessionListener to advance to the completed or cancel
 * step or to hide the app bar.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.fragment.SecessionCancelFragment
import com.sybenex.android.buff.fragment.SecessionCompletedFragment
import com.sybenex.android.buff.fragment.SecessionLoginBlockFragment
import com.sybenex.android.buff.fragment.SecessionMainFragment
import com.sybenex.android.buff.util.BFGALog

class SecessionActivity : BaseActivity(), SecessionMainFragment.OnSecessionListener {
    /**
     * Set in onCreate; until then it is null and the listener callbacks do nothing.
     */
    private var fm: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secession)

        // Setup custom toolbar
        findViewById<View>(R.id.secessionBaseAppbar)
            .findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "서비스 해지"

        findViewById<View>(R.id.secessionBaseAppbar)
            .findViewById<ConstraintLayout>(R.id.bf_prev_btn)
            .setOnClickListener { finish() }

        // Defaults to 0 when the extra is absent, which leads to the main fragment.
        val buffUserStatusCode = intent.getIntExtra("buffUserStatusCode", 0)
        // Null when absent, so the when below yields null and the status code decides.
        val savedStatusCode = intent.getStringExtra("savedStatusCode")

        fm = supportFragmentManager

        // 저장된 탈퇴단계로 복원
        val targetFragment: Fragment? = when (savedStatusCode) {
            "SecessionCancelFragment"       -> SecessionCancelFragment(this)
            "SecessionMainFragment"         -> SecessionMainFragment(this)
            "SecessionLoginBlockFragment"   -> SecessionLoginBlockFragment(this)
            "SecessionCompletedFragment"    -> SecessionCompletedFragment(this)
            else                            -> null
        }

        // A saved step wins over the status code: with a saved "SecessionCompletedFragment" and
        // status 4, the completed screen is shown, not the login block.
        if (targetFragment != null) {
            fm?.beginTransaction()
                ?.replace(R.id.secessionContainer, targetFragment)
                ?.commitAllowingStateLoss()
        } else if (buffUserStatusCode == 4) {
            fm?.let {
                // The step is recorded in the intent before the transaction, so the name matches
                // what the lookup above restores.
                intent.putExtra("savedStatusCode", "SecessionLoginBlockFragment")

                it.beginTransaction()
                    .replace(R.id.secessionContainer, SecessionLoginBlockFragment(this))
                    .commitAllowingStateLoss()
            }
        } else {
            fm?.let {
                intent.putExtra("savedStatusCode", "SecessionMainFragment")

                it.beginTransaction()
                    .replace(R.id.secessionContainer, SecessionMainFragment(this))
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens, not only the first
        // display.
        BFGALog.sendGASecessionLog(this)
    }

    override fun onSubmitCompleted() {
        fm?.let {
            // Recording this step means a later lookup restores the completed screen instead of
            // restarting at the main step.
            intent.putExtra("savedStatusCode", "SecessionCompletedFragment")

            it.beginTransaction()
                ?.replace(R.id.secessionContainer, SecessionCompletedFragment(this))
                ?.commitAllowingStateLoss()
        }
    }

    override fun onCancelCompleted() {
        fm?.let {
            intent.putExtra("savedStatusCode", "SecessionCancelFragment")

            it.beginTransaction()
                ?.replace(R.id.secessionContainer, SecessionCancelFragment(this))
                ?.commitAllowingStateLoss()
        }
    }

    override fun onGoneAppBar() {
        findViewById<View>(R.id.secessionBaseAppbar).visibility = View.GONE
    }

    /**
     * Without calling super the back key never finishes the activity; the toolbar's previous
     * button is the way out.
     */
    override fun onBackPressed() {
        /**
         * Nothing Todo : Prevent Back Key Event
         */
    }

}
