/*
 * Hosts a PreviewerHomeFragment in previewer_container, built from the "position" and "items"
 * extras of the launching intent, and blocks screen capture with FLAG_SECURE. The activity
 * registers with BFLoginAndLogoutObservable in onCreate, and in onDestroy it unregisters and
 * unsubscribes its presenter. A login notification starts this class again, and onNewIntent
 * replaces the fragment using the shared currentPagePosition and the items kept from onCreate.
 */
package com.sybenex.android.buff.activity

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.fragment.PreviewerHomeFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.vo.EpisodesVO
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.presenter.PreviewerHomePresenter
import com.sybenex.android.buff.presenterimpl.PreviewerHomePresenterImpl
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.view.PreviewerHomeView
import java.util.ArrayList

class PreviewerHomeActivity : BaseActivity(), PreviewerHomeView.View, OnLoginAndLogoutObserver {

    companion object Previewer {
        /**
         * This lives in the companion, so one value is shared by all instances; this class only
         * reads it, in onNewIntent.
         */
        var currentPagePosition = 0
    }

    private var position: Int = 0
    private var seriesIdx: Int = 0

    private var items: ArrayList<MainContent.Content.MainItem>? = null

    private var previewerHomeFragment: PreviewerHomeFragment? = null

    private var homePresenter: PreviewerHomePresenter.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_previewer)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        homePresenter = PreviewerHomePresenterImpl(this@PreviewerHomeActivity)
        position = intent.getIntExtra("position", 0)
        items = intent.getParcelableArrayListExtra("items")

        val fragmentManager = supportFragmentManager
        if (previewerHomeFragment == null)
            // previewerHomeFragment starts null in each new instance, so a fragment is always
            // created here; a missing items extra becomes an empty list.
            previewerHomeFragment = PreviewerHomeFragment.newInstance(position, items ?: ArrayList())
        val transaction = fragmentManager.beginTransaction()
        previewerHomeFragment?.let {
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost that the change may not be restored.
            transaction.replace(R.id.previewer_container, it).commitAllowingStateLoss()
        }

        BFLoginAndLogoutObservable.registerObserver(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val fragmentManager = supportFragmentManager
        val fragment = PreviewerHomeFragment()
        val bundle = Bundle()
        // The page index steps back by one unless it is already 0: a currentPagePosition of 3
        // gives position 2, while 0 stays 0 rather than becoming -1.
        if (currentPagePosition == 0) {
            bundle.putInt("position", currentPagePosition)
        } else {
            bundle.putInt("position", currentPagePosition - 1)
        }
        // The items are the ones read from the first intent in onCreate; the new intent's extras
        // are not read.
        bundle.putParcelableArrayList("items", items)
        fragment.arguments = bundle
        fragmentManager.beginTransaction().replace(R.id.previewer_container, fragment).commitAllowingStateLoss()
    }

    override fun onLogined() {
        // The intent carries no extras and asks for no transition animation.
        val intent = Intent(this@PreviewerHomeActivity, PreviewerHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    override fun onLoggedOut() {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, so the observable stops calling back into
        // a destroyed activity.
        BFLoginAndLogoutObservable.unregisterObserver(this)
        homePresenter?.unsubscribe()
    }

    override fun onSuccessEpisodes(response: EpisodesVO?) {
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {

    }
}
