/*
 * Contract for adding and removing OnNotifyDataSetChangedObserver instances and accepting
 * activity-result values with a nullable Intent.
 */
package com.sybenex.android.buff.listener

import android.content.Intent

interface OnNotifyDataSetChangedObservable {

    fun registerObserver(observer: OnNotifyDataSetChangedObserver)


    fun unregisterObserver(observer: OnNotifyDataSetChangedObserver)


    fun onActivityResultNotify(requestCode: Int, resultCode: Int, data: Intent?)


}
