/*
 * Inflates activity_more_noti with no further setup, so this screen shows only that layout on top
 * of what BaseActivity provides.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity

class MoreNotiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_more_noti)
    }
}
