/*
 * Login screen contract; of its four callbacks, only onLoginError takes arguments, a code and a
 * message.
 */
package com.sybenex.android.buff.view

import com.sybenex.android.buff.contract.MainContract

object LoginView {

    interface View: MainContract.View{
        fun dismissLoading()
        fun onLoginError(code:String, message:String)
        fun showTermsActivity()
        fun loginSuccess()
    }

}
