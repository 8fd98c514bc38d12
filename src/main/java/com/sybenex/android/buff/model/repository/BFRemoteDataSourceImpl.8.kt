/*
 * Fetches event, series, coin and coin-goods data from the remote API and sends click, series and
 * episode-read logs. Each call builds a fresh service with RetrofitCreator.create and needs a
 * non-null context. The Rx getters all run the same chain: lift the API-error operator, compose
 * the API-error and general-error transformers, subscribe on the IO scheduler, then map the
 * response. The coroutine getters return the service's Result rebuilt case by case. The log
 * senders subscribe themselves and discard any failure.
 */
package com.sybenex.android.buff.model.repository

import android.annotation.SuppressLint
import android.content.Context

import com.sybenex.android.buff.Result
import com.sybenex.android.buff.lib.rx.ApiErrorOperator
import com.sybenex.android.buff.lib.rx.Operators
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.CoinGoods
import com.sybenex.android.buff.model.vo.CoinInfo
import com.sybenex.android.buff.model.vo.EventInfo
import com.sybenex.android.buff.model.vo.SimpleSeriesItem
import com.sybenex.android.buff.model.vo.common.BFResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BFRemoteDataSourceImpl : BFRemoteDataSource {

    @SuppressLint("CheckResult")
    override fun getEventInfo(context: Context?, eventIdx: Int): Observable<EventInfo> {
        // The chain is a Flowable until its final toObservable call. The lift comes before both
        // compose steps, so the transformers see what the operator emits. If the response has no
        // result, the !! in map throws, and that throw reaches subscribers as an error signal.
        return RetrofitCreator.create(context!!).getEventInfo(eventIdx).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result!!
            }
            .toObservable()
    }

    @SuppressLint("CheckResult")
    override fun getSimpleSeriesInfoList(context: Context?, seriesIdxs: List<Int>): Observable<List<SimpleSeriesItem>> {
        // The ids are sent as one comma-joined string under the key seriesIdxs, so [3, 7, 12] is
        // sent as "3,7,12".
        val seriesIdxsString = seriesIdxs.joinToString(",")
        val param = mapOf("seriesIdxs" to seriesIdxsString)
        return RetrofitCreator.create(context!!).getSimpleSeriesInfoList(param).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result!!
            }
            .toObservable()
    }

    @SuppressLint("CheckResult")
    override fun getCoinGoods(context: Context?, secretPayment: Int?): Observable<BFResponse<CoinGoods>> {
        // A null secretPayment throws here, before the context is checked and before any request
        // is built.
        val param = mapOf("secretPayment" to secretPayment!!)
        return RetrofitCreator.create(context!!).getCoinGoods(param).toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response
            }
            .toObservable()
    }

    /**
     * There is no withContext here, unlike getCoinInfoCoroutine, so the service call runs on the
     * caller's dispatcher.
     */
    override suspend fun getCoinGoodsCoroutine(context: Context?, secretPayment: Int?): Result<BFResponse<CoinGoods>> {
        val response = RetrofitCreator.create(context!!).getCoinGoodsCoroutine(secretPayment)

        // The when is used as an expression, so it must cover every Result case. Adding a new
        // Result case means adding a branch here or the code will not compile.
        return when(response) {
            is Result.Success -> Result.Success(response.data)
            is Result.ApiError -> Result.ApiError(response.message, response.code)
            is Result.NetworkError -> Result.NetworkError(response.throwable)
            is Result.Logout -> Result.Logout()
            is Result.NotSupportedAppViersion -> Result.NotSupportedAppViersion()
        }
    }

    @SuppressLint("CheckResult")
    override fun sendClickLog(context: Context?, params: Map<String, Any>) {
        // onErrorComplete turns any failure into completion, so a failed log call is dropped
        // silently. The Disposable from subscribe is discarded, which is why CheckResult is
        // suppressed, and the call cannot be cancelled once started.
        RetrofitCreator.create(context!!).sendClickLog(params)
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun sendSeriesLog(context: Context?, params: Map<String, Any>) {
        // This has the same fire-and-forget handling as sendClickLog: errors are swallowed and the
        // subscription is not kept.
        RetrofitCreator.create(context!!).sendSeriesLog(params)
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun sendEpisodeReadLog(context: Context?, params: Map<String, Any>) {
        // This has the same fire-and-forget handling as sendClickLog: errors are swallowed and the
        // subscription is not kept.
        RetrofitCreator.create(context!!).sendEpisodeReadLog(params)
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun getCoinInfo(context: Context?): Observable<CoinInfo> {
        return RetrofitCreator.create(context!!).getCoinInfo().toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result!!
            }
            .toObservable()
    }

    override suspend fun getCoinInfoCoroutine(context: Context?): Result<BFResponse<CoinInfo>> {
        // Both the service creation and the request run on Dispatchers.IO, and the caller resumes
        // with the Result afterwards.
        val response = withContext(Dispatchers.IO) {
            RetrofitCreator.create(context!!).getCoinInfoResponse()
        }

        return when (response) {
            is Result.Success -> Result.Success(response.data)
            is Result.ApiError -> Result.ApiError(response.message, response.code)
            is Result.NetworkError -> Result.NetworkError(response.throwable)
            is Result.Logout -> Result.Logout()
            is Result.NotSupportedAppViersion -> Result.NotSupportedAppViersion()
        }
    }

    // Operator lifted into each request to turn API error responses into errors
    private fun <T> apiErrorOperator(context: Context): ApiErrorOperator<T> {
        return Operators.apiError(context)
    }

    /**
     * These are string values for push-setting parameters. ACTIVE_ON and TYPE_PROMOTION share the
     * value "1", so a value only has meaning together with the parameter key it is sent under.
     */
    object PushNotificationParams {
        const val PUSH_PARAMS_ACTIVE_OFF   = "0"
        const val PUSH_PARAMS_ACTIVE_ON    = "1"
        const val PUSH_PARAMS_TYPE_PROMOTION    = "1"
        const val PUSH_PARAMS_TYPE_INTEREST_TOON    = "2"
        const val PUSH_PARAMS_TYPE_NIGHT    = "3"
    }
}
