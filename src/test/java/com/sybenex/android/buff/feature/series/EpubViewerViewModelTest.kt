/*
 * Checks that EpubViewerViewModel.createEpubPageList splits a sequence of measured text views into
 * pages: a page ends when the next view would not fit, or when the next view is marked to start a
 * page. All of the view model's network and database dependencies are built from proxies that
 * throw on any call. This makes the test fail if paging reaches either of them. The test collects
 * the first emission of epubHtmlPageListFlow, runs the main looper until it arrives, and then
 * checks both the emitted list and the list the view model keeps.
 */
package com.sybenex.android.buff.feature.series

import android.content.Context
import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.sybenex.android.buff.core.data.datasource.LocalViewerDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteCommonDataSource
import com.sybenex.android.buff.core.data.datasource.RemoteViewerDataSource
import com.sybenex.android.buff.core.data.repository.CommonRepository
import com.sybenex.android.buff.core.data.repository.ViewerRepository
import com.sybenex.android.buff.core.database.EpisodeContentDao
import com.sybenex.android.buff.core.database.EpisodeReadDao
import com.sybenex.android.buff.core.domain.usecase.GetBannersUseCase
import com.sybenex.android.buff.core.domain.usecase.GetLocalEpisodeInfoUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesLikeUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesPinUseCase
import com.sybenex.android.buff.core.domain.usecase.PostSeriesRatingScoreUseCase
import com.sybenex.android.buff.core.domain.usecase.PostUpdatePushDeviceUseCase
import com.sybenex.android.buff.core.domain.usecase.UpdateScrollEpisodeReadUseCase
import com.sybenex.android.buff.core.model.EpubTextViewInfo
import com.sybenex.android.buff.core.model.EpubViewInfo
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EpubViewerViewModelTest {

    /**
     * Builds an implementation of interface T in which every method throws with its own name.
     * Reified T lets one helper serve RetrofitService and both DAOs, but Proxy only accepts
     * interfaces.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    // Paging a novel on a phone: a page closes when the next view would overflow the screen, and
    // a view marked as the first of a page always starts a new one.
    @Test
    fun pagesBreakOnOverflowAndOnAForcedPageStart() = runBlocking {
        // Robolectric's application supplies the display metrics and the TextViews' context.
        val context: Context = RuntimeEnvironment.getApplication()
        val common = CommonRepository(RemoteCommonDataSource(unused()))
        val viewer = ViewerRepository(RemoteViewerDataSource(unused()), LocalViewerDataSource(unused<EpisodeReadDao>(), unused<EpisodeContentDao>()))
        val viewModel = EpubViewerViewModel(
            PostUpdatePushDeviceUseCase(common), PostSeriesPinUseCase(common), PostSeriesRatingScoreUseCase(common),
            PostSeriesLikeUseCase(common), GetBannersUseCase(common), UpdateScrollEpisodeReadUseCase(viewer),
            GetLocalEpisodeInfoUseCase(viewer)
        )
        // Zeroed so the page limit is set by the screen height alone in the arithmetic below.
        viewModel.epubTextSetting.topBottomPadding = 0f
        // Each text fills 40 % of the screen, so two fit on a page and a third overflows it.
        val height = context.resources.displayMetrics.heightPixels * 0.4f
        // Each view gets a fresh TextView, 0f and the 40 % height; the null argument and
        // firstOfPage complete EpubViewInfo.
        fun text(index: Int, firstOfPage: Boolean = false) =
            EpubViewInfo(index, EpubTextViewInfo(TextView(context), 0f, height), null, firstOfPage)

        // Subscribed before paging starts, so the first emission is caught.
        val pages = async(start = CoroutineStart.UNDISPATCHED) { viewModel.epubHtmlPageListFlow.first() }
        // Five texts: index 3 is forced to open a page, and the others break only on overflow.
        viewModel.createEpubPageList(context, listOf(text(0), text(1), text(2), text(3, firstOfPage = true), text(4)))
        // viewModelScope runs on the main looper, which Robolectric only runs when asked.
        while (!pages.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            // Yields to let the collector on this thread resume.
            delay(10)
        }

        // Traced: texts 0 and 1 fill 80 %, and adding 2 would reach 120 %, so page 0 covers 0–1.
        // Page 1 starts at 2, and 3 forces a break, so page 1 covers 2–2. Page 2 holds 3–4 at 80
        // %. Page numbers count from 0.
        val expected = listOf(Triple(0, 0, 1), Triple(1, 2, 2), Triple(2, 3, 4))
        // Only page number and the first and last view indices are compared, since whole page
        // objects would also carry the views.
        assertEquals(expected, pages.await().map { Triple(it.pageNum, it.firstTextViewIndex, it.lastTextViewIndex) })
        // The page list is also kept for the pager that reads it later.
        assertEquals(expected, viewModel.getEpubHtmlPageList().map { Triple(it.pageNum, it.firstTextViewIndex, it.lastTextViewIndex) })
    }
}
