/*
 * Shows notifications kept in the Room database and syncs push settings for the device's FCM
 * registration id. getNotificationList first deletes entries older than 30 days and then reads
 * what remains, all on the calling thread. The two push methods are Rx requests whose results are
 * observed on the main thread. They write their UserPreference flags only after a successful
 * emission. Their disposables share one composite that unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.room.model.Notification
import com.sybenex.android.buff.presenter.NotificationPresenter
import com.sybenex.android.buff.view.NotificationView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class NotificationPresenterImpl(private val view: NotificationView.View) : NotificationPresenter.Presenter {
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    private var list = emptyList<Notification>()

    override fun subscribe() {
        super.subscribe()
    }

    override fun getNotificationList(context: Context, db: BFDatabase) {
        // notifications older than 30 days are removed
        val deleteDate = System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 30)
        // Pruning runs before the read, so the view never receives rows that this deletion
        // removes.
        db.notificationDao().deleteWhereDate(deleteDate)

        val all = db.notificationDao().getAll()
        // The view gets either the full list or the empty state, never both.
        if (all.isNotEmpty()) {
            view.onNotificationData(all)
        } else {
            view.onEmptyData()
        }
    }

    fun updateInterestToonPushDevice(context: Context?) {
        // Falls back to a fixed placeholder, so updatePushDevice always gets a non-null id even
        // before any registration id is stored.
        val regId = if (DevicePreference.getFcmRegistrationId(context) != null) DevicePreference.getFcmRegistrationId(context) else "empty"
        val interestToonPushActive = if (UserPreference.getInterestToonPushActive(context) != null) UserPreference.getInterestToonPushActive(context) else null
        // The request is sent only when the stored flag is exactly "0". A null flag or any other
        // value skips it.
        if (interestToonPushActive != null && interestToonPushActive == "0") {
            val disposable = bfRemoteDataSourceImpl
                    .updatePushDevice(context, regId!!, "1", "2")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The flag is set to "1" only after the server responds. If the request
                        // fails, the flag stays "0" and the next call tries again.
                        UserPreference.setInterestToonPushActive(context, "1")
                    }

            subscriptions.add(disposable)
        }
    }

    /**
     * pushActive and pushType go to the server. event and night are stored locally only once the
     * server has responded.
     */
    override fun updatePushDevice(context: Context?, pushActive: String, pushType: String, event: String, night: String) {
        val regId = if (DevicePreference.getFcmRegistrationId(context) != null) DevicePreference.getFcmRegistrationId(context) else "empty"
        val disposable = bfRemoteDataSourceImpl
                .updatePushDevice(context, regId!!, pushActive, pushType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    UserPreference.setPromotionPushActive(context, event)
                    UserPreference.setNightPushActive(context, night)

                    // The server response is shown only after both preferences have been saved.
                    view.onShowPushMessage(it)
                }

        subscriptions.add(disposable)
    }

    override fun unsubscribe() {
        super.unsubscribe()

        // Pending push updates are cancelled, and the composite stays reusable for later calls.
        subscriptions.clear()
    }
}
