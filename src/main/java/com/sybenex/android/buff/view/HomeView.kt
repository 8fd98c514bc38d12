/*
 * Home screen contract: the full MainContent with an isEnterBanner flag, a list of
 * MainContent.Content.MainItem rows, and a bottom Banner.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract
import com.sybenex.android.buff.model.vo.Banner
import com.sybenex.android.buff.model.vo.MainContent

object HomeView {

    interface View: MainContract.View{
        fun showHomeList(items: MainContent, isEnterBanner: Boolean)
        fun onRefreshMyReadList(items : List<MainContent.Content.MainItem>)
        fun onBottomBanner(banner: Banner)
    }

}
