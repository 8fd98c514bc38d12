/*
 * Renders a settings screen as a RecyclerView list built from AppSettingVO items, where each
 * item's view type picks one of five holders: a section header, a toggle row, the version row, a
 * plain tappable row and the login/logout button. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all key on the same vo.getViewType() value, so they must agree on its
 * numbering. Toggle rows read their state from UserPreference, DevicePreference and BFPushUtils
 * while binding. When the user flips one, the change goes to
 * BFRemoteDataSourceImpl.updatePushDevice and is saved locally only after that call succeeds. The
 * version row also reacts to five quick taps on its title: for users who pass a tester check, it
 * opens a dialog that switches the server type and then restarts the app.
 */
package com.sybenex.android.buff.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.jakewharton.rxbinding4.view.RxView
import com.sybenex.android.buff.R
import com.sybenex.android.buff.activity.LoginActivity
import com.sybenex.android.buff.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.dialog.DefaultDialog
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.CustomizeMessagePreference
import com.sybenex.android.buff.model.preference.DevicePreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.AppSettingVO
import com.sybenex.android.buff.model.vo.UpdatePushDevice
import com.sybenex.android.buff.util.BFLayoutUtils
import com.sybenex.android.buff.util.BFLoginAndLogoutObservable
import com.sybenex.android.buff.util.BFMapLog
import com.sybenex.android.buff.util.BFNetworkTypeCheckManager
import com.sybenex.android.buff.util.BFPushUtils
import com.sybenex.android.buff.util.BFStringUtils
import com.sybenex.android.buff.util.BFToast
import com.sybenex.android.buff.util.BFUtils
import com.sybenex.android.buff.util.IntentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 설정 어댑터
 */
