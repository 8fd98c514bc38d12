/*
 * Implements BFRemoteDataSource by turning each remote request into an Observable built from the
 * service that RetrofitCreator creates for the given Context. Most methods share one chain:
 * optionally build a parameter map, call the service, convert to a Flowable, lift through
 * apiErrorOperator(context), compose the api-error pipe into RxBase.apiError() and then the error
 * pipe into RxBase.networkError(), subscribe on the io scheduler and convert back to an
 * Observable. The class keeps no mutable state; the shared sinks are RxBase's subjects, plus a
 * caller-supplied subject in one getTicketSubscribe overload. getAdInfo differs: it checks stored
 * session data first, may return null, and has no error routing.
 */
package com.sybenex.android.buff.model.repository

import android.content.Context
import com.google.gson.JsonObject
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.lib.rx.transformers.Transformers
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.preference.UserPreference
import com.sybenex.android.buff.model.retrofit.RetrofitCreator
import com.sybenex.android.buff.model.vo.Agreement
import com.sybenex.android.buff.model.vo.CoinCharged
import com.sybenex.android.buff.model.vo.CoinRefund
import com.sybenex.android.buff.model.vo.CurationViewer
import com.sybenex.android.buff.model.vo.OrderMultiple
import com.sybenex.android.buff.model.vo.TicketAllUsed
import com.sybenex.android.buff.model.vo.TicketReceivable
import com.sybenex.android.buff.model.vo.TicketSubscribe
import com.sybenex.android.buff.model.vo.TicketUsable
import com.sybenex.android.buff.model.vo.common.BFResponse
import com.sybenex.android.buff.model.vo.common.Error
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import retrofit2.Response

class BFRemoteDataSourceImpl : BFRemoteDataSource {

    /**
     * Passed as the first argument of getAdInfo's service call; no other method here reads it.
     */
    private val PINCRUX_PUBKEY: String = "PINCRUX_PUBKEY_PLACEHOLDER"

