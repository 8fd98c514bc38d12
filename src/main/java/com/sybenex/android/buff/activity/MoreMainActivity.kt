/*
 * Shows the main "more" screen. onCreate switches between a logged-in panel and a logged-out panel
 * depending on whether a session token is stored. It also colours the start of the logged-out
 * prompt. The view fields are assigned once in onCreate, right after the layout is inflated.
 * finish adds a slide-out animation.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.model.preference.AccountPreference

class MoreMainActivity : BaseActivity() {

    /**
     * These fields are nullable because the views exist only after setContentView in onCreate.
     */
    private var moreLogoutInfoTextview: AppCompatTextView? = null
    private var moreGoLoginJoinLayout: RelativeLayout? = null

    private var moreInfoLoginLayout: LinearLayout? = null
    private var moreInfoLogoutLayout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more)

        moreLogoutInfoTextview = findViewById(R.id.more_info_logout_textview)
        moreGoLoginJoinLayout = findViewById(R.id.more_go_login_join_layout)

        moreInfoLoginLayout = findViewById(R.id.more_info_login_layout)
        moreInfoLogoutLayout = findViewById(R.id.more_info_logout_layout)

        val loginInfoLoginJoinSpannableString = SpannableStringBuilder("로그인 · 회원가입하면 무료코인과 웰컴혜택이 와르르!")
        // The colour covers indices 0 until 8, meaning the first eight characters. Because the
        // span is exclusive at both ends, text inserted at either edge does not take on the
        // colour.
        loginInfoLoginJoinSpannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.nbtCool06)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        moreLogoutInfoTextview?.let {
            it.setText(loginInfoLoginJoinSpannableString)
        }

        // Any non-null token counts as logged in here, unlike MoreHelpActivity, which asks
        // hasValidLoginSession. The check runs only once, in onCreate.
        if (AccountPreference.getLoginSessionToken(this) != null) {
            moreInfoLogoutLayout?.visibility = View.GONE
            moreInfoLoginLayout?.visibility = View.VISIBLE
        } else {
            moreInfoLogoutLayout?.visibility = View.VISIBLE
            moreInfoLoginLayout?.visibility = View.GONE
        }
    }

    /**
     * The transition is set after super.finish, so each call to finish plays the slide-from-left
     * and slide-to-right animation in place of the default.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
