/*
 * Runs later on a handler to put focus in the search input and open the soft keyboard for it.
 */
package com.sybenex.android.buff.feature.search

import android.content.Context
import android.view.inputmethod.InputMethodManager

class ShowKeyboardRunnable (private val fragment: SearchTabFragment) : Runnable {
    /**
     * binding.searchTabMainHeaderSearchInputEdittext 에 포커스를 주고 키보드를 표시한다.
     */
    override fun run() {
        fragment.binding.searchTabMainHeaderSearchInputEdittext.clearFocus()
        fragment.binding.searchTabMainHeaderSearchInputEdittext.requestFocus()
        // requireContext throws if the fragment is no longer attached when this runs.
        val showKeyboard =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        showKeyboard.showSoftInput(fragment.binding.searchTabMainHeaderSearchInputEdittext, 0)
    }

}
