/*
 * Nests a presenter contract whose single call, setAgreement, takes only a Context and returns
 * nothing.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object TermsPresenter {

    interface Presenter : MainContract.Presenter {
        fun setAgreement(context: Context)
    }

}
