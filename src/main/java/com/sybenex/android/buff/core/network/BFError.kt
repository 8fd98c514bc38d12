/*
 * Turns server error codes into user-facing text and alert dialogs. Code constants are strings,
 * while the dialog entry points take Int codes and convert them with toString() before looking up
 * stored messages. Text is chosen in layers: a message passed in by the caller, then a customized
 * entry from CustomizeMessagePreference, then bundled or generic text that shows the code. A few
 * codes trigger actions instead of plain text, such as logout with a login prompt or a prompt to
 * update through the store. Callers learn about button clicks through DialogErrorHandlingCallback
 * or through lambdas.
 */
package com.sybenex.android.buff.core.network

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.google.gson.Gson
import com.sybenex.android.buff.R
import com.sybenex.android.buff.core.common.BFLoginAndLogoutObservable
import com.sybenex.android.buff.core.common.BFUtils
import com.sybenex.android.buff.core.model.ErrorJsonVO
import com.sybenex.android.buff.core.preference.AccountPreference
import com.sybenex.android.buff.core.preference.CustomizeMessagePreference
import com.sybenex.android.buff.core.ui.dialog.BFAlertDialogUtils
import com.sybenex.android.buff.core.ui.dialog.DefaultDialog

// 에러 코드
object BFError {
    private const val TAG = "BFError"

    /**
     * _SUCCESS and _100 hold the same value, so comparing a code against either one gives the same
     * result.
     */
    const val _SUCCESS = "100"
    const val _100 = "100"

    const val _100001 = "100001"
    const val _100002 = "100002"
    const val _100003 = "100003"
    const val _100004 = "100004"
    const val _100005 = "100005"
    const val _100006 = "100006"
    const val _100007 = "100007"
    const val _100008 = "100008"
    const val _100009 = "100009"
    const val _100010 = "100010"
    const val _100011 = "100011"
    const val _100012 = "100012"
    const val _100013 = "100013"
    const val _100014 = "100014"
    const val _100015 = "100015"
    const val _100016 = "100016"
    const val _100017 = "100017"
    const val _100018 = "100018"
    const val _100019 = "100019"
    const val _100020 = "100020"
    /**
     * _SERVICE_CHECK and _BILLING_CHECK are aliases of the constants just above them, not separate
     * codes.
     */
    const val _SERVICE_CHECK = _100020
    const val _100021 = "100021"
    const val _BILLING_CHECK = _100021

    // 앱 버전 체크
    const val _NOT_SUPPORTED_APP_VERSION = "100023"

    const val _60001 = "60001"

    const val _200002 = "200002"
    const val _200003 = "200003"
    const val _200004 = "200004"
    const val _200005 = "200005"
    const val _200006 = "200006"
    const val _200007 = "200007"
    const val _200008 = "200008"
    const val _200009 = "200009"
    const val _200010 = "200010"
    const val _200011 = "200011"

    const val _300002 = "300002"
    const val _300003 = "300003"
    const val _300004 = "300004"
    const val _300007 = "300007"
    const val _300008 = "300008"
    const val _300009 = "300009"
    const val _300010 = "300010"

    const val _500001 = "500001"
    const val _500002 = "500002"
    const val _500003 = "500003"

    const val _700001 = "700001"

    const val _800001 = "800001"

    const val _800006 = "800006"
    const val _800007 = "800007"
    const val _800008 = "800008"
    const val _800009 = "800009"
    const val _800010 = "800010"

    const val _1003 = "1003" // 로그아웃 실행

    const val _1600003 = "1600003"
    const val _1600004 = "1600004"
    const val _1600005 = "1600005"
    const val _1600006 = "1600006"
    const val _1600007 = "1600007"
    const val _1600008 = "1600008"
    const val _1600009 = "1600009"
    const val _1600010 = "1600010"
    const val _1600012 = "1600012"

    const val _1100001 = "1100001"
    const val _1100002 = "1100002"
    const val _1100003 = "1100003"
    const val _1100004 = "1100004"
    const val _1100005 = "1100005"
    const val _1100006 = "1100006"

    // 교환 불가 에러 코드
    const val _1200001 = "1200001"
    const val _1200002 = "1200002"
    const val _1200003 = "1200003"
    const val _1200004 = "1200004"
    const val _1200005 = "1200005"
    const val _1200006 = "1200006"
    const val _1200007 = "1200007"
    const val _1200008 = "1200008"
    const val _1200009 = "1200009"
    const val _1200010 = "1200010"
    const val _1200011 = "1200011"
    const val _1200012 = "1200012"
    const val _1200013 = "1200013"
    const val _1200014 = "1200014"