    /**
     * Pages coin charge history; offset and limit are not range-checked, so zero or negative
     * values reach the request as given.
     */
    override fun getChargedHistory(context: Context?, offset: Int, limit: Int): Observable<BFResponse<CoinCharged>> {
        // A new map per call, e.g. offset 20 and limit 10 give {offset=20, limit=10}; let only
        // names it param for the chain.
        return mapOf("offset" to offset, "limit" to limit).let { param ->
            RetrofitCreator.create(context!!)
                .getChargedHistory(param)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

    override fun getRefundHistory(context: Context?): Observable<BFResponse<CoinRefund>> {
        // context!! throws NullPointerException here, when the method is called and before any
        // Observable exists, so a null Context never reaches subscribers as onError.
        return RetrofitCreator.create(context!!)
            .getRefundHistory()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * paymentIdx goes to the service as a plain argument rather than inside a map.
     */
    override fun getOrderMultipleInfo(context: Context?, paymentIdx: Int): Observable<BFResponse<OrderMultiple>> {
        return RetrofitCreator.create(context!!)
            .getOrderMultipleInfo(paymentIdx)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    override fun getTicketSubscribeUsable(
        context: Context?,
        offset: Int,
        limit: Int
    ): Observable<BFResponse<TicketUsable>> {
        // Same paging map shape as getChargedHistory; the keys must stay "offset" and "limit" for
        // all three ticket list calls.
        return mapOf("offset" to offset, "limit" to limit).let { param ->
            RetrofitCreator.create(context!!)
                .getTicketSubscribeUsable(param)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

    /**
     * Pages fully used tickets with the same offset/limit contract as the other list calls.
     */
    override fun getTicketAllUsed(
        context: Context?,
        offset: Int,
        limit: Int
    ): Observable<BFResponse<TicketAllUsed>> {
        return mapOf("offset" to offset, "limit" to limit).let { param ->
            RetrofitCreator.create(context!!)
                .getTicketAllUsed(param)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

    /**
     * Pages receivable tickets; offset and limit are forwarded unchecked.
     */
    override fun getTicketReceivable(
        context: Context?,
        offset: Int,
        limit: Int
    ): Observable<BFResponse<TicketReceivable>> {
        return mapOf("offset" to offset, "limit" to limit).let { param ->
            RetrofitCreator.create(context!!)
                .getTicketReceivable(param)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

    /**
     * Uses the shared RxBase.apiError() sink; see the overload below for routing api errors
     * elsewhere.
     */
    override fun getTicketSubscribe(
        context: Context?,
        channel: String,
        subscribeTicketIdx: Int,
        seriesIdx: Int?
    ): Observable<BFResponse<TicketSubscribe>> {
        // seriesIdx is optional: with subscribeTicketIdx 5 and seriesIdx null the map is
        // {subscribeTicketIdx=5}, with seriesIdx 12 it is {subscribeTicketIdx=5, seriesIdx=12}, so
        // the key is omitted rather than sent as null.
        val param = seriesIdx?.let { mapOf("subscribeTicketIdx" to subscribeTicketIdx, "seriesIdx" to it) }
            ?: mapOf("subscribeTicketIdx" to subscribeTicketIdx)

        // channel is passed beside the map as its own argument.
        return RetrofitCreator.create(context!!)
            .getTicketSubscribe(channel, param)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * Sends the same request as the overload above, but api errors go to the caller's errorHandle
     * instead of RxBase.apiError(), so only that subject's subscribers see them; network errors
     * still go to RxBase.networkError().
     */
    override fun getTicketSubscribe(
        context: Context?,
        channel: String,
        subscribeTicketIdx: Int,
        seriesIdx: Int?,
        errorHandle: PublishSubject<BFResponse<Error>>
    ): Observable<BFResponse<TicketSubscribe>> {

        // Must build the same map as the other overload so both variants send identical requests.
        val param = seriesIdx?.let { mapOf("subscribeTicketIdx" to subscribeTicketIdx, "seriesIdx" to it) }
            ?: mapOf("subscribeTicketIdx" to subscribeTicketIdx)

        return RetrofitCreator.create(context!!)
            .getTicketSubscribe(channel, param)
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(errorHandle))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * Takes no parameters; the emitted item is the nested TicketSubscribe.Info type.
     */
    override fun getTicketSubscribeInfo(context: Context?): Observable<BFResponse<TicketSubscribe.Info>> {
        return RetrofitCreator.create(context!!)
            .getTicketSubscribeInfo()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    override fun getCurationViewer(context: Context?, seriesIdx: Int): Observable<BFResponse<CurationViewer>> {
        // A one-entry map, e.g. seriesIdx 7 gives {seriesIdx=7}.
        return mapOf("seriesIdx" to seriesIdx).let { param ->
            RetrofitCreator.create(context!!)
                .getCurationViewer(param)
                .toFlowable()
                .lift(apiErrorOperator(context))
                .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
                .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

    /**
     * Sends no parameters beyond what the created service adds itself.
     */
    override fun setAgreement(context: Context?): Observable<BFResponse<Agreement>> {
        return RetrofitCreator.create(context!!)
            .setAgreement()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * Response body is left as a raw JsonObject for the caller to read.
     */
    override fun secession(context: Context?): Observable<BFResponse<JsonObject>> {
        return RetrofitCreator.create(context!!)
            .secession()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * Same chain and JsonObject body as secession.
     */
    override fun secessionCancel(context: Context?): Observable<BFResponse<JsonObject>> {
        return RetrofitCreator.create(context!!)
            .secessionCancel()
            .toFlowable()
            .lift(apiErrorOperator(context))
            .compose(Transformers.pipeApiErrorsTo(RxBase.apiError()))
            .compose(Transformers.pipeErrorsTo(RxBase.networkError()))
            .subscribeOn(Schedulers.io())
            .map { response -> response }
            .toObservable()
    }

    /**
     * Unlike the other methods, the return type is nullable and the item is a raw retrofit
     * Response, so the caller must check the HTTP status itself.
     */
    override fun getAdInfo(context: Context?): Observable<Response<JsonObject>>? {
        // The context == null test comes after hasValidLoginSession(context), so that call
        // receives the nullable value; past it, short-circuiting means the later getters and
        // create below see a non-null context, which is why no !! is needed there.
        return if (AccountPreference.hasValidLoginSession(context).not()
            || context == null
            || AccountPreference.getUserIdx(context) == null
            || UserPreference.getAdId(context) == null
        ) {
            // Returned when any check fails; callers get no Observable at all, not an empty one.
            null
        } else {
            // No apiErrorOperator and no error pipes here; onErrorComplete turns any failure into
            // plain completion, so subscribers see either one Response or nothing. getUserIdx is
            // read a second time for the argument.
            RetrofitCreator.create(context)
                .getAdInfo(PINCRUX_PUBKEY, AccountPreference.getUserIdx(context), "1", UserPreference.getAdId(context))
                .toFlowable()
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
                .map { response -> response }
                .toObservable()
        }
    }

}
