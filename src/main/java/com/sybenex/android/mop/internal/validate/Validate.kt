/*
 * Runs a list of validators for one API call after recording the call for API logging and, when
 * enabled, debug output. Callers build it with the API's MetaData and an optional NcCallback, add
 * validators, optionally pass a format and extra arguments through setLog, then read isValid. That
 * check tests SDK initialization when required, then each validator in order until one fails. On
 * failure the error is logged as a warning and sent to the callback, while success sends nothing.
 */
package com.sybenex.android.mop.internal.validate

import com.sybenex.android.mop.ApiLogManager
import com.sybenex.android.mop.MetaData
import com.sybenex.android.mop.NcCallback
import com.sybenex.android.mop.NcDomain
import com.sybenex.android.mop.NcEnvironment
import com.sybenex.android.mop.NcError
import com.sybenex.android.mop.NcPlatformSdk
import com.sybenex.android.mop.Utils
import com.sybenex.android.mop.utils.LogUtils
import com.sybenex.android.mop.utils.NcResultBuilder
import org.json.JSONException
import org.json.JSONObject

/**
 * 이 클래스는 전달했던 값이 유효한지 판별하기 위한 클래스입니다.<BR></BR>
 * 해당 클래스에서 유효하지 않은 값이라고 판별하면 [NcCallback] 인스턴스로
 * [NcError.Error.INVALID_PARAMETER] 에러를 전달합니다.<BR></BR>
 */
internal class Validate {
    val metaData: MetaData
    val callback: NcCallback?
    private val sdkInitializationRequired: Boolean
    private var validatorList: MutableList<AbstractValidator<*>> = mutableListOf()

    private var format: String? = null
    private var args: Array<out Any>? = null

    constructor(callback: NcCallback?, metaData: MetaData, sdkInitializationRequired: Boolean) {
        this.callback = callback
        this.metaData = metaData
        this.sdkInitializationRequired = sdkInitializationRequired
    }

    constructor(callback: NcCallback, metaData: MetaData) {
        this.callback = callback
        this.metaData = metaData
        this.sdkInitializationRequired = true
    }

    constructor(metaData: MetaData, sdkInitializationRequired: Boolean) {
        callback = null
        this.metaData = metaData
        this.sdkInitializationRequired = sdkInitializationRequired
    }

    constructor(metaData: MetaData) {
        callback = null
        this.metaData = metaData
        this.sdkInitializationRequired = true
    }

    fun addValidator(validator: AbstractValidator<*>): Boolean {
        return validatorList.add(validator)
    }

    /**
     * Nulls become the string "null" so formatting and JSON export always see a value, e.g.
     * setLog("a=%s", null) stores args ["null"].
     */
    fun setLog(format: String, vararg paramArgs: Any?) {
        val listObj = mutableListOf<Any>()
        paramArgs.forEach { arg->
            listObj.add(arg ?: "null")
        }
        this.format = format
        this.args = listObj.toTypedArray()
    }

    /**
     * Each read repeats the logging and, on failure, calls the callback again.
     */
    val isValid: Boolean
        get() {
            // Initialization calls are always handed to ApiLogManager; other APIs are handed over
            // only when it reports them active for this metadata.
            if ((metaData.apiDomain == NcDomain.NcScv_Initialize.code) || ApiLogManager.get().isActive(metaData)) {
                ApiLogManager.get().start(logParams, metaData)
            }

            val environment = NcEnvironment.get()
            if (environment.getCurrentEnableLog()) {
                LogUtils.d(metaData.apiClass , log)
            }

            var isValid = true
            var errorMessage: String? = null

            // The initialization check runs before any validator and reports NOT_INITIALIZED, so
            // no validator is evaluated on an uninitialized SDK.
            if (sdkInitializationRequired && !NcPlatformSdk.isInitialized()) {
                LogUtils.w(
                    metaData.apiClass,
                    metaData.apiMethod
                            + " Error : " + "The SDK has not been initialized, make sure to call NcPlatformSdk.initialize() first."
                )
                callback?.onCompleted(
                    NcResultBuilder.buildError(
                        metaData.apiDomain,
                        NcError.Error.NOT_INITIALIZED, "The SDK has not been initialized, make sure to call NcPlatformSdk.initialize() first."
                    )
                )
                return false
            }

            // Only the first failing validator's message is reported; with an empty list the call
            // is valid.
            for (validator in validatorList) {
                isValid = validator.isValid()
                if (!isValid) {
                    errorMessage = validator.displayErrorMessage
                    break
                }
            }

            if (!isValid) {
                LogUtils.w(
                    metaData.apiClass,
                    metaData.apiMethod + " Error : " + errorMessage
                )
                callback?.onCompleted(
                    NcResultBuilder.buildError(
                        metaData.apiDomain,
                        NcError.Error.INVALID_PARAMETER, errorMessage
                    )
                )
            }

            return isValid
        }

    /**
     * Builds text such as login[id=abc, count=3, x=y] for apiMethod login, validators id and
     * count, and setLog("x=%s", "y").
     */
    private val log: String
        get() {
            val result = StringBuilder()
            result.append(metaData.apiMethod)
            result.append("[")
            val count = validatorList.size
            for (index in 0 until count) {
                val validator: AbstractValidator<*> = validatorList[index]
                result.append(validator.name)
                result.append("=")
                result.append(validator.displayValue)
                if (index < (count - 1)) {
                    result.append(", ")
                }
            }

            // A formatting exception is logged and skipped, leaving the separator and closing
            // bracket but no formatted part.
            if (!format.isNullOrEmpty()) {
                if (count > 0) {
                    result.append(", ")
                }

                try {
                    if (args != null) {
                        result.append(String.format(format!!, *args!!))
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "getLog() Exception", e)
                }
            }

            result.append("]")
            return result.toString()
        }

    /**
     * Collects each validator's JSON value under its name, then adds the setLog arguments under
     * names taken from the format.
     */
    private val logParams: JSONObject
        get() {
            val params = JSONObject()
            try {
                for (validator in validatorList) {
                    params.put(validator.name, validator.jsonValue)
                }

                // Parameter names are taken from the "name=..." parts of the comma-separated log format
                if(!format.isNullOrEmpty() && args!=null) {
                    // For format "a=%s, b=%d" the pieces are "a=%s" and " b=%d", giving names a
                    // and b; pairing stops when either the pieces or the arguments run out, and
                    // arguments whose escaped value is null are left out.
                    val splitNames:List<String> = format!!.split(",")
                    val length = if (splitNames.size<args!!.size) splitNames.size else args!!.size
                    for (index in 0 until length) {
                        val name = splitNames[index].split("=")[0].trim()
                        val value = Utils.getJsonEscapedString(args!!.get(index)) ?: continue
                        params.put(name, value)
                    }
                }
            } catch (e: JSONException) {
                LogUtils.e(metaData.apiClass, "JSONException", e)
            }

            return params
        }

    companion object {
        private const val TAG = "Validate"
    }
}
