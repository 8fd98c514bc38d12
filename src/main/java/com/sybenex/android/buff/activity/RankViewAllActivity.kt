/*
 * Shows a full-screen live ranking for the series type passed in the launching intent. onCreate
 * wires the back button, builds a RankViewAllAdapter over an initially empty list, asks
 * RankViewModel for ranks and hands each LiveData update to the adapter. While the screen is
 * resumed, it listens on the shared API-error stream for the rank request and shows an alert that
 * closes the screen when answered. That error subscription is created in onResume and cleared in
 * onPause, so only one is active at a time.
 */
package com.sybenex.android.buff.activity

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.base.BaseActivity
import com.sybenex.android.buff.adapter.RankViewAllAdapter
import com.sybenex.android.buff.databinding.ActivityRankViewAllBinding
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.retrofit.BFError
import com.sybenex.android.buff.model.viewmodel.RankViewModel
import com.sybenex.android.buff.model.vo.Rank
import com.sybenex.android.buff.util.BFGALog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class RankViewAllActivity : BaseActivity() {

    /** Data Binding **/
    private lateinit var binding: ActivityRankViewAllBinding
    /** View Model **/
    private lateinit var rankViewModel: RankViewModel
    /**
     * Holds only the error subscription made in onResume; clear() in onPause disposes it but
     * leaves the container usable for the next resume.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Defaults to 0 when the intent has no "seriesType" extra; the same value goes to both the
     * adapter and getRank.
     */
    private var seriesType = 0
    /**
     * Passed to the adapter at construction and cleared before each LiveData update is applied.
     */
    private var rankList = mutableListOf<Rank>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank_view_all)
        seriesType = intent.getIntExtra("seriesType", 0)

        // App bar
        binding.rankAppBar.apply {
            findViewById<AppCompatTextView>(R.id.bf_title_textview).text = "실시간 랭킹"

            // Each click finishes the activity; this subscription is not added to subscriptions,
            // so onPause does not cancel it.
            findViewById<ConstraintLayout>(R.id.bf_prev_btn).clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        }

        binding.rankRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@RankViewAllActivity)
            // Built before the ViewModel is set up, so the adapter exists when the observer below
            // casts and fills it.
            adapter = RankViewAllAdapter(
                context = this@RankViewAllActivity, rankList,
                glideRequstManager = Glide.with(this@RankViewAllActivity),
                seriesType = seriesType
            )
        }


        // ViewModel 등록
        rankViewModel = ViewModelProvider(this).get(RankViewModel::class.java).apply {
            getRank(this@RankViewAllActivity, seriesType)
            // The observer is bound to this activity's lifecycle, so updates arrive only while it
            // is at least started; each update replaces the items via setItems.
            updateRankData.observe(this@RankViewAllActivity) {
                rankList.clear()
                (binding.rankRecyclerView.adapter as RankViewAllAdapter).setItems(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the ranking view again.
        BFGALog.sendGARankingLog(this, UserPreference.getHomeType(this))

        // 랭킹 API 오류 처리
        RxBase.apiErrorWithUrl()
            .filter { it.apiName.equals("getRankAllList") }
            .filter { !listOf("909090", "909093").contains(it.response.error.code) }
            .map { it.response.error }
            .flatMap { BFError.getTypeAndMessageObservable(this, it.code) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { restType: Array<String?> ->
                loadingDialog?.dismiss()

                // The pipeline above keeps only errors tagged "getRankAllList", drops codes
                // "909090" and "909093", and maps the remaining code to an array. In that array,
                // index 1 is the message to show and index 0 is appended in parentheses when no
                // message exists.
                when (val message = restType[1]) {
                    null -> {
                        BFAlertDialogUtils.show(this@RankViewAllActivity, null,
                            "알 수 없는 오류가 발생하였습니다.(" + restType[0] + ")",
                            "확인", null,
                            object : BFAlertDialogUtils.OnBFDialogListener {
                                override fun onInit(defaultDialog: DefaultDialog) {
                                    super.onInit(defaultDialog)
                                    // With the back button locked, the dialog is closed through
                                    // its buttons, and both buttons finish the activity.
                                    defaultDialog.backButtonLock = true
                                }

                                override fun onClickOk(
                                    dialog: DialogInterface,
                                    whichButton: Int
                                ): Boolean {
                                    // Finishes the screen before delegating, so the listener's
                                    // default return value still applies to the dialog.
                                    finish()
                                    return super.onClickOk(dialog, whichButton)
                                }

                                override fun onClickCancel(
                                    dialog: DialogInterface,
                                    whichButton: Int
                                ): Boolean {
                                    finish()
                                    return super.onClickCancel(dialog, whichButton)
                                }
                            })
                    }
                    else -> {
                        // Same alert as the null case, but the text comes from the error mapping
                        // instead of the generic text.
                        BFAlertDialogUtils.show(this@RankViewAllActivity, null, message, "확인", null,
                            object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                defaultDialog.backButtonLock = true
                            }

                            override fun onClickOk(
                                dialog: DialogInterface,
                                whichButton: Int
                            ): Boolean {
                                finish()
                                return super.onClickOk(dialog, whichButton)
                            }

                            override fun onClickCancel(
                                dialog: DialogInterface,
                                whichButton: Int
                            ): Boolean {
                                finish()
                                return super.onClickCancel(dialog, whichButton)
                            }
                        })
                    }
                }
            }
            .apply {
                // Registering here lets onPause dispose it, so the next onResume does not stack a
                // second subscription.
                subscriptions.add(this)
            }
    }

    override fun onPause() {
        super.onPause()
        // Stops error handling while paused, so no alert is shown for a screen that is not in
        // front.
        subscriptions.clear()
    }
}
