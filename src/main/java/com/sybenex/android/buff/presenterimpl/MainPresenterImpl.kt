/*
 * Reads the push notification flags stored in UserPreference, compares them with the server's push
 * config, and sends push device updates through BFRemoteDataSourceImpl. Each network result is
 * observed on the Android main thread. On success, the handler writes new flags to UserPreference
 * or calls back into the view. Errors go to empty handlers, so a failed request leaves the stored
 * flags unchanged. Every request's subscription is added to one CompositeDisposable, which
 * unsubscribe clears.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.presenter.MainPresenter
import com.sybenex.android.buff.view.MainView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MainPresenterImpl(private val view: MainView.View) : MainPresenter.Presenter {
  private val self = this
  /**
   * Created on first use. clear() disposes any pending requests but leaves the container usable,
   * so later calls can still add subscriptions.
   */
  private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }
  private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()

  override fun unsubscribe() {
    subscriptions.clear()
  }

  fun updateInterestToonPushDevice(context: Context?) {
    // When no FCM id is stored, the literal "empty" is sent in its place.
    val fcmRegistrationId =
      if (
        DevicePreference.getFcmRegistrationId(context) != null
      )
        DevicePreference.getFcmRegistrationId(context)
      else
        "empty"
    var interestToonPushActive: String? =
      if (UserPreference.getInterestToonPushActive(context) != null)
        UserPreference.getInterestToonPushActive(context)
      else
        null

    // The request is sent only while no interest toon flag is stored. A success stores "1", so
    // later calls send nothing. A failure leaves the flag null, so the next call tries again.
    if (interestToonPushActive == null) {
      val subscription =
        bfRemoteDataSourceImpl.updatePushDevice(
          context,
          fcmRegistrationId!!,
          "1",
          "2",
        )
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ response ->
            UserPreference.setInterestToonPushActive(context, "1")
          }, { _ -> })
      subscriptions.add(subscription)
    }
  }

  /**
   * Nothing here is sent to the server. When all three stored flags are present, the view gets
   * exactly one callback and the method returns. When any stored flag is null, neither callback
   * fires.
   */
  fun syncPushStatus(
    context: Context?,
    response: Info?,
    buffUserStatusCode: Int,
  ) {
    val fcmRegistrationId =
      if (
        DevicePreference.getFcmRegistrationId(context) != null
      )
        DevicePreference.getFcmRegistrationId(context)
      else
        "empty"
    var promotionPushActive: String? =
      if (UserPreference.getPromotionPushActive(context) != null)
        UserPreference.getPromotionPushActive(context)
      else
        null
    var interestToonPushActive: String? =
      if (UserPreference.getInterestToonPushActive(context) != null)
        UserPreference.getInterestToonPushActive(context)
      else
        null
    var nightPushActive: String? =
      if (UserPreference.getNightPushActive(context) != null)
        UserPreference.getNightPushActive(context)
      else
        null
    // A null response, config or pushType counts as false and gives "0". For example, event=true,
    // toon=false and night=null give "1", "0", "0".
    val pushTypeEvent = if (response?.config?.pushType?.event == true) "1" else "0"
    val pushTypeToon = if (response?.config?.pushType?.toon == true) "1" else "0"
    val pushTypeNight = if (response?.config?.pushType?.night == true) "1" else "0"

    // The welcome popup is shown only when the stored push settings match the server config
    if (
      promotionPushActive != null &&
        interestToonPushActive != null &&
        nightPushActive != null
    ) {
      // Stored "1", "0", "0" against that config shows the welcome popup. If any one flag differs,
      // for example a stored night of "1", the retry callback fires instead.
      if (
        promotionPushActive == pushTypeEvent &&
          interestToonPushActive == pushTypeToon &&
          nightPushActive == pushTypeNight
      ) {

        view.onCallWelcomeEventPopup(buffUserStatusCode)
        return
      } else {
        view.onSyncPushStatusRetry()
        return
      }
    }
  }

  /**
   * Only pushActive and pushType are sent. The interest, event and night values are written to
   * preferences only after the server accepts the request, so the stored flags follow the last
   * successful sync.
   */
  override fun syncPushDevice(
    context: Context?,
    pushActive: String,
    pushType: String,
    interest: String,
    event: String,
    night: String,
  ) {
    val fcmRegistrationId =
      if (
        DevicePreference.getFcmRegistrationId(context) != null
      )
        DevicePreference.getFcmRegistrationId(context)
      else
        "empty"

    val subscription =
      bfRemoteDataSourceImpl.syncPushDevice(
        context,
        fcmRegistrationId!!,
        pushActive,
        pushType,
      )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          UserPreference.setInterestToonPushActive(context, interest)
          UserPreference.setPromotionPushActive(context, event)
          UserPreference.setNightPushActive(context, night)
        }, { _ -> })

    subscriptions.add(subscription)
  }

  /**
   * Unlike syncPushDevice, this leaves the interest toon flag untouched. After success it stores
   * only the event and night flags, then passes the response and the status code to the view.
   */
  override fun updatePushDevice(
    context: Context?,
    pushActive: String,
    pushType: String,
    event: String,
    night: String,
    buffUserStatusCode: Int,
  ) {
    val fcmRegistrationId =
      if (
        DevicePreference.getFcmRegistrationId(context) != null
      )
        DevicePreference.getFcmRegistrationId(context)
      else
        "empty"

    val subscription =
      bfRemoteDataSourceImpl.updatePushDevice(
        context,
        fcmRegistrationId!!,
        pushActive,
        pushType,
      )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          UserPreference.setPromotionPushActive(context, event)
          UserPreference.setNightPushActive(context, night)
          view.onShowPromotionAndNightPushMessage(response, buffUserStatusCode)
        }, { _ -> })

    subscriptions.add(subscription)
  }
}
