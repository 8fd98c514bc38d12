/*
 * Shows either a login or a logout child fragment in one container, choosing by
 * AccountPreference's session check. It switches between them when BFLoginAndLogoutObservable
 * reports a login or logout, and again when the tab is unhidden. The two child instances are
 * cached in nullable fields and reused on those events, but onCreateView and configuration changes
 * always build new ones. The fragment registers as an observer while its view exists and sends a
 * GA log each time it is shown.
 */
package com.sybenex.android.buff.feature.my

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFGALog
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.databinding.FragmentTabMyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyTabFragment : Hilt_MyTabFragment(), OnLoginAndLogoutObserver {

    lateinit var binding: FragmentTabMyBinding

    private var myLoginFragment: MyLoginFragment? = null
    private var myLogoutFragment: MyLogoutFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab_my, container, false)
        if (AccountPreference.hasValidLoginSession(context)) {
            myLoginFragment = MyLoginFragment()
            showChildFragment(myLoginFragment!!)

        }
        else {
            myLogoutFragment = MyLogoutFragment()
            showChildFragment(myLogoutFragment!!)
        }

        // Registering here pairs with the unregister in onDestroyView, so login callbacks arrive
        // only while a view exists.
        BFLoginAndLogoutObservable.registerObserver(this)

        context?.let {
            BFGALog.sendGAMyLog(it, "홈")
        }

        return binding.root
    }

    /**
     * Builds a new child on every configuration change and replaces any cached instance of the
     * same kind.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (AccountPreference.hasValidLoginSession(context)) {
            myLoginFragment = MyLoginFragment()
            showChildFragment(myLoginFragment!!)

        }
        else {
            myLogoutFragment = MyLogoutFragment()
            showChildFragment(myLogoutFragment!!)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Unhiding reuses the cached child if there is one. Only the login child gets a refresh,
        // because it may be showing data that is out of date.
        if (!hidden) {
            if (AccountPreference.hasValidLoginSession(context)) {
                if (myLoginFragment == null) {
                    myLoginFragment = MyLoginFragment()
                }
                myLoginFragment?.let {
                    showChildFragment(it)
                    refreshData(it)
                }
            }
            else {
                if (myLogoutFragment == null) {
                    myLogoutFragment = MyLogoutFragment()
                }
                myLogoutFragment?.let {
                    showChildFragment(it)
                }
            }

            context?.let {
                BFGALog.sendGAMyLog(it, "홈")
            }
        } else {
            // When the tab is hidden, isMyLogin is reset.
            myViewModel.isMyLogin = false
        }
    }

    private fun showChildFragment(fragment: Fragment) {
        val trans = childFragmentManager.beginTransaction()
        // Replace removes whichever child is in the container, so the login and logout children
        // never appear together.
        trans.replace(R.id.my_tab_main_container_framelayout, fragment)
        // Allows the switch after the state has been saved, for example on a login event while in
        // the background. The change may then be lost on restore.
        trans.commitAllowingStateLoss()
    }

    override fun onLogined() {
        if (myLoginFragment == null) {
            myLoginFragment = MyLoginFragment()
        }
        myLoginFragment?.let {
            showChildFragment(it)
        }

        // After a login, a set isMyLogin flag is cleared.
        if (myViewModel.isMyLogin) {
            myViewModel.isMyLogin = false
        }
    }

    override fun onLoggedOut() {
        if (myLogoutFragment == null) {
            myLogoutFragment = MyLogoutFragment()
        }
        myLogoutFragment?.let {
            showChildFragment(it)
        }
    }

    /**
     * Only MyLoginFragment has a refresh; any other fragment passed here is ignored.
     */
    private fun refreshData(fragment: Fragment) {
        when (fragment) {
            is MyLoginFragment -> {
                fragment.refreshData()
            }
        }
    }

    override fun onDestroyView() {
        // Unregistering before super stops login callbacks from starting child transactions once
        // the view is gone.
        BFLoginAndLogoutObservable.unregisterObserver(this)

        super.onDestroyView()
    }

    /**
     * Each constant carries a fixed integer code from 0 to 2.
     */
    enum class ViewAllType(val type: Int) {
        Reads(0), Pins(1), Buys(2)
    }
}
