/*
 * Nests a presenter contract with two Context-taking loaders that return nothing, extending
 * MainContract.Presenter.
 */
package com.sybenex.android.buff.presenter

import android.content.Context
import com.sybenex.android.buff.contract.MainContract

object RecommendPresenter {

    interface Presenter : MainContract.Presenter {
        fun getMain(context: Context)
        fun getSerial(context: Context)
    }

}
