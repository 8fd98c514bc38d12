/*
 * Hosts a previewer fragment built from a position and a list of MainItem extras, with screen
 * capture blocked by FLAG_SECURE. onCreate reads both extras and installs the fragment.
 * onNewIntent builds a fresh fragment from the shared currentPagePosition and the stored items.
 * The activity is registered for login changes from onCreate until onDestroy, and on login it
 * starts itself again without animation.
 */
package com.sybenex.android.buff.feature.home

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.sybenex.android.buff.R
import com.sybenex.android.buff.base.BaseActivity
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.model.MainContent
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.ActivityPreviewerBinding

class PreviewerHomeActivity : BaseActivity(), OnLoginAndLogoutObserver {

    private var position = 0
    private var items: ArrayList<MainContent.Content.MainItem>? = null
    private var previewerHomeFragment: PreviewerHomeFragment? = null
    private var seriesIdx = 0
    private lateinit var binding: ActivityPreviewerBinding

    companion object Previewer {
        /**
         * Shared by every instance through the companion object. onNewIntent reads it to choose
         * the page to reopen.
         */
        var currentPagePosition = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_previewer)

        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        position = intent.getIntExtra("position", 0)
        // A missing extra leaves items null. The first fragment then gets an empty list, while
        // onNewIntent passes the null value into its arguments.
        items = intent.getParcelableArrayListExtra("items")
        val fm = supportFragmentManager

        if (previewerHomeFragment == null)
            previewerHomeFragment = PreviewerHomeFragment.newInstance(position, items ?: arrayListOf())
        val transaction = fm.beginTransaction()
        previewerHomeFragment?.let {
            // commitAllowingStateLoss lets the replace run even after the activity state has been
            // saved.
            transaction.replace(R.id.previewer_container_framelayout, it).commitAllowingStateLoss()
        }
        BFLoginAndLogoutObservable.registerObserver(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val fm = supportFragmentManager
        val previewerHomeFragment = PreviewerHomeFragment()
        val args = Bundle()
        // A stored position of 0 is used as is, and any other is reduced by one, so 3 reopens
        // position 2.
        if (PreviewerHomeActivity.currentPagePosition == 0)
            args.putInt("position", PreviewerHomeActivity.currentPagePosition)
        else
            args.putInt("position", PreviewerHomeActivity.currentPagePosition - 1)
        args.putParcelableArrayList("items", items)
        previewerHomeFragment.arguments = args

        fm.beginTransaction()
            .replace(R.id.previewer_container_framelayout, previewerHomeFragment).commitAllowingStateLoss()
    }

    override fun onLogined() {
        val intent = Intent(this, PreviewerHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun onLoggedOut() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the observable no longer calls back into this
        // destroyed activity.
        BFLoginAndLogoutObservable.unregisterObserver(this)
    }
}
