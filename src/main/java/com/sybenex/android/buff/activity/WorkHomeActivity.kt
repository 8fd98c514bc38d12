/*
 * Minimal screen that only inflates activity_work_work_home on creation and takes all other
 * behaviour from BaseActivity.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity

class WorkHomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_work_home)
    }

}
