/*
 * Hosts the my tab by swapping a child fragment in myContainer between a logged-in screen and a
 * logged-out screen. onCreateView picks the child from AccountPreference's session check and
 * registers with BFLoginAndLogoutObservable, which then calls onLogined and onLoggedOut;
 * onDestroyView unregisters. When the tab is shown again, onHiddenChanged checks the session once
 * more, shows the matching child and asks the logged-in child to refresh. Child instances are kept
 * in fields, and the later switches reuse them.
 */
package com.sybenex.android.buff.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.sybenex.android.buff.R
import com.sybenex.android.buff.fragment.MyFirstLoginUserFragment
import com.sybenex.android.buff.fragment.MyLoginFragment
import com.sybenex.android.buff.fragment.MyLogoutFragment
import com.sybenex.android.buff.fragment.base.BaseFragment
import com.sybenex.android.buff.core.ui.listener.OnLoginAndLogoutObserver
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.util.BFGALog
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog

class MyTabFragment : BaseFragment(), OnLoginAndLogoutObserver {

    enum class ViewAllType(val type: Int) {
        Reads(0),
        Pins(1),
        Buys(2)
    }

    companion object MyInfo {
        /**
         * Shared by all instances as a companion field. When it is true at login, onLogined sends
         * one complete_login log and resets it to false.
         */
        var isMyLogin = false
    }

    private var mView: View? = null
    private var myFirstLoginFragment: MyFirstLoginUserFragment? = null
    private var myLoginFragment: MyLoginFragment? = null
    private var myLogoutFragment: MyLogoutFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_tab_my, container, false)

        // Creates a new child on every view creation, replacing any instance kept from before.
        if (AccountPreference.hasValidLoginSession(context)) {
            myLoginFragment = MyLoginFragment()
            showChildFragment(myLoginFragment!!)
        } else {
            myLogoutFragment = MyLogoutFragment()
            showChildFragment(myLogoutFragment!!)
        }

        BFLoginAndLogoutObservable.registerObserver(this)

        context?.let {
            BFGALog.sendGAMyLog(it, "홈")
        }

        return mView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (AccountPreference.hasValidLoginSession(context)) {
                if (myLoginFragment == null) myLoginFragment = MyLoginFragment()
                myLoginFragment?.run {
                    showChildFragment(this)
                    // Only the logged-in path refreshes, since refreshData acts on MyLoginFragment
                    // alone.
                    refreshData(this)
                }
            } else {
                if (myLogoutFragment == null) myLogoutFragment = MyLogoutFragment()
                myLogoutFragment?.let {
                    showChildFragment(it)
                }
            }

            context?.let {
                BFGALog.sendGAMyLog(it, "홈")
            }
        }
    }

    /**
     * replace removes whatever child is in myContainer, so only one screen is attached at a time.
     * commitAllowingStateLoss lets the swap go through even after the state has been saved, for
     * example when a login event arrives while the fragment is stopped.
     */
    private fun showChildFragment(fragment: Fragment) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.myContainer, fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onLoggedOut() {
        if (myLogoutFragment == null) myLogoutFragment = MyLogoutFragment()
        showChildFragment(myLogoutFragment!!)
    }

    override fun onLogined() {
        if (myLoginFragment == null) myLoginFragment = MyLoginFragment()
        showChildFragment(myLoginFragment!!)

        if (isMyLogin) {
            context?.let {
                BFMapLog.sendMapLog(it, "complete_login", "login", "my")
            }
            isMyLogin = false
        }
    }

    /**
     * Any fragment other than MyLoginFragment falls through the when and is ignored.
     */
    fun refreshData(fragment: Fragment) {
        when (fragment) {
            is MyLoginFragment -> {
                fragment.refreshData()
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters in the view teardown that matches the registration in onCreateView, so login
        // events stop once the view is gone.
        BFLoginAndLogoutObservable.unregisterObserver(this)
        super.onDestroyView()
    }

}
