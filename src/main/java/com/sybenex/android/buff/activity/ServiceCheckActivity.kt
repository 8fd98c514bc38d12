/*
 * Shows a service-check screen that the presenter fills in and closes. The presenter is created in
 * onCreate and asked for app info on every resume and every back press. It answers through
 * onServiceCheckData, which writes the period and message, or through onServiceCheckFinish, which
 * returns RESULT_OK to the caller and closes the screen. Its subscriptions are released in
 * onDestroy.
 */
package com.sybenex.android.buff.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.model.vo.ServiceCheck
import com.sybenex.android.buff.presenterimpl.ServiceCheckPresenterImpl
import com.sybenex.android.buff.util.BFDateUtils
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.view.ServiceCheckView

class ServiceCheckActivity : AppCompatActivity(), ServiceCheckView.View {

    private val self by lazy {
        this@ServiceCheckActivity
    }

    private var presenter: ServiceCheckPresenterImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BFUtils.setScreenOrientation(self)
        setContentView(R.layout.activity_service_check)

        presenter = ServiceCheckPresenterImpl(self)
    }

    override fun onResume() {
        super.onResume()
        // Asks again on every resume, so coming back to this screen can lead to
        // onServiceCheckFinish without restarting the activity.
        presenter?.getAppInfo(self)
    }

    override fun onfailure(errorCode: String?, errorMessage: String?) {
    }

    override fun onServiceCheckFinish() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onServiceCheckData(item: ServiceCheck) {
        // Each date string is first parsed and then formatted, and the two results are joined as
        // "start ~ end".
        findViewById<AppCompatTextView>(R.id.serviceCheckTime).text = "${BFDateUtils.parseByNoticeType(self, BFDateUtils.parse(self, item.startDt))} ~ ${BFDateUtils.parseByNoticeType(self, BFDateUtils.parse(self, item.endDt))}"
        findViewById<AppCompatTextView>(R.id.serviceCheckMessage).text = item.message
    }

    /**
     * super is not called, so back does not leave the screen. It only repeats the app-info
     * request, and the screen closes only through onServiceCheckFinish.
     */
    override fun onBackPressed() {
        presenter?.getAppInfo(self)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }
}
