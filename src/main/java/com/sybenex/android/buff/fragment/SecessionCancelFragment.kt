/*
 * Screen for cancelling the service-termination flow. When it is shown, it asks the listener to
 * hide the app bar. Its single button publishes a user-status update through RxBase and then
 * closes the hosting activity.
 */
package com.sybenex.android.buff.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import com.sybenex.android.buff.R
import com.sybenex.android.buff.fragment.SecessionMainFragment.OnSecessionListener
import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase

/**
 * 서비스 해지 신청 취소 화면
 * - 버튼 클릭 시 사용자 상태 갱신을 알리고 화면 종료
 */
class SecessionCancelFragment : Fragment, View.OnClickListener {

    /**
     * The no-argument form leaves mSecessionListener null, so the app-bar call in onCreateView is
     * skipped.
     */
    constructor(): super()
    constructor(secessionListener: OnSecessionListener): super() {
        mSecessionListener = secessionListener
    }

    private var mView: View? = null
    private val self: SecessionCancelFragment = this
    private var mSecessionListener: OnSecessionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_secession_cancel, container, false)

        mView?.let {
            it.findViewById<AppCompatButton>(R.id.secessionCancelCancelButton).setOnClickListener(self)
        }
        mSecessionListener?.onGoneAppBar()
        return mView
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.secessionCancelCancelButton -> {
                // The update is posted before finish(). The cast below requires the fragment to be
                // attached to an Activity.
                RxBase.updateContents(BFRxModel(RxBase.ContentType.BUFF_USER_STATUS_UPDATE))
                (context as Activity).finish()
            }
        }
    }
}
