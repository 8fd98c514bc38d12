/*
 * Tests SeriesHomeViewModel over its full graph of real use cases, repositories and data sources,
 * with only the outer edges faked by dynamic proxies. The RetrofitService proxy answers
 * getSeriesInfo alone and records its first argument. Every DAO proxy throws on any call. One test
 * reads the first value of getSeriesInfo after loadSeriesHomeData while pumping the Robolectric
 * main looper. The other traces initSortType with and without an existing sortType.
 */
package com.sybenex.android.buff.feature.series

import android.os.Looper
import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.data.datasource.LocalSeriesHomeDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteLoginDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteRunBuyDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteSelectBuyDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteSeriesHomeDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.LoginRepository
import com.sybenex.android.buff.core.data.repository.RunBuyRepository
import com.sybenex.android.buff.core.data.repository.SelectBuyRepository
import com.sybenex.android.buff.core.data.repository.SeriesHomeRepository
import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.database.MyReadDao
import com.sybenex.android.buff.core.database.SeriesDao
import com.sybenex.android.buff.core.domain.usecase.GetContentsUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetEpisodesUseCase
import com.sybenex.android.buff.core.domain.usecase.GetInfoAppUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetMultipleOrderEpisodeListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetReadItemUseCase
import com.sybenex.android.buff.core.domain.usecase.GetReadListUseCase
import com.sybenex.android.buff.core.domain.usecase.GetSeriesInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.GetTicketSubscribeUseCase
import com.sybenex.android.buff.core.domain.usecase.GetUserInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertMyReadUseCase
import com.sybenex.android.buff.core.domain.usecase.InsertSeriesDbUseCase
import com.sybenex.android.buff.core.domain.usecase.PostAdInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomeNotificationUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSetSeriesHomePinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.RemoveEpisodeUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdateSeriesDbUseCase
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.SeriesVO
import com.sybenex.android.buff.core.network.RetrofitService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SeriesHomeViewModelTest {

    /**
     * Holds the first argument of each getSeriesInfo call. JUnit 4 creates a new test instance per
     * test, so this list starts empty in each test.
     */
    private val requestedSeries = mutableListOf<Any?>()
    /**
     * A success whose response carries error code "0" and no SeriesVO. The same object answers
     * every call, so the assertion can compare against it directly.
     */
    private val seriesInfo = BFResult.Success(BFResponse<SeriesVO>(Error("0", null), null))

    /**
     * Builds an implementation of interface T at run time that sends every method call to answer
     * with the method name and its arguments. The arguments are null for methods without
     * parameters. Reified T supplies the class, and crossinline lets the lambda run inside the
     * invocation handler.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, args -> answer(method.name, args) } as T

    private fun viewModel(): SeriesHomeViewModel {
        // Only getSeriesInfo is answered; any other request throws with its method name.
        val service = proxy<RetrofitService> { name, args ->
            if (name != "getSeriesInfo") throw UnsupportedOperationException(name)
            requestedSeries.add(args!![0])
            seriesInfo
        }
        // Shared by the three DAO proxies: any local database call throws
        // UnsupportedOperationException naming the method.
        val unusedDao: (String, Array<Any?>?) -> Any? = { name, _ -> throw UnsupportedOperationException(name) }
        val common = CommonRepository(RemoteCommonDataSource(service))
        // RemoteLoginDataSource also takes a Context, supplied here by the Robolectric
        // application.
        val login = LoginRepository(RemoteLoginDataSource(RuntimeEnvironment.getApplication(), service))
        val runBuy = RunBuyRepository(RemoteRunBuyDataSource(service))
        val seriesHome = SeriesHomeRepository(
            RemoteSeriesHomeDataSource(service),
            LocalSeriesHomeDataSource(proxy<EpisodeReadDao>(unusedDao), proxy<SeriesDao>(unusedDao), proxy<MyReadDao>(unusedDao))
        )
        // The constructor takes 21 use cases by position. The series-info use case is built on
        // RunBuyRepository, and the multiple-order episode list uses its own SelectBuyRepository.
        // All of them share the one service proxy.
        return SeriesHomeViewModel(
            GetSeriesInfoUseCase(runBuy), GetTicketInfoUseCase(runBuy), GetEpisodeInfoUseCase(runBuy),
            GetEpisodesUseCase(seriesHome), PostSetSeriesHomePinUseCase(seriesHome),
            PostSetSeriesHomeNotificationUseCase(seriesHome), GetTicketSubscribeUseCase(common),
            GetContentsUseCase(seriesHome), GetInfoAppUseCase(common), GetUserInfoUseCase(login),
            PostAdInfoUseCase(login), GetMultipleOrderEpisodeListUseCase(SelectBuyRepository(RemoteSelectBuyDataSource(service))),
            PostUpdatePushDeviceUseCase(common), RemoveEpisodeUseCase(seriesHome), RemoveEpisodeInfoUseCase(seriesHome),
            InsertSeriesDbUseCase(seriesHome), InsertMyReadUseCase(seriesHome), UpdateSeriesDbUseCase(seriesHome),
            GetReadItemUseCase(seriesHome), GetReadListUseCase(seriesHome), GetLocalSeriesInfoUseCase(seriesHome)
        )
    }

    // Opening a series home: the series on screen is requested, and the answer is tagged as the
    // first load so the screen also starts the episode list.
    @Test
    fun firstLoadRequestsTheSeriesOnScreenAndIsTaggedFirst() = runBlocking {
        val viewModel = viewModel()
        // Set before loading, because the request made by loadSeriesHomeData is expected to carry
        // this index.
        viewModel.seriesIdx = 42

        // Subscribed undispatched so that the collector is already waiting when the load emits.
        val received = async(start = CoroutineStart.UNDISPATCHED) { viewModel.getSeriesInfo.first() }
        viewModel.loadSeriesHomeData(isFirst = true)
        // viewModelScope runs on the main looper, which Robolectric only runs when asked.
        while (!received.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // Lets work off the main thread advance. The loop has no limit and ends once the first
            // value arrives.
            delay(10)
        }

        // The flow pairs the isFirst flag with the service's result unchanged.
        assertEquals(Pair(true, seriesInfo), received.await())
        // Exactly one series-info request was made, and it carried 42.
        assertEquals(listOf<Any?>(42), requestedSeries)
    }

    // The episode sort: a choice already made is kept; otherwise a series with status code 2 sorts
    // with type 2 and every other series with type 1.
    @Test
    fun sortTypeKeepsAChoiceAndOtherwiseFollowsTheSerialStatus() {
        val viewModel = viewModel()
        // On a new view model, status 2 gives sort type 2.
        viewModel.initSortType(serialStatusCode = 2)
        assertEquals(2, viewModel.sortType)
        // Clearing the choice lets the status decide again: status 1 gives 1.
        viewModel.sortType = null
        viewModel.initSortType(serialStatusCode = 1)
        assertEquals(1, viewModel.sortType)
        // A choice already made, 3 here, survives a later call with status 2.
        viewModel.sortType = 3
        viewModel.initSortType(serialStatusCode = 2)
        assertEquals(3, viewModel.sortType)
    }
}
