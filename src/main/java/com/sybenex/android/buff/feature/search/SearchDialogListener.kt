/*
 * Handles dialog callbacks for the search tab, adding behaviour only on OK and Cancel while the
 * other overrides just defer to the interface defaults.
 */
package com.sybenex.android.buff.feature.search

import android.content.DialogInterface
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog
import com.sybenex.android.buff.feature.home.HomeFragment

class SearchDialogListener(private val fragment: SearchTabFragment) : BFAlertDialogUtils.OnBFDialogListener {

    override fun onClickButtons(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickButtons(dialog, which)
    }

    override fun onClickListItem(dialog: DialogInterface, which: Int): Boolean {
        return super.onClickListItem(dialog, which)
    }

    override fun onInit(dialog: DefaultDialog) {
        super.onInit(dialog)
    }

    override fun onOpened() {
        super.onOpened()
    }

    /**
     * 200ms 후 검색 입력창에 포커스를 주고 키보드를 표시한다.
     */
    override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
        // The runnable is posted on the home menu's handler rather than run here, so the focus and
        // keyboard request happen 200ms after this callback returns.
        HomeFragment.HOME_MENU.handler.postDelayed(
            ShowKeyboardRunnable(fragment),
            200
        )
        return super.onClickOk(dialog, which)
    }

    override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
        // Cancel only removes focus from the search input; the default return value is kept.
        fragment.binding.searchTabMainHeaderSearchInputEdittext.clearFocus()
        return super.onClickCancel(dialog, which)
    }


}
