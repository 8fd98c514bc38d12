/*
 * Fetches the home screen's main sections from the remote data source, trims and orders them, and
 * hands them to the view on the Android main thread. When no login session token is stored, a
 * section with main type 3 is filled from the local database's read list, and a second request for
 * those series adds the today-update flag. Every RxJava subscription goes into one
 * CompositeDisposable that unsubscribe clears. Two suspend functions return series or episode
 * details, or null when the Result is not a success.
 */
package com.sybenex.android.buff.presenterimpl

import android.content.Context
import com.sybenex.android.buff.Result
import com.sybenex.android.buff.model.preference.AccountPreference
import com.sybenex.android.buff.model.repository.BFRemoteDataSourceImpl
import com.sybenex.android.buff.model.room.BFDatabase
import com.sybenex.android.buff.model.vo.EpisodeInfo
import com.sybenex.android.buff.model.vo.MainContent
import com.sybenex.android.buff.model.vo.SeriesVO
import com.sybenex.android.buff.model.vo.common.BadgeCode
import com.sybenex.android.buff.presenter.HomePresenter
import com.sybenex.android.buff.view.HomeView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomePresenterImpl(private val view: HomeView.View) : HomePresenter.Presenter {
    /**
     * Created on first use and shared by every request made here, including the nested series
     * request in loadData.
     */
    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    private val bfRemoteDataSourceImpl: BFRemoteDataSourceImpl

    /**
     * Main type codes kept by loadData; sections with any other code are dropped before any other
     * handling of the response.
     */
    private val mainTypeList =
        listOf(
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14
        )

    /**
     * Reassigned from BFDatabase.getInstance on each call that reads the local list.
     */
    private var db: BFDatabase? = null

    init {
        bfRemoteDataSourceImpl = BFRemoteDataSourceImpl()
    }

    /**
     * isEnterBanner is passed through to showHomeList unchanged. On the logged-out path with a
     * type 3 section, the view is called only after the local list is read and, when it is not
     * empty, after the series request emits; otherwise the view is called directly in this
     * callback.
     */
    override fun loadData(context: Context?, menuState: String, isEnterBanner: Boolean) {

        val disposable = BFRemoteDataSourceImpl().getMainContents(context, menuState)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mainContent ->

                // 필터에 없는 MAIN TYPE은 제거한다.
                mainContent.contents?.let { contents ->
                    mainContent.contents = contents.filter { mainTypeList.contains(it.mainType.code) }
                }
                // 내서재 관련 데이타 처리
                // 비로그인 상태에서는 로컬 DB의 읽은 목록으로 내서재를 채운다.
                if(AccountPreference.getLoginSessionToken(context) == null && mainContent.contents?.any { it.mainType.code == 3 } == true) {
                    // If more than one section has main type 3, only the last one is filled from
                    // the local read list. With no such section, the list is shown as for a
                    // logged-in user.
                    val myReadContent = mainContent.contents?.lastOrNull { it.mainType.code == 3 }

                    myReadContent?.let { content ->
                        db = BFDatabase.getInstance(context!!)
                        // The type codes passed to the DAO depend only on whether menuState equals
                        // "webtoon"; any other value selects the second pair.
                        db?.let { readDatabase ->
                            val readList = readDatabase.myReadDao().getHomeList(
                                if (menuState == "webtoon")
                                    listOf(0, 1)
                                else
                                    listOf(2, 3)
                            )

                            // An empty read list skips the second request; the section then gets
                            // an empty list, and the filter below removes it from the home screen.
                            if(readList.isNotEmpty()){
                                // Items take their displayOrder from their position in the DAO
                                // result, so the later sort keeps the read list order. A series
                                // missing from seriesList gets isTodayUpdate false; for example,
                                // reads of series 7 and 9 with only 9 returned give orders 0 and
                                // 1, and only the second can be flagged.
                                val disposable = bfRemoteDataSourceImpl.getSimpleSeriesInfoList(context, readList.map { it.seriesIdx })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { seriesList ->
                                        val items = readList.mapIndexed { index, read ->
                                            MainContent.Content.MainItem(displayOrder = index,seriesIdx = read.seriesIdx,isWaitFordFree = read.isWaitFree == true,title = read.title, coverImgPathL = read.coverImgPath, coverImgPathM = read.coverImgPath, coverImgPathS = read.coverImgPath,
                                                badgeList = if(read.isOriginal == true) listOf(
                                                    BadgeCode(100005, "오리지널", 100)
                                                )
                                                else null,
                                                isTodayUpdate = seriesList.firstOrNull { it.seriesIdx == read.seriesIdx }?.isTodayUpdate == true)
                                        }

                                        // The new items are copied into an existing list.
                                        // When itemList was null, the section gets a new list of
                                        // them.
                                        content.itemList?.let { itemList ->
                                            itemList.clear()
                                            itemList.addAll(items)
                                        } ?: kotlin.run {
                                            content.itemList = items.toMutableList()
                                        }

                                        mainContent.contents?.let {
                                            // Sections are sorted by displayOrder into a new list,
                                            // while each item list with more than one entry is
                                            // sorted in place. For example, sections with display
                                            // orders 2, 1 and 3, where the third has an empty
                                            // list, end up as orders 1 then 2.
                                            val sortedContents = it.sortedBy { it.displayOrder }

                                            for(content in sortedContents) {
                                                content.itemList?.let { itemList ->
                                                    if(itemList.size > 1) {
                                                        itemList.sortBy { it.displayOrder }
                                                    }
                                                }
                                            }
                                            // 데이타 없는 메인타입은 제거한다.
                                            mainContent.contents = sortedContents.filter { it.itemList != null && it.itemList!!.size > 0 }
                                        }

                                        // Called inside the series callback, so the home list
                                        // appears only after both requests have emitted.
                                        view.showHomeList(mainContent, isEnterBanner)

                                    }
                                // Kept in the same container as the outer subscription, so
                                // unsubscribe also disposes this nested request.
                                subscriptions.add(disposable)
                            } else {
                                // DB에서 찾지 못한경우 동일하게 리스트 정렬 후 보여준다.
                                content.itemList = arrayListOf()
                                // Same ordering and filtering as after the series request, with
                                // the type 3 section now empty, so it is dropped.
                                mainContent.contents?.let {
                                    val sortedContents = it.sortedBy { it.displayOrder }

                                    for(content in sortedContents) {
                                        content.itemList?.let { itemList->
                                            if(itemList.size > 1) {
                                                itemList.sortBy { it.displayOrder }
                                            }
                                        }
                                    }
                                    // 데이타 없는 메인타입은 제거한다.
                                    mainContent.contents = sortedContents.filter { it.itemList != null && it.itemList!!.size > 0 }
                                }
                                view.showHomeList(mainContent, isEnterBanner)
                            }
                        }
                    }
                } else {
                    // Logged-in users, and logged-out responses without a type 3 section, keep the
                    // server item lists and are only sorted and filtered.
                    mainContent.contents?.let {
                        val sortedContents = it.sortedBy { it.displayOrder }
                        for(content in sortedContents) {
                            content.itemList?.let { itemList ->
                                if(itemList.size > 1) {
                                    itemList.sortBy { it.displayOrder }
                                }
                            }
                        }
                        // 데이타 없는 메인타입은 제거한다.
                        mainContent.contents = sortedContents.filter { it.itemList != null && it.itemList!!.size > 0 }
                    }
                    view.showHomeList(mainContent, isEnterBanner)
                }
            }


        subscriptions.add(disposable)
    }

    /**
     * Gives the view only the type 3 item list, not the whole home content.
     */
    override fun refreshMyReadList(context: Context?, menuState: String) {

        // Without a session token the list comes from the local database synchronously, with no
        // network call; these items get no badge list or today-update flag, and isWaitFordFree is
        // always false.
        if(AccountPreference.getLoginSessionToken(context) == null) {
            db = BFDatabase.getInstance(context!!)
            db?.let {
                val myReadList= it.myReadDao().getHomeList(
                    if (menuState == "webtoon")
                        listOf(0, 1)
                    else
                        listOf(2, 3)
                )

                val items = myReadList.mapIndexed { index, read ->
                    MainContent.Content.MainItem(displayOrder = index, seriesIdx = read.seriesIdx,isWaitFordFree = false,title = read.title,
                        coverImgPathL = read.coverImgPath, coverImgPathM = read.coverImgPath, coverImgPathS = read.coverImgPath)
                }
                view.onRefreshMyReadList(items)
            }
        } else {
            // With a session token the whole main content is fetched again and only the first type
            // 3 section is used, while the logged-out path of loadData fills the last one; a null
            // itemList leaves the view untouched.
            val disposable = BFRemoteDataSourceImpl().getMainContents(context, menuState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mainContent ->

                    // 내서재 관련 데이타 처리
                    val myReadContent = mainContent.contents?.firstOrNull { it.mainType.code == 3 }
                    myReadContent?.let { content ->
                        content.itemList?.let {
                            view.onRefreshMyReadList(it)
                        }
                    }
                }
            subscriptions.add(disposable)
        }
    }

    override fun loadBottomBanner(context: Context?){
        // Banners are requested under the "mainEnter" key.
        val disposable = bfRemoteDataSourceImpl.getBanners(context, "mainEnter")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val bannersResult = it.result
                // A banner is kept only when its platformTypes list contains code 0 or 3; a null
                // platformTypes list drops it.
                bannersResult?.let { data ->
                    data.banner = data.banner.asSequence().filter { platform -> platform.platformTypes?.any { it.code == 0 || it.code == 3 } == true }.toList()
                }

                // A response without a result shows no banner.
                bannersResult?.let { view.onBottomBanner(it) }
            }
        subscriptions.add(disposable)
    }

    /**
     * Any Result other than Success becomes null; a Success whose result is null also gives null,
     * so callers cannot tell the two apart.
     */
    suspend fun getSeriesInfo(context: Context?, seriesIdx: Int): SeriesVO? {
        return when(val response = bfRemoteDataSourceImpl.getSeriesInfoCoroutines(context, seriesIdx)) {
            is Result.Success -> {
                response.data.result
            }
            else -> {
                null
            }

        }
    }

    /**
     * Same mapping as getSeriesInfo for one episode, with both indexes passed to the data source
     * unchanged.
     */
    suspend fun getEpisodeInfo(context: Context?, seriesIdx: Int, episodeIdx: Int): EpisodeInfo? {
        return when(val response = bfRemoteDataSourceImpl.getEpisodeInfoCoroutines(context, seriesIdx, episodeIdx)) {
            is Result.Success -> {
                response.data.result
            }
            else -> {
                null
            }

        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Disposes every pending request so no callback reaches the view afterwards; clear, unlike
        // dispose, leaves the container open, so later loads can still add to it.
        subscriptions.clear()
    }
}