    /**
     * Static table keyed by code strings. Most entries repeat the generic retry text with the code
     * in parentheses, so a user can report it.
     */
    val ncPaymentErrorMessage = mapOf(
        "321" to  "(321)",
        "3805" to "(3805)",
        "3805" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(3805)",
        "100100" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.",
        "100101" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100101)",
        "100102" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100102)",
        "100106" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100106)",
        "100107" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100107)",
        "100108" to "사용자가 결제를 취소 하였습니다.",
        "100109" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100109)",
        "100116" to "네트워크 상태가 불안정하여\n연결이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.(100116)",
        "100201" to "로그인 후 이용할 수 있습니다.",
        "100302" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100302)",
        "100307" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100307)",
        "100309" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100309)",
        "100311" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100311)",
        "100312" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100312)",
        "100313" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100313)",
        "100314" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100314)",
        "100318" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100318)",
        "100320" to "지원하지 않는 구글 스토어를 이용 중 입니다.\n확인 후 다시 시도해주세요.",
        "100321" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100321)",
        "100323" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100323)",
        "100325" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100325)",
        "100333" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(100333)",

        "6800" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6800)",
        "6801" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6801)",
        "6802" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6802)",
        "6803" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6803)",
        "6804" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6804)",
        "6805" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6805)",

        "6807" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6807)",
        "6809" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6809)",
        "6814" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6814)",
        "6815" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6815)",
        "6816" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6816)",
        "6819" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6819)",

        "6890" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6890)",
        "6891" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(6891)",

        "10201" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(10201)",

        "11800" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(11800)",

        "16945" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(16945)",
        "16948" to "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(16948)"
    )

    /**
     * Looks in the customized-message map from the no-context getCustomizeMessage() first and then
     * in the locally bundled map. It reads the "message" field of the JSON object stored under
     * error.code. It returns null only when neither map yields a string.
     */
    fun get(error: com.sybenex.android.buff.core.model.Error) : String? {
        // 커스터마이징 메시지 맵에서
        var message = CustomizeMessagePreference.getCustomizeMessage()?.get(error.code)?.asJsonObject?.get("message")?.asString
        // Only a missing entry, or one without a message string, falls back to the local map. An
        // empty string from the first map is returned as it is.
        if(message == null)  {

            Log.d(TAG, "CustomizeMessagePreference.getLocalCustomizeMessage()")
            // 로컬에 미리 만들어 놓은 커스터마이징 메시지 맵에서
            message = CustomizeMessagePreference.getLocalCustomizeMessage()[error.code]?.asJsonObject?.get("message")?.asString
        }

        return message
    }

    /**
     * Unlike get(), this uses the context-based map only and parses the entry into ErrorJsonVO
     * instead of reading the JSON field directly. There is no local fallback here, so callers
     * supply their own default text.
     */
    fun getCustomizeMessagePreference(context: Context, key: String) : Array<String?> {
        var message = CustomizeMessagePreference.getCustomizeMessage(context)?.get(key)?.let {
            var vo: ErrorJsonVO? = null
            try {
                // A parse failure is swallowed, so the caller gets a null message and uses its
                // fallback text instead of crashing.
                vo = Gson().fromJson(it, ErrorJsonVO::class.java)
            } catch (e: Exception) {

            }
            vo?.message
        }

        // Callers read the result by position. Index 0 is always the key passed in, and index 1 is
        // the parsed message or null.
        return arrayOf(key, message)
    }

    /**
     * Both methods have empty default bodies, so a caller overrides only the button it cares
     * about.
     */
    interface DialogErrorHandlingCallback {
        fun onClickOk() {

        }
        fun onClickCancel() {

        }
    }


    // 서버에서 내여오는 에러메세지를 얼럿으로 표출. 에러 메세지가 빈 값이 내려오는 경우는 미정의 Default 문구를 표출
    fun showBFErrorDialog(context: Context?, code: Int = -1, title: String? = null, message: String? = null, okText: String = "확인", dialogErrorHandlingCallback: BFError.DialogErrorHandlingCallback? = null) {
        // 에러 코드값에 따라 특정 액션이 필요한 케이스만 분기처리. 나머지 케이스는 따로 메세지 전달이 없다면 해당 코드값을 포함한 문구를 표출(서버 에러 메세지가 있다면 해당 메세지 표출)
        if (context != null) {
            // Forwards both buttons to the caller's callback. It is used only when the caller
            // supplied a non-empty message.
            val okCallback = object: BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    dialogErrorHandlingCallback?.onClickOk()
                    return super.onClickOk(dialog, which)
                }

                override fun onClickCancel(dialog: DialogInterface, which: Int): Boolean {
                    dialogErrorHandlingCallback?.onClickCancel()
                    return super.onClickCancel(dialog, which)
                }
            }



            // Codes arrive as Int, so these branches match literals rather than the String
            // constants above. When context is null, nothing is shown and no callback fires.
            when(code) {
                // Logs out without checking the session first, then prompts for login with the
                // logout message.
                1003 -> {
                    // 로그아웃 및 로그인 페이지 이동
                    BFLoginAndLogoutObservable.logoutAll(false, context)
                    BFAlertDialogUtils.showLogin(context, message = context.getString(R.string.str_common_logout_message))
                }
                100008, 200006 -> {
                    // 로그아웃 및 로그인 페이지 이동
                    // 로그아웃 처리
                    if (AccountPreference.hasValidLoginSession()) {
                        // Logout runs only when a valid session exists. A user who is already
                        // logged out just sees the login prompt.
                        BFLoginAndLogoutObservable.logoutAll(false, context)
                    }
                    BFAlertDialogUtils.showLogin(context)
                }
                100023 -> {
                    // The OK button opens the store listing through BFUtils. The caller's
                    // dialogErrorHandlingCallback is not invoked from this dialog.
                    BFAlertDialogUtils.show(
                        context, null, "해당 기능은 앱 최신 버전에서 이용 가능합니다.",
                        "업데이트", "취소",
                        object : BFAlertDialogUtils.OnBFDialogListener {
                            override fun onInit(defaultDialog: DefaultDialog) {
                                super.onInit(defaultDialog)
                                defaultDialog.setTitleMessageTextAlignmentCenter()
                            }
                            override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                BFUtils.onGoGoogleMarket(context)
                                return super.onClickOk(dialog, which)
                            }
                        }
                    )
                }
                else -> {
                    var isShow = false
                    // Any non-empty server message wins over customized text; a null or empty one
                    // falls through to the default text.
                    if (!message.isNullOrEmpty()) {
                        isShow = true
                        BFAlertDialogUtils.show(context, title, message, okText, okCallback)
                    }

                    if (!isShow) {
                        // 커스터마이징 메시지 구해오기
                        val customizeMessagePreference = BFError.getCustomizeMessagePreference(context ,code.toString())
                        val customizeMessage = customizeMessagePreference[1]
                        val errorFullMessage = if(customizeMessage.isNullOrEmpty()) {
                            val errorCode = customizeMessagePreference[0]
                            if (!errorCode.isNullOrEmpty()) {
                                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요.(${errorCode})"
                            } else {
                                "알 수 없는 오류가 발생하였습니다.\n잠시 후 다시 시도해주세요."
                            }
                        } else {
                            customizeMessage
                        }
                        // This fallback dialog ignores the title and okText arguments, cannot be
                        // dismissed by back or an outside tap, and forwards only the OK click.
                        BFAlertDialogUtils.show(
                            context,
                            null,
                            errorFullMessage,
                            "확인",
                            object: BFAlertDialogUtils.OnBFDialogListener {
                                override fun onInit(defaultDialog: DefaultDialog) {
                                    defaultDialog.setCancelable(false)
                                    super.onInit(defaultDialog)
                                }
                                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                                    dialogErrorHandlingCallback?.onClickOk()
                                    return super.onClickOk(dialog, which)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    // 교환 불가 에러 처리
    fun selectBuyErrorEvent(context: Context, code: Int, loadingDialogDismiss: () -> Unit, clickOkEvent: (String) -> Unit) {
        // A code outside this list does nothing at all; the loading dialog is not dismissed and
        // clickOkEvent never fires, so callers must handle other codes themselves.
        val exchangeErrorCodeList = listOf(
            100002,
            1200001,
            1200002,
            1200003,
            1200004,
            1200005,
            1200006,
            1200007,
            1200008,
            1200009,
            1200010,
            1200011,
            1200012,
            1200013,
            1200014,
            1200016,
            1200017,
            1200018,
            1200019)
        if(exchangeErrorCodeList.contains(code)) {
            val errorMessageMap = BFError.getCustomizeMessagePreference(context ,code.toString())
            // The loading indicator is closed before the alert is shown, so the alert is not left
            // under it.
            loadingDialogDismiss()
            // Bundled string resources take priority here. For a code present in this map, a
            // customized message stored for it is never shown.
            val errorMap = mapOf(
                _100002 to context.getString(R.string.str_select_buy_check_error_100002),
                _1200002 to context.getString(R.string.str_select_buy_check_error_1200002),
                _1200006 to context.getString(R.string.str_select_buy_check_error_1200006),
                "1200016" to context.getString(R.string.str_select_buy_check_error_1200016),
                "1200017" to context.getString(R.string.str_select_buy_check_error_1200017),
                "1200018" to context.getString(R.string.str_select_buy_check_error_1200018),
                "1200019" to context.getString(R.string.str_select_buy_check_error_1200019)
            )
            // Resolution order: bundled text for the code, then the customized message, then the
            // unknown-error resource formatted with the code. For example, 1200003 has no bundled
            // entry, so a stored message is used if one exists, otherwise the formatted
            // unknown-error text.
            BFAlertDialogUtils.show(context, null, errorMap[errorMessageMap[0]]
                ?: (errorMessageMap[1] ?:context.getString(R.string.str_recomment_dialog_error_message_unknown,errorMessageMap[0])), context.getString(R.string.txt_confirm), object : BFAlertDialogUtils.OnBFDialogListener {
                override fun onClickOk(dialog: DialogInterface, which: Int): Boolean {
                    // Index 0 is the key passed in and is never null, so the caller receives the
                    // code as a string.
                    clickOkEvent(errorMessageMap[0]!!)
                    return super.onClickOk(dialog, which)
                }

            })
        }
    }
}
