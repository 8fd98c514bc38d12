/*
 * Base FragmentActivity that applies screen orientation on create and reacts to app-wide RxBase
 * error events while resumed. On resume it first refreshes app info if the app came back from
 * background. It then subscribes to a service-check stream that opens ServiceCheckActivity for a
 * result, and to a merged API and network error stream that can show a single network-failure
 * dialog. Because the stream subscriptions are dropped on pause, every resume subscribes again
 * from scratch.
 */
package com.sybenex.android.buff.activity.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.sybenex.android.buff.BuffInfo
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.ServiceCheckActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.vo.Info
import com.sybenex.android.buff.util.BFEnumUtils
import com.sybenex.android.buff.util.BFUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

open class BaseFragmentActivity : FragmentActivity() {

    private val bfRemoteDataSourceImpl: BFRemoteDataSourceImpl = BFRemoteDataSourceImpl()

    /**
     * Keeps network-error dialogs from stacking. The flag is set when one is shown and reset only
     * by that dialog's OK button. The dialog cannot be cancelled, so OK is the way out.
     */
    private var isNetworkErrorPopupOpened: Boolean = false

    /**
     * Subscriptions that are disposed only in onDestroy.
     */
    private val subscriptions: CompositeDisposable by lazy {
        // Lazy, so the set is first created on a getAppInfo call or in onDestroy.
        CompositeDisposable()
    }

    /**
     * Subscriptions added in onResume; they are disposed in onPause.
     */
    private val resumeSubscriptions: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BFUtils.setScreenOrientation(this)
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared right after the request starts, so later resumes skip the refresh
        // until the flag is set true again.
        if (BuffInfo.getInstance().isCameBackground) {
            getAppInfo(this)
            BuffInfo.getInstance().isCameBackground = false
        }
        // This runs on every resume. Since onPause clears this set, at most one subscription per
        // stream is active at a time.
        resumeSubscriptions.add(
            RxBase.bufftoonError()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { bufftoonError ->
                    when (bufftoonError.type) {
                        // Only SERVICE_CHECK acts here; every other type reaches the empty else
                        // branch.
                        RxBase.ContentType.SERVICE_CHECK -> {
                            startActivityForResult(
                                Intent(
                                    this,
                                    ServiceCheckActivity::class.java
                                ),
                                BFEnumUtils.ServiceCheckEnum.AllRequestCode.value
                            )
                        }
                        else -> {
                        }
                    }
                }
        )
        // apiErrorWithUrl is mapped to its response so all three sources share error.code.
        // debounce(200 ms) keeps only the last event of a burst: three errors 50 ms apart produce
        // one handling, 200 ms after the third.
        resumeSubscriptions.add(
            Observable.merge(
                RxBase.apiError(),
                RxBase.apiErrorWithUrl().map { it.response },
                RxBase.networkError()
            )
                .filter { it.error.code in listOf("909090", "909093") }
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response ->
                    when(response.error.code) {
                        // 네트워크 연결 실패
                        "909093" -> {
                            if(!isNetworkErrorPopupOpened) {
                                isNetworkErrorPopupOpened = true
                                BFAlertDialogUtils.show(this,
                                    "네트워크 연결 실패",
                                    "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.",
                                    "확인",
                                    object : BFAlertDialogUtils.OnBFDialogListener {
                                        override fun onInit(defaultDialog: DefaultDialog) {
                                            super.onInit(defaultDialog)
                                            defaultDialog.setCancelable(false)
                                            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogTitleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                                            defaultDialog.findViewById<AppCompatTextView>(R.id.dialogMessageTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
                                        }

                                        // Resetting before dismissal lets the next 909093 error
                                        // open a new dialog.
                                        override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                            isNetworkErrorPopupOpened = false
                                            return super.onClickOk(dialog, which)
                                        }
                                    })
                            }
                        }
                    }
                }
        )
    }

    override fun onPause() {
        // Cleared before super.onPause, so no error handler fires after pausing begins. clear()
        // disposes the subscriptions but keeps the set usable for the next onResume.
        resumeSubscriptions.clear()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any getAppInfo request still in flight.
        subscriptions.clear()
    }

    private fun getAppInfo(context: Context) {
        // Only a result that is an Info updates BFUtils; any other result is ignored.
        subscriptions.add(bfRemoteDataSourceImpl.getInfoApp(context)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (it.result as? Info)?.let {
                        info -> BFUtils.setInfo(info)
                }
            })
    }
}