class MoreSettingAdapter(val mContext: Context, private val mSettingItems: List<AppSettingVO>) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * layout_setting_0
     */
    inner class Layout0ViewHolder(view: View) : ViewHolder(view) {
        /**
         * Each view is looked up once, when the holder is created. onBindViewHolder rewrites the
         * visibility, height, checked state and listeners on every bind, because a recycled holder
         * may have shown a row with a different title.
         */
        val layout0MainLayout: ConstraintLayout
        /**
         * This container shows the ON/OFF text for the device-notification row in place of the
         * switch. The bind code hides it for every other title.
         */
        val layout0DevicePuhsOnOffLayout: ConstraintLayout
        val layout0TitleTextView: AppCompatTextView
        val layout0SubTitleTextView: AppCompatTextView
        /**
         * All toggle rows use this one switch. Its checked-change listener is removed and then
         * attached again on each bind.
         */
        val layout0Swch: Switch
        val layout0TextView: AppCompatTextView
        /**
         * When device push is off, this overlay is made visible on top of the disabled switch. It
         * catches taps so the row can show a guide popup instead of letting the switch react.
         */
        val layout0FakeView: View

        /**
         * Each lookup is cast to a non-null type, so inflating a layout that lacks one of these
         * ids throws here, when the holder is created.
         */
        init {
            layout0MainLayout =
                view.findViewById<View?>(R.id.layout0MainLayout) as ConstraintLayout
            layout0DevicePuhsOnOffLayout =
                view.findViewById<View?>(R.id.layout0DevicePuhsOnOffLayout) as ConstraintLayout
            layout0TitleTextView =
                view.findViewById<View?>(R.id.layout0TitleTv) as AppCompatTextView
            layout0SubTitleTextView =
                view.findViewById<View?>(R.id.layout0SubTitleTv) as AppCompatTextView
            layout0Swch = view.findViewById<View?>(R.id.layout0Swch) as Switch
            layout0TextView = view.findViewById<View?>(R.id.layout0TextView) as AppCompatTextView
            // The type of this lookup comes from the declared field type View, so no cast is
            // needed.
            layout0FakeView = view.findViewById(R.id.layout0FakeView)
        }
    }

    /**
     * layout_setting_1
     */
    inner class Layout1ViewHolder(view: View) : ViewHolder(view), View.OnClickListener {
        /**
         * bind sets this text from vo.title. The init block below only changes its colour.
         */
        val layout1VersionTextView: AppCompatTextView
        /**
         * Clicks on this label go to onClick below, which opens the store only under the same
         * version condition that restyles the label.
         */
        val layout1UpdateYnTv: AppCompatTextView
        /**
         * Counts consecutive taps on the title view. It returns to 0 when three seconds pass
         * without a tap, or right after the fifth tap is handled.
         */
        var changeCount = 0

        init {
            layout1VersionTextView =
                view.findViewById<View?>(R.id.layout1VersionTv) as AppCompatTextView
            layout1UpdateYnTv =
                view.findViewById<View?>(R.id.layout1UpdateYnTv) as AppCompatTextView
            // Clicks on the label are handled by this holder's own onClick.
            layout1UpdateYnTv.setOnClickListener(this)

            val layoutVersionTv = view.findViewById<AppCompatTextView>(R.id.layout1TitleTv)

            // Holds the pending three-second reset of changeCount. It is a local captured by the
            // click lambda, so each holder has its own timer.
            var timer: Disposable? = null

            // Each tap increments changeCount, cancels the previous reset and starts a new
            // three-second one, so every tap must come within three seconds of the one before. For
            // example, taps at 0, 1, 2, 3 and 4 seconds reach 5 at the 4-second tap. Taps at 0, 1
            // and 2 seconds followed by a 3-second pause reset the count to 0.
            RxView.clicks(layoutVersionTv)
                .filter { "live" == "live" }
                .map { ++changeCount }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { integer ->
                    if (timer != null) {
                        // Disposing the previous timer keeps only the reset started by the latest
                        // tap pending. Without this, an older timer could zero the count in the
                        // middle of a series of taps.
                        timer!!.dispose()
                    }

                    // The delayed reset of changeCount is observed on the main thread, the same
                    // thread that counts the taps.
                    timer = Observable.just(1)
                        .delay(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { changeCount = 0 }

                    // The integer is the value after the increment, so this branch runs on the
                    // fifth tap and on any later tap that arrives before the reset. The new timer
                    // is disposed at once, and changeCount is zeroed by hand at the end of the
                    // branch.
                    if (integer >= 5) {
                        if (timer != null) {
                            timer!!.dispose()
                        }

                        // 버튼을 5번 연속으로 누르면...
                        val context = mContext
                        // user_idx 체크
                        var userIdx: String? = ""

                        // Prefers the user idx stored in UserPreference, which onClickButtons
                        // saves on the first server switch, and otherwise falls back to the
                        // account idx. When both are missing, userIdx ends up as "".
                        if (UserPreference.getCurrentUserIdx(context) != null && UserPreference.getCurrentUserIdx(
                                context
                            ) != ""
                        ) {
                            // Reads the preference a third time. The value is the same one that
                            // the condition above just found non-empty.
                            userIdx = UserPreference.getCurrentUserIdx(context)
                        } else {
                            // A null account idx becomes "", so userIdx is never null after this
                            // branch.
                            userIdx = AccountPreference.getUserIdx(context) ?: ""
                        }

                        // app 테스터인지 체크
                        if (userIdx != null && userIdx != "" || UserPreference.getServerType(
                                context
                            ) != null
                        ) {
                            // app 정보
                            BFUtils.getAppInfoObservable(context)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ info ->
                                    // 테스터 idx 목록
                                    val testerUserIdxes: String? = info?.config?.testerUserIdxes
                                    // 맞는 idx가 있는지 체크
                                    val isFind =
                                        if (testerUserIdxes == null) false else testerUserIdxes.split(",")
                                            .contains(userIdx)
                                    // The menu opens when the app config has no tester list but a
                                    // server type is already saved, or when userIdx is one of the
                                    // comma-separated entries. For example, testerUserIdxes
                                    // "10,22" with userIdx "22" splits into ["10","22"] and
                                    // matches. Entries are compared exactly, with no trimming, so
                                    // "10, 22" would not match "22".
                                    if ((testerUserIdxes == null && UserPreference.getServerType(
                                            context
                                        ) != null) || isFind
                                    ) {
                                        // 1. 로딩 시작
                                        val circularProgressDialog =
                                            BFAlertDialogUtils.createLoading(context)
                                        // The loading dialog stays up for 500 ms, and the delayed
                                        // block below dismisses it before the server menu opens.
                                        circularProgressDialog.show()

                                        // 2. 0.5초후
                                        Observable.just(1)
                                            .delay(500, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe {
                                                // 3. 로딩 종료
                                                circularProgressDialog.dismiss()

                                                // 팝업 (live, stage, rc, opdev, 취소)
                                                val serverType =
                                                    if (UserPreference.getServerType(context) != null) UserPreference.getServerType(
                                                        context
                                                    ) else "live"

                                                // The five labels map to button indexes 0 to 4 in
                                                // list order, and onClickButtons receives that
                                                // index. When no server type is saved, the message
                                                // shows "live" as the current one.
                                                BFAlertDialogUtils.show(
                                                    context,
                                                    null,
                                                    "현재 " + serverType + "망에 접속 중입니다.\n변경하고자 하는 망을 선택해 주세요.",
                                                    listOf<String>(
                                                        "live",
                                                        "stage",
                                                        "rc",
                                                        "opdev",
                                                        "취소"
                                                    ),
                                                    object : BFAlertDialogUtils.OnBFDialogListener {
                                                        // Styles the dialog's buttons. Every button first
                                                        // gets the regular font, then the "취소" button gets
                                                        // the bold font and cool_01, and the others get the
                                                        // regular font and grey_08. The message text is
                                                        // centred before the default init runs.
                                                        override fun onInit(defaultDialog: DefaultDialog) {
                                                            // 버튼 폰트 및 색상 적용
                                                            val gp =
                                                                defaultDialog.findViewById<LinearLayout?>(R.id.dialogButtonsLayout) as LinearLayout
                                                            // Only AppCompatButton children are styled. Any
                                                            // other child of dialogButtonsLayout is left
                                                            // unchanged.
                                                            val childCount = gp.childCount
                                                            // 0..<childCount stops before childCount, so each
                                                            // index is a valid child position.
                                                            for (i in 0..<childCount) {
                                                                val v = gp.getChildAt(i)
                                                                if (v is AppCompatButton) {
                                                                    v.setTypeface(
                                                                        ResourcesCompat.getFont(
                                                                            mContext,
                                                                            R.font.spoqa_han_sans_regular
                                                                        )
                                                                    )

                                                                    // The cancel button is found by its visible text, so
                                                                    // renaming that label in the list above also means
                                                                    // changing it here.
                                                                    if (v.getText() == "취소") {
                                                                        v.setTypeface(
                                                                            ResourcesCompat.getFont(
                                                                                mContext,
                                                                                R.font.spoqa_han_sans_bold
                                                                            )
                                                                        )
                                                                        v.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                mContext,
                                                                                R.color.cool_01
                                                                            )
                                                                        )
                                                                    } else {
                                                                        v.setTypeface(
                                                                            ResourcesCompat.getFont(
                                                                                mContext,
                                                                                R.font.spoqa_han_sans_regular
                                                                            )
                                                                        )
                                                                        v.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                mContext,
                                                                                R.color.grey_08
                                                                            )
                                                                        )
                                                                    }
                                                                }
                                                            }

                                                            // The lookup can return null. In that case alignment
                                                            // is skipped and no error is raised.
                                                            val textView = defaultDialog.findViewById<AppCompatTextView?>(
                                                                R.id.dialogMessageTextView
                                                            )
                                                            if (textView != null) {
                                                                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                                                            }

                                                            // super.onInit runs after the styling, so whatever
                                                            // the default init does to the dialog happens after
                                                            // the fonts and colours are applied.
                                                            super.onInit(defaultDialog)
                                                        }

                                                        override fun onClickButtons(
                                                            dialog: DialogInterface,
                                                            which: Int
                                                        ): Boolean {
                                                            // Indexes 1, 2 and 3 save "stage", "rc" and "opdev"
                                                            // as the server type. Index 0 ("live") clears app
                                                            // data and returns at once. Index 4 ("취소") matches
                                                            // no branch, leaves serverType empty and falls
                                                            // through to the default handling.
                                                            var serverType = ""
                                                            when (which) {
                                                                3 -> {
                                                                    serverType = "opdev"
                                                                    // The logged-in account idx is copied only when no
                                                                    // server type is saved yet. After that, later
                                                                    // switches keep the idx from the first switch, which
                                                                    // the tester check above reads first.
                                                                    if (UserPreference.getServerType(
                                                                            mContext
                                                                        ) == null
                                                                    ) {
                                                                        // 현재 로그인된 idx 저장
                                                                        UserPreference.setCurrentUserIdx(
                                                                            mContext,
                                                                            AccountPreference.getUserIdx(
                                                                                mContext
                                                                            ) ?: ""
                                                                        )
                                                                    }
                                                                    // The new server type is only saved here. The prompt
                                                                    // below asks the user to restart the app before it
                                                                    // is used.
                                                                    UserPreference.setServerType(
                                                                        mContext,
                                                                        serverType
                                                                    )
                                                                }

                                                                // Follows the same steps as the opdev branch, with
                                                                // "rc" as the saved type.
                                                                2 -> {
                                                                    serverType = "rc"
                                                                    if (UserPreference.getServerType(
                                                                            mContext
                                                                        ) == null
                                                                    ) {
                                                                        // 현재 로그인된 idx 저장
                                                                        UserPreference.setCurrentUserIdx(
                                                                            mContext,
                                                                            AccountPreference.getUserIdx(
                                                                                mContext
                                                                            ) ?: ""
                                                                        )
                                                                    }
                                                                    UserPreference.setServerType(
                                                                        mContext,
                                                                        serverType
                                                                    )
                                                                }

                                                                // Follows the same steps as the opdev branch, with
                                                                // "stage" as the saved type.
                                                                1 -> {
                                                                    serverType = "stage"
                                                                    if (UserPreference.getServerType(
                                                                            mContext
                                                                        ) == null
                                                                    ) {
                                                                        // 현재 로그인된 idx 저장
                                                                        UserPreference.setCurrentUserIdx(
                                                                            mContext,
                                                                            AccountPreference.getUserIdx(
                                                                                mContext
                                                                            ) ?: ""
                                                                        )
                                                                    }
                                                                    UserPreference.setServerType(
                                                                        mContext,
                                                                        serverType
                                                                    )
                                                                }

                                                                // Choosing "live" saves no server type. It clears
                                                                // app data through BFUtils.appClearData with true,
                                                                // and returning true skips both the restart prompt
                                                                // and the default button handling.
                                                                0 -> {
                                                                    BFUtils.appClearData(
                                                                        context,
                                                                        true
                                                                    )
                                                                    return true
                                                                }
                                                            }

                                                            // Because index 0 has already returned, this runs
                                                            // only for 1, 2 and 3. Cancel (4) shows no prompt.
                                                            if (which < 4) {
                                                                // This single-button prompt tells the user which
                                                                // server type was selected and offers "앱 종료" as its
                                                                // only action.
                                                                BFAlertDialogUtils.show(
                                                                    mContext,
                                                                    null,
                                                                    serverType + "망으로 변경되었습니다.\n앱을 재실행해 주세요.",
                                                                    "앱 종료",
                                                                    object :
                                                                        BFAlertDialogUtils.OnBFDialogListener {
                                                                        override fun onInit(
                                                                            defaultDialog: DefaultDialog
                                                                        ) {
                                                                            // Locking the back button leaves the OK button as
                                                                            // the only way to close the prompt.
                                                                            defaultDialog.setBackButtonLock(
                                                                                true
                                                                            )
                                                                            super.onInit(
                                                                                defaultDialog
                                                                            )
                                                                        }

                                                                        override fun onClickOk(
                                                                            dialog: DialogInterface,
                                                                            which: Int
                                                                        ): Boolean {
                                                                            // All clean-up runs only when the adapter's context
                                                                            // is an Activity. With any other context, OK just
                                                                            // falls through to the default behaviour and nothing
                                                                            // is cleared.
                                                                            if (mContext is Activity) {
                                                                                // The logout stream is subscribed with no callbacks
                                                                                // and is not awaited. The table clearing and
                                                                                // finishAffinity below run right after the subscribe
                                                                                // call.
                                                                                BFLoginAndLogoutObservable.logoutAll(
                                                                                    mContext as Activity
                                                                                )
                                                                                    .subscribe()

                                                                                // databse clear
                                                                                BFDatabase.getInstance(mContext)
                                                                                    .clearAllTables()

                                                                                // 커스터마이징 메시지 정보 삭제
                                                                                CustomizeMessagePreference.saveCustomizeMessage(
                                                                                    mContext, null
                                                                                )
                                                                                // Together with the null message saved just above,
                                                                                // the empty version string resets the stored custom
                                                                                // message data.
                                                                                CustomizeMessagePreference.setCustomizeMessageVersion(
                                                                                    mContext, ""
                                                                                )

                                                                                (mContext as Activity)
                                                                                    .finishAffinity()
                                                                            }
                                                                            // The default OK handling runs after finishAffinity
                                                                            // has been requested.
                                                                            return super.onClickOk(
                                                                                dialog, which
                                                                            )
                                                                        }
                                                                    }
                                                                )
                                                            }

                                                            // The default button handling runs for stage, rc,
                                                            // opdev and cancel. Only live returned early above.
                                                            return super.onClickButtons(
                                                                dialog,
                                                                which
                                                            )
                                                        }
                                                    }
                                                )
                                            }
                                    } else {
                                        // For a user who fails the tester check, app data is
                                        // cleared only when a current user idx is stored in
                                        // UserPreference. Otherwise the fifth tap does nothing.
                                        if (UserPreference.getCurrentUserIdx(context) != null && UserPreference.getCurrentUserIdx(
                                                context
                                            ) != ""
                                        ) BFUtils.appClearData(context, true)
                                    }
                                }, { })

                        }

                        // The counter is reset after every fifth tap, whether or not the menu
                        // opened, so the next series starts again from one.
                        changeCount = 0
                    }
                }

            // This check runs once, when the holder is created, not on each bind. A stored version
            // that changes later does not restyle a holder that already exists.
            val lastClientAppVersion = DevicePreference.getLastAppVersionName(mContext)
            // When BFStringUtils.versionCompare of the literal "6.2.9" against the stored last
            // version name is negative, the label text becomes "업데이트" and the colours change. A
            // null stored version leaves the layout's own styling in place.
            if (lastClientAppVersion != null && BFStringUtils.versionCompare(
                    "6.2.9",
                    lastClientAppVersion
                ) < 0
            ) {
                layout1UpdateYnTv.setText("업데이트")
                layout1VersionTextView.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.grey_10
                    )
                )
                layout1UpdateYnTv.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.cool_02
                    )
                )
            }
        }

        /**
         * Repeats the comparison from init at tap time. The store opens only when the condition
         * that restyled the label holds, so in the other case tapping the label does nothing.
         */
        override fun onClick(v: View) {
            val lastClientAppVersion = DevicePreference.getLastAppVersionName(mContext)
            if (lastClientAppVersion != null) {
                if (BFStringUtils.versionCompare(
                        "6.2.9",
                        lastClientAppVersion
                    ) < 0
                ) {
                    BFUtils.onGoGoogleMarket(mContext)
                }
            }
        }
    }

    /**
     * layout_setting_2
     */
    inner class Layout2ViewHolder(view: View) : ViewHolder(view), View.OnClickListener {
        /**
         * Its text is set from vo.title in bind, and onClick decides what to do by reading this
         * text.
         */
        val layout2TitleTv: AppCompatTextView
        val layout2MainLayout: ConstraintLayout

        init {
            layout2TitleTv = view.findViewById<View?>(R.id.layout2TitleTv) as AppCompatTextView
            layout2MainLayout =
                view.findViewById<View?>(R.id.layout2MainLayout) as ConstraintLayout

            // The whole row reacts to taps, not only the title.
            layout2MainLayout.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Only the row titled "평가하기" reacts. Every other title bound to this holder type
            // ignores taps.
            if (layout2TitleTv.getText() == "평가하기") {
                // Button indexes follow the list order: 0 leads to a store-rating prompt, 1 leads
                // to a feedback prompt, and 2 closes the dialog.
                BFAlertDialogUtils.show(
                    mContext, "평가하기",
                    "버프툰에 대한 소감이나 의견을 남겨주세요.\n더 좋은 서비스가 될 수 있도록 노력하겠습니다.",
                    listOf<String>("재밌어요!", "아쉽네요", "다음에 할게요"),
                    object : BFAlertDialogUtils.OnBFDialogListener {
                        // Each branch dismisses the first dialog itself, and the method always
                        // returns false.
                        override fun onClickButtons(
                            dialog: DialogInterface,
                            which: Int
                        ): Boolean {
                            when (which) {
                                // The follow-up prompt is shown before the first dialog is
                                // dismissed. Its OK button opens the store page through
                                // BFUtils.onGoGoogleMarket.
                                0 -> {
                                    BFAlertDialogUtils.show(
                                        mContext, "",
                                        "좋은 평가 감사합니다!\nPlay 스토어에서 별점 입력 부탁드려요.",
                                        "지금하기",
                                        "나중에",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            // Only delegates to the default init and adds nothing.
                                            override fun onInit(dialog: DefaultDialog) {
                                                super.onInit(dialog)
                                            }

                                            override fun onClickOk(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                // The store is opened before the default OK handling
                                                // runs.
                                                BFUtils.onGoGoogleMarket(mContext)
                                                return super.onClickOk(dialog, which)
                                            }
                                        }
                                    )
                                    dialog.dismiss()
                                }

                                // The follow-up prompt's OK button opens a mail draft through
                                // IntentManager.mailTo.
                                1 -> {
                                    BFAlertDialogUtils.show(
                                        mContext, null,
                                        "아쉬운 점에 대한 소중한 개선의견을 보내주세요.",
                                        "지금하기",
                                        "나중에",
                                        object : BFAlertDialogUtils.OnBFDialogListener {
                                            // Only delegates to the default init and adds nothing.
                                            override fun onInit(dialog: DefaultDialog) {
                                                super.onInit(dialog)
                                            }

                                            override fun onClickOk(
                                                dialog: DialogInterface,
                                                which: Int
                                            ): Boolean {
                                                // The mail draft is opened before the default OK
                                                // handling runs.
                                                IntentManager.mailTo(mContext, "contact@mail.example")
                                                return super.onClickOk(dialog, which)
                                            }
                                        }
                                    )
                                    dialog.dismiss()
                                }

                                // The third button only closes the dialog.
                                2 -> dialog.dismiss()
                            }

                            // False is returned for every index. Closing is done by the explicit
                            // dismiss calls above.
                            return false
                        }
                    }
                )
            }
        }
    }

    /**
     * layout_setting_3
     */
    inner class Layout3ViewHolder(view: View) : ViewHolder(view) {
        /**
         * The label is set here for the first display and set again on each bind. The click
         * handler checks the session again at tap time, so the action follows the current login
         * state even when the label is out of date.
         */
        init {
            if (AccountPreference.hasValidLoginSession(mContext)) {
                view.findViewById<AppCompatButton>(R.id.logoutButton)
                    .setText("로그아웃")
            } else {
                view.findViewById<AppCompatButton>(R.id.logoutButton)
                    .setText("로그인 · 회원가입")
            }

            // throttleFirst passes the first tap and drops any tap within the next 500 ms. The
            // logged-in branch casts mContext to Activity for logoutAll, so this adapter needs an
            // Activity context in that case. The logged-out branch opens LoginActivity with the
            // extra location set to "setting".
            RxView.clicks(view.findViewById<View>(R.id.logoutButton)).throttleFirst(
                500L, TimeUnit.MILLISECONDS
            )
                .subscribe { aVoid ->
                    if (AccountPreference.hasValidLoginSession(mContext)) {
                        // Subscribed with no callbacks, so a logout error is not handled here.
                        BFLoginAndLogoutObservable.logoutAll(mContext as Activity).subscribe()
                    } else {
                        val intent = Intent(mContext, LoginActivity::class.java)
                        intent.putExtra("location", "setting")
                        mContext.startActivity(intent)
                    }
                }
        }
    }

    /**
     * layout_setting_header
     */
    inner class LayoutHeaderViewHolder(view: View) : ViewHolder(view) {
        /**
         * The header text is set from vo.title on every bind.
         */
        val layoutHeaderTextView: AppCompatTextView =
            view.findViewById(R.id.layout_header_tv)
        /**
         * The bind code replaces this container's layout params, with fixed margins, for two
         * specific header titles.
         */
        val headerLayout: ConstraintLayout = view.findViewById(R.id.headerLayout)
    }

    // 마지막 클릭 시간
    private var mLastClickTime: Long = 0

    /**
     * View types 0 to 4 map to the header, layout_setting_0, layout_setting_1, layout_setting_2
     * and layout_setting_3 holders. Any other value also inflates layout_setting_0, but
     * onBindViewHolder has no case for it, so such a row stays unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        when (viewType) {
            0 -> {
                val view1 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_header, parent, false)
                holder = LayoutHeaderViewHolder(view1)
            }

            1 -> {
                val view2 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_0, parent, false)
                holder = Layout0ViewHolder(view2)
            }

            2 -> {
                val view3 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_1, parent, false)
                holder = Layout1ViewHolder(view3)
            }

            3 -> {
                val view4 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_2, parent, false)
                holder = Layout2ViewHolder(view4)
            }

            4 -> {
                val view5 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_3, parent, false)
                holder = Layout3ViewHolder(view5)
            }

            else -> {
                // The fallback holder is a Layout0ViewHolder. If its type is unknown, none of its
                // views is filled in.
                val view6 =
                    LayoutInflater.from(mContext).inflate(R.layout.layout_setting_0, parent, false)
                holder = Layout0ViewHolder(view6)
            }
        }
        // Every branch assigns holder, so this return always has a value.
        return holder
    }

    /**
     * The type comes straight from the item, and onBindViewHolder casts the holder to the class
     * that matches this same number.
     */
    override fun getItemViewType(position: Int): Int {
        return mSettingItems.get(position).getViewType()
    }

    /**
     * Reads the item's view type again and casts the holder to match. A mismatch with
     * onCreateViewHolder would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vo = mSettingItems.get(position)
        when (vo.getViewType()) {
            0 -> {
                val headerHolder = holder as LayoutHeaderViewHolder
                // Headers titled "서비스 이용 설정" and "앱 정보" get the same margins: 20 dp left, 38 dp
                // top, 0 right and 7 dp bottom. Other headers leave the layout params as they are,
                // so a recycled holder keeps whichever params it last had.
                if (vo.title == "서비스 이용 설정") {
                    val headerlp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    headerlp.setMargins(
                        BFLayoutUtils.toDp(20, mContext), BFLayoutUtils.toDp(
                            38,
                            mContext
                        ), BFLayoutUtils.toDp(0, mContext), BFLayoutUtils.toDp(7, mContext)
                    )
                    // The new params replace the container's existing ones.
                    headerHolder.headerLayout.setLayoutParams(headerlp)
                } else if (vo.title == "앱 정보") {
                    val headerlp = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    headerlp.setMargins(
                        BFLayoutUtils.toDp(20, mContext), BFLayoutUtils.toDp(
                            38,
                            mContext
                        ), BFLayoutUtils.toDp(0, mContext), BFLayoutUtils.toDp(7, mContext)
                    )
                    // Sets the same params as the branch above.
                    headerHolder.headerLayout.setLayoutParams(headerlp)
                }

                // The header text is set for every title, whether or not its margins were changed.
                headerHolder.layoutHeaderTextView.setText(vo.title)
            }

            1 -> {
                // The title is written first, and the when below branches on that same vo.title.
                val holder0 = holder as Layout0ViewHolder
                holder0.layout0TitleTextView.setText(vo.title)
                // Clearing the listener before any setChecked call means that a state set while
                // binding does not fire the listener left from the row this holder showed before.
                // That listener would otherwise send a remote update for the wrong row.
                holder0.layout0Swch.setOnCheckedChangeListener(null)
                when (vo.title) {
                    "기기 알림 설정" -> {
                        // The device-notification row shows ON/OFF text in place of the switch.
                        holder0.layout0Swch.setVisibility(View.GONE)
                        holder0.layout0DevicePuhsOnOffLayout.setVisibility(View.VISIBLE)

                        // With device push on, the row is 60 dp high and the subtitle is hidden.
                        // With it off, the row grows to 86 dp to show the off-state subtitle.
                        // dpToPx returns a float that is truncated to whole pixels.
                        if (BFPushUtils.isDevicePushOn(mContext)) {
                            holder0.layout0TextView.setText("ON")
                            holder0.layout0SubTitleTextView.setVisibility(View.INVISIBLE)
                            val lp = holder0.layout0MainLayout.getLayoutParams()
                            lp.height = BFLayoutUtils.dpToPx(mContext, 60f).toInt()
                            holder0.layout0MainLayout.setLayoutParams(lp)

                            holder0.layout0SubTitleTextView.setText("")
                        } else {
                            holder0.layout0TextView.setText("OFF")
                            holder0.layout0SubTitleTextView.setVisibility(View.VISIBLE)
                            val lp = holder0.layout0MainLayout.getLayoutParams()
                            lp.height =
                                BFLayoutUtils.dpToPx(mContext, 86f).toInt()
                            holder0.layout0MainLayout.setLayoutParams(lp)
                            holder0.layout0SubTitleTextView.setText("설정 OFF 상태로 알림이 제공되지 않습니다.")
                        }

                        // Taps open the system notification settings. mLastClickTime is shared by
                        // every row in this adapter and is updated even when a tap is ignored, so
                        // rapid tapping keeps resetting the window. For example, taps at 0, 300
                        // and 700 ms fire once at most: the second is 300 ms after the first and
                        // the third is 400 ms after the second.
                        holder0.layout0MainLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if ((SystemClock.elapsedRealtime() - mLastClickTime) > 500L) {
                                    // A map log is sent before the settings screen opens, and only
                                    // for taps that pass the 500 ms check.
                                    BFMapLog.sendMapLog(mContext, "device", "push", "setting_state_go")

                                    BFPushUtils.openDevicePushSetting(mContext)
                                }

                                mLastClickTime = SystemClock.elapsedRealtime()
                            }
                        })
                    }

                    "작품 소식 알림" -> {
                        // The row is 60 dp high with the subtitle hidden, and the switch shows the
                        // saved interest-push state.
                        holder0.layout0Swch.setVisibility(View.VISIBLE)
                        holder0.layout0DevicePuhsOnOffLayout.setVisibility(View.GONE)
                        val lp = holder0.layout0MainLayout.getLayoutParams()
                        lp.height = BFLayoutUtils.dpToPx(mContext, 60f).toInt()
                        holder0.layout0MainLayout.setLayoutParams(lp)
                        holder0.layout0SubTitleTextView.setVisibility(View.INVISIBLE)

                        // The listener was cleared above, so this call does not send an update.
                        holder0.layout0Swch.setChecked(UserPreference.isInterestPushOn(mContext))

                        // With device push off, the switch is disabled and given the disabled
                        // thumb, and the overlay is shown to catch taps. With it on, the overlay
                        // is hidden and its listener removed so that a recycled holder does not
                        // keep it.
                        if (BFPushUtils.isDevicePushOn(mContext)) {
                            holder0.layout0Swch.setEnabled(true)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.GONE)
                            holder0.layout0FakeView.setOnClickListener(null)
                        } else {
                            holder0.layout0Swch.setEnabled(false)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb_enabled_false
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.VISIBLE)
                            // Overlay taps follow the same shared 500 ms check as the device row
                            // and show the push guide popup with the bufftoon_6502_setting_type
                            // string.
                            holder0.layout0FakeView.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(v: View) {
                                    if ((SystemClock.elapsedRealtime() - mLastClickTime) > 500L) {
                                        val msg = mContext.getString(R.string.bufftoon_6502_setting_type)
                                        BFPushUtils.showPushSettingGuidePopup(mContext, msg)
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            })
                        }
                    }

                    "이벤트 소식 알림" -> {
                        // The row uses the same enabled/overlay rules as the row above, but takes
                        // its checked state from the promotion-push preference.
                        holder0.layout0Swch.setVisibility(View.VISIBLE)
                        holder0.layout0DevicePuhsOnOffLayout.setVisibility(View.GONE)

                        // The listener was cleared above, so this call does not send an update.
                        holder0.layout0Swch.setChecked(UserPreference.isPromotionPushOn(mContext))

                        if (BFPushUtils.isDevicePushOn(mContext)) {
                            holder0.layout0Swch.setEnabled(true)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.GONE)
                            holder0.layout0FakeView.setOnClickListener(null)
                        } else {
                            holder0.layout0Swch.setEnabled(false)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb_enabled_false
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.VISIBLE)
                            // Shows the same guide popup, under the same shared 500 ms check, as
                            // the row above.
                            holder0.layout0FakeView.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(v: View) {
                                    if ((SystemClock.elapsedRealtime() - mLastClickTime) > 500L) {
                                        val msg = mContext.getString(R.string.bufftoon_6502_setting_type)
                                        BFPushUtils.showPushSettingGuidePopup(mContext, msg)
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            })
                        }

                        // This row always shows its subtitle and uses the 86 dp height, whatever
                        // the device push state.
                        holder0.layout0SubTitleTextView.setVisibility(View.VISIBLE)
                        val lp = holder0.layout0MainLayout.getLayoutParams()
                        lp.height =
                            BFLayoutUtils.dpToPx(mContext, 86f).toInt()
                        holder0.layout0MainLayout.setLayoutParams(lp)
                        holder0.layout0SubTitleTextView.setText("무료 코인 · 무료 이용권 알림 받기")
                    }

                    "3G/LTE 데이터 사용 알림" -> {
                        // This row does not depend on device push. The switch is always enabled,
                        // and the overlay and row click listener are removed so that nothing left
                        // from another row can intercept taps.
                        holder0.layout0Swch.setVisibility(View.VISIBLE)
                        holder0.layout0DevicePuhsOnOffLayout.setVisibility(View.GONE)
                        holder0.layout0MainLayout.setOnClickListener(null)
                        holder0.layout0Swch.setEnabled(true)
                        holder0.layout0Swch.setThumbDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.nbt_switch_thumb
                            )
                        )
                        holder0.layout0FakeView.setVisibility(View.GONE)
                        holder0.layout0FakeView.setOnClickListener(null)
                        // The checked state comes from DevicePreference, not UserPreference.
                        holder0.layout0Swch.setChecked(
                            DevicePreference.isNetworkNotificationOn(
                                mContext
                            )
                        )
                    }

                    "야간 푸시 알림" -> {
                        // The night-push row follows the same enabled/overlay rules as the rows
                        // above, with its state taken from the night-push preference.
                        holder0.layout0Swch.setVisibility(View.VISIBLE)
                        holder0.layout0DevicePuhsOnOffLayout.setVisibility(View.GONE)
                        holder0.layout0Swch.setChecked(UserPreference.isNightPushOn(mContext))

                        if (BFPushUtils.isDevicePushOn(mContext)) {
                            holder0.layout0Swch.setEnabled(true)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.GONE)
                            holder0.layout0FakeView.setOnClickListener(null)
                        } else {
                            holder0.layout0Swch.setEnabled(false)
                            holder0.layout0Swch.setThumbDrawable(
                                ContextCompat.getDrawable(
                                    mContext,
                                    R.drawable.nbt_switch_thumb_enabled_false
                                )
                            )
                            holder0.layout0FakeView.setVisibility(View.VISIBLE)
                            // Shows the same guide popup, under the same shared 500 ms check, as
                            // the rows above.
                            holder0.layout0FakeView.setOnClickListener(object :
                                View.OnClickListener {
                                override fun onClick(v: View) {
                                    if ((SystemClock.elapsedRealtime() - mLastClickTime) > 500L) {
                                        val msg = mContext.getString(R.string.bufftoon_6502_setting_type)
                                        BFPushUtils.showPushSettingGuidePopup(mContext, msg)
                                    }

                                    mLastClickTime = SystemClock.elapsedRealtime()
                                }
                            })
                        }

                        // Shows the subtitle and sets the 86 dp height. No subtitle text is set
                        // for this row here.
                        holder0.layout0SubTitleTextView.setVisibility(View.VISIBLE)
                        val lp = holder0.layout0MainLayout.getLayoutParams()
                        lp.height =
                            BFLayoutUtils.dpToPx(mContext, 86f).toInt()
                        holder0.layout0MainLayout.setLayoutParams(lp)
                    }
                }

                // This class never sets a click listener on the switch, so the checked-change
                // listener is attached on every bind for every title. The listener captures this
                // bind's vo, so it always acts on the current row.
                if (!holder0.layout0Swch.hasOnClickListeners()) {
                    holder0.layout0Swch
                        .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                            // The title chooses a group code: "2" for 작품 소식 알림, "1" for 이벤트 소식 알림
                            // and "3" for 야간 푸시 알림. The data-usage row only writes a local
                            // preference and returns. Any title that matches no branch keeps
                            // groupCd as "" and still reaches the remote update below.
                            override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
                                // The new state becomes "1" when checked and "0" when unchecked.
                                // The remote call and the local preferences receive this same
                                // string.
                                val option = if (checked) "1" else "0"
                                var groupCd = ""
                                when (vo.title) {
                                    "작품 소식 알림" // 즐겨찾기한 작품 최신화
                                    -> {
                                        // When offline, the switch is set back to its previous
                                        // state, and RxBase.clickNetworkCheck is signalled with
                                        // true so that subscribers elsewhere can react. No log is
                                        // sent and no request is made.
                                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                            button!!.setChecked(!checked)

                                            RxBase.clickNetworkCheck().onNext(true)

                                            return
                                        }

                                        // Separate map logs record the ON and OFF directions for
                                        // this group.
                                        if (option == "1") {
                                            BFMapLog.sendMapLog(
                                                mContext,
                                                "contents",
                                                "push",
                                                "setting_on"
                                            )
                                        } else if (option == "0") {
                                            BFMapLog.sendMapLog(
                                                mContext,
                                                "contents",
                                                "push",
                                                "setting_off"
                                            )
                                        }

                                        groupCd = "2"
                                    }

                                    "이벤트 소식 알림" // 이벤트
                                    -> {
                                        // Handles offline the same way as the row above: the
                                        // switch is set back and clickNetworkCheck is signalled.
                                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                            button!!.setChecked(!checked)

                                            RxBase.clickNetworkCheck().onNext(true)

                                            return
                                        }

                                        // Sends the event-group ON/OFF map log, which uses the
                                        // same action names as the contents group.
                                        if (option == "1") {
                                            BFMapLog.sendMapLog(
                                                mContext,
                                                "event",
                                                "push",
                                                "setting_on"
                                            )
                                        } else if (option == "0") {
                                            BFMapLog.sendMapLog(
                                                mContext,
                                                "event",
                                                "push",
                                                "setting_off"
                                            )
                                        }

                                        groupCd = "1"
                                    }

                                    "야간 푸시 알림" // 밤시간 푸시 알림
                                    -> {
                                        // The night-push group checks the network but sends no map
                                        // log before the request.
                                        if (!BFNetworkTypeCheckManager.isNetworkConnected(mContext)) {
                                            button!!.setChecked(!checked)

                                            RxBase.clickNetworkCheck().onNext(true)

                                            return
                                        }

                                        groupCd = "3"
                                    }

                                    "3G/LTE 데이터 사용 알림" -> {
                                        // Only a local flag is saved, as the ACTIVE_ON or
                                        // ACTIVE_OFF constant. The return skips the remote update
                                        // entirely.
                                        DevicePreference.setNetworkNotificationActive(
                                            mContext,
                                            if (checked) DevicePreference.NETWORK_NOTIFICATION_ACTIVE_ON else DevicePreference.NETWORK_NOTIFICATION_ACTIVE_OFF
                                        )
                                        return
                                    }
                                }

                                // A missing FCM registration id is sent as the literal "empty", so
                                // the request always carries a non-null id.
                                var regId = DevicePreference.getFcmRegistrationId(mContext)
                                if (regId == null) {
                                    regId = "empty"
                                }

                                // Group and option are copied into vals before the asynchronous
                                // callback, which uses these copies to pick the preference and its
                                // value.
                                val w = groupCd
                                val o = option

                                // A new data source instance is created for each toggle.
                                val repository = BFRemoteDataSourceImpl()

                                // The local preference is written only in the success callback, on
                                // the main thread. The empty error handler ignores failures, so a
                                // failed request writes no preference while the switch stays where
                                // the user left it.
                                repository.updatePushDevice(
                                    mContext,
                                    regId,
                                    option,
                                    groupCd
                                )
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ response ->
                                        when (w) {
                                            "1" -> UserPreference.setPromotionPushActive(
                                                mContext,
                                                o
                                            )

                                            "2" -> UserPreference.setInterestToonPushActive(
                                                mContext,
                                                o
                                            )

                                            "3" -> UserPreference.setNightPushActive(
                                                mContext,
                                                o
                                            )
                                        }

                                        // Groups other than "2" toast the server's message: the
                                        // main and sub lines, with empty ones dropped and the rest
                                        // joined by a newline. For example, main "A" with sub ""
                                        // gives "A", and main "A" with sub "B" gives "A\nB". Group
                                        // "2" shows a fixed local message with ON or OFF taken
                                        // from the new state.
                                        if (w != "2") {
                                            val result =
                                                response.result as UpdatePushDevice?

                                            // 결과 메시지 정리
                                            val strings = listOf(
                                                result?.message?.main ?: "",
                                                result?.message?.sub ?: ""
                                            )

                                            // If both message parts are missing, the filter leaves
                                            // nothing and the toast gets an empty string.
                                            val msg = strings
                                                .filter { s -> s != "" }
                                                .joinToString("\n")

                                            // 결과팝업
                                            BFToast.show(mContext, msg)
                                        } else {
                                            // 결과팝업
                                            BFToast.show(
                                                mContext,
                                                "찜한 작품의 최신화 업데이트 알림이 " + (if (checked) "ON" else "OFF") + " 되었습니다."
                                            )
                                        }
                                    }, { })
                            }
                        })
                }

                vo.isLastItem()
            }

            // The version row only gets its title text here. The update-label styling was decided
            // once, in the holder's init.
            2 -> (holder as Layout1ViewHolder).layout1VersionTextView.setText(vo.title)
            // The title set here is what Layout2ViewHolder.onClick compares to decide whether the
            // row reacts.
            3 -> (holder as Layout2ViewHolder).layout2TitleTv.setText(vo.title)
            // The button label is refreshed on every bind, so a holder created before a login or
            // logout shows the current session state when it is bound again.
            4 -> {
                val holder3 = holder as Layout3ViewHolder
                if (AccountPreference.hasValidLoginSession(mContext)) {
                    holder3.itemView.findViewById<AppCompatButton>(R.id.logoutButton)
                        .setText("로그아웃")
                } else {
                    holder3.itemView.findViewById<AppCompatButton>(R.id.logoutButton)
                        .setText("로그인 · 회원가입")
                }
            }
        }
    }

    /**
     * The item count is the size of the list passed to the constructor. Nothing in this adapter
     * changes that list.
     */
    override fun getItemCount(): Int {
        return mSettingItems.size
    }
}
