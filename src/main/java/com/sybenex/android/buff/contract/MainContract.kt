/*
 * Groups View and Presenter interfaces whose methods all have empty default bodies.
 */
package com.sybenex.android.buff.contract

object MainContract {

    interface View{

        fun onfailure(errorCode: String?, errorMessage: String?) {    }
    }

    interface Presenter{
        fun subscribe() { }
        fun unsubscribe() { }
    }
}
