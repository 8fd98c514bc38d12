/*
 * Presenter for the user's reading list, loading titles from a remote source with paging or from a
 * local database and reporting the outcome to the attached view. Every network result is observed
 * on the Android main thread, and its subscription is added to one shared composite so that
 * unsubscribe can cancel any pending work. loadLocalData must run before removeLocalMyReads,
 * because the database handle is only assigned there.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context

import com.sybenex.android.buff.lib.rx.BFRxModel
import com.sybenex.android.buff.lib.rx.RxBase
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.MyReadItem
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.model.vo.common.EnumType
import com.sybenex.android.buff.presenter.MyReadPresenter
import com.sybenex.android.buff.view.MyReadView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * 내서재 (읽은 웹툰/소설) Presenter
 */
class MyReadPresenterImpl(
    private val mView: MyReadView.View
) : MyReadPresenter.Presenter {

    /**
     * Holds every request started by this presenter so unsubscribe can cancel the ones still
     * pending.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()
    /**
     * Stays null until loadLocalData runs, and removeLocalMyReads does nothing while it is null.
     */
    private var db: BFDatabase? = null
    override fun subscribe() {
        super.subscribe()
    }


    /**
     * 내가 읽은 작품 조회
     *
     * @param context
     * @param seriesType 시리즈 구분
     * @param offset 페이징 처리를 위한 offset
     * @param limit 페이징 처리를 위한 limit
     */
    override fun loadData(context: Context, seriesType: String, offset: Int, limit: Int) {
        // Maps the series filter to the remote type code, for example "all" gives -1, "webtoon"
        // gives 0, and any other value such as "novel" gives 2.
        val type = when (seriesType) {
            "all" -> -1                     // 전체 조회
            "webtoon" -> 0
            else -> 2
        }

        val disposable = bfRemoteDataSourceImpl.getMyReads(context, type, offset, limit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->

                if (offset == 0) {
                    // On the first page, an empty or null result shows the empty state instead of
                    // a list.
                    if (response.result.isNullOrEmpty())
                        mView.emptyMyReads()
                    else
                        mView.showMyReads(response)
                } else if (offset > 0){
                    // Later pages are appended, and a negative offset is ignored.
                    mView.addMyReads(response)
                }
            }
        subscriptions.add(disposable)
    }

    /**
     * 시리즈 삭제 통신
     *
     * @param context context
     * @param seriesIdxList 체크한 시리즈 Index 리스트
     */
    override fun removeMyReads(context: Context, seriesIdxList: List<Int>) {
        // Only a response whose error code is "100" triggers the content update broadcast and the
        // view callback, and any other code leaves the view unchanged.
        val disposable = bfRemoteDataSourceImpl.removeMyReads(context, seriesIdxList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                if (response.error.code == "100") {
                    // 업데이트 요청
                    RxBase.updateContents(BFRxModel(RxBase.ContentType.READ_SERIES))
                    mView.removedMyReads()
                }
            }
        subscriptions.add(disposable)
    }

    /**
     * 로컬 DB에서 가져옴
     */
    override fun loadLocalData(context: Context, seriesType: String) {

        // Stores the handle so that a later local removal can use the same database.
        db = BFDatabase.getInstance(context)

        // 시리즈 타입에 따라 코믹스 타입 선정
        val typeList by lazy {
            // Webtoon filters by the type codes 0 and 1, and every other filter by 2 and 3. The
            // list is lazy, so it is never built for "all".
            if (seriesType == "webtoon") listOf(0, 1) else listOf(2, 3)
        }

        db?.let {
            val list = if (seriesType == "all")
                it.myReadDao().getAllList()
            else
                it.myReadDao().getList(typeList)

            // An empty local list reports the empty state and makes no network request.
            if (list.isEmpty()) {
                mView.emptyMyReads()
                return@let
            }

            // Sends the stored series indexes in one request to get current series info, which is
            // used only for the today-update flag.
            val disposable = bfRemoteDataSourceImpl.getSimpleSeriesInfoList(context, list.map { myRead -> myRead.seriesIdx })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { simpleSeriesList ->

                    // 데이터 변환
                    val result = list.map { item ->
                        val badgeList = arrayListOf<BadgeCode>()
                        if (item.isOriginal == true) {
                            // Local rows marked as original get a single fixed badge.
                            BadgeCode(100005, "오리지널", 100)
                                .apply { badgeList.add(this) }
                        }
                        // The one stored cover path fills all three image fields, and the recent
                        // date is set to the current time.
                        MyReadItem(
                            seriesIdx = item.seriesIdx,
                            title = item.title!!,
                            coverImgPath = item.coverImgPath,
                            coverImgPathMobile = item.coverImgPath,
                            coverImgPathTablet = item.coverImgPath,
                            genreText = null,
                            recentDate = System.currentTimeMillis().toString(),
                            hashTags = null,
                            badges = badgeList,
                            isWaitFree = item.isWaitFree ?: false,
                            seriesType = EnumType(item.seriesType, seriesType),
                            isTodayUp = false
                        ).apply {
                            // Matches server info by series index, and a series missing from the
                            // response gets false.
                            isTodayUp = simpleSeriesList.firstOrNull { seriesInfo ->
                                seriesInfo.seriesIdx == item.seriesIdx }?.isTodayUpdate ?: false
                        }
                    }
                    mView.showLocalMyReads(result)
                }
            subscriptions.add(disposable)
        }
    }

    /**
     * 로컬 DB 데이터 삭제
     */
    override fun removeLocalMyReads(context: Context, seriesIdxList: List<Int>) {
        db?.let {
            // Deletes the series rows and related episode read rows, then broadcasts the same
            // update as the remote removal.
            it.myReadDao().removeList(seriesIdxList)
            it.episodeReadDao().removeSeriesList(seriesIdxList)
            it.episodeReadDao().removeEpisodeList(seriesIdxList)
            RxBase.updateContents(BFRxModel(RxBase.ContentType.READ_SERIES))
            mView.removedMyReads()
        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // clear disposes the pending requests but keeps the composite usable for a later
        // subscribe.
        subscriptions.clear()
    }
}
