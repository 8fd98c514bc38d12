/*
 * Writes rows through the notification, read-history, series, search-history, episode-read and
 * episode-content DAOs, then reads them back to pin the orders and filters the data sources rely
 * on. Each test takes its DAOs from the one database field, which is closed after every test.
 */
package com.sybenex.android.buff.core.database

import com.sybenex.android.buff.core.database.di.DatabaseModule
import com.sybenex.android.buff.core.model.EpisodeContent
import com.sybenex.android.buff.core.model.EpisodeInfo
import com.sybenex.android.buff.core.model.EpisodeRead
import com.sybenex.android.buff.core.model.MyRead
import com.sybenex.android.buff.core.model.Notification
import com.sybenex.android.buff.core.model.SearchHistory
import com.sybenex.android.buff.core.model.Series
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The database as DatabaseModule builds it for the app, written and read through the DAOs the
 * data sources call.
 */
@RunWith(RobolectricTestRunner::class)
class BFDatabaseTest {

    private val database = DatabaseModule.provideBFDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = database.close()

    @Test
    fun notificationsComeNewestFirstAndKeepTheirReadFlag() {
        val dao = database.notificationDao()
        dao.insert(Notification(title = "old", description = "a", imageUrl = null, largeImageUrl = null, scheme = "buff://main", date = 1_000L, pushType = "normal"))
        dao.insert(Notification(title = "new", description = "b", imageUrl = "img", largeImageUrl = null, scheme = null, date = 2_000L, pushType = "normal"))

        // getAll returns a nullable list of nullable rows, and the titles come back newest date
        // first: 2000 before 1000.
        val all = dao.getAll()!!.map { it!! }
        assertEquals(listOf("new", "old"), all.map { it.title })
        // all[1] is "old", and update takes its generated idx.
        dao.update(all[1].idx!!, true)
        // Only the row dated 1000, before 1500, is removed; "new" at 2000 stays.
        dao.deleteWhereDate(1_500L)
        assertEquals(listOf("new"), dao.getAll()!!.map { it!!.title })
        // Sets the read flag on every remaining row in one call.
        dao.updateAll(true)
        assertTrue(dao.getAll()!!.single()!!.isReaded)
    }

    @Test
    fun readSeriesAndSearchHistoryRoundTrip() {
        val myRead = database.myReadDao()
        myRead.insert(MyRead(seriesIdx = 1, seriesType = 0, episodeIdx = 10, title = "toon", regiDateTime = 1L, updateDateTime = 1L))
        myRead.insert(MyRead(seriesIdx = 2, seriesType = 2, regiDateTime = 2L, updateDateTime = 2L))
        // Filters on seriesType: series 1 has type 0 and is listed, while series 2 has type 2 and
        // is not.
        assertEquals(listOf(1), myRead.getList(listOf(0, 1)).map { it.seriesIdx })
        // All rows come back later times first: series 2 at time 2 before series 1 at time 1.
        assertEquals(listOf(2, 1), myRead.getAllList().map { it.seriesIdx })
        // Removes by seriesIdx, which leaves only series 2.
        myRead.removeList(mutableListOf(1))
        assertEquals(listOf(2), myRead.getAllList().map { it.seriesIdx })

        val series = database.seriesDao()
        series.insert(Series(7, 0, "title", isWaitFree = true, isOriginal = false, regiDateTime = 1L, updateDateTime = 1L))
        assertEquals("title", series.getItem(7).title)

        val history = database.searchHistoryDao()
        history.insert(SearchHistory(keyword = "a", regiDateTime = 1L, updateDateTime = 1L))
        history.insert(SearchHistory(keyword = "b", regiDateTime = 2L, updateDateTime = 2L))
        val a = history.getItem("a")!!
        // a's update time moves from 1 to 3, past b's 2, so a now comes first.
        history.update(a.copy(updateDateTime = 3L))
        assertEquals(listOf("a", "b"), history.getList().map { it.keyword })
        // delete takes the generated idx, and getItem answers null once the keyword is gone.
        history.delete(a.idx!!)
        assertNull(history.getItem("a"))
    }

    @Test
    fun episodeReadInfoAndContentsRoundTrip() {
        val read = database.episodeReadDao()
        read.insert(EpisodeInfo(seriesIdx = 1, episodeIdx = 5, episodeTitle = "ep5", nextEpisodeIdx = 6, nextEpisodeTitle = "ep6", regiDateTime = 1L, updateDateTime = 1L))
        assertEquals("ep5", read.getEpisodeInfo(1, 5)!!.episodeTitle)
        // getReadItem looks up by series alone and returns the stored info, including its next
        // episode.
        assertEquals(6, read.getReadItem(1)!!.nextEpisodeIdx)

        read.insertReadItem(EpisodeRead(1, 5, 1L))
        read.insertReadItem(EpisodeRead(1, 6, 2L))
        // Two read marks for series 1 are stored first, then the scroll for episode 5 is written.
        read.updateScroll(5, 300, false)
        // The viewer's position lands where the next open reads it.
        assertEquals(300, read.getEpisodeInfo(1, 5)!!.storagePosition)
        assertEquals(setOf(5, 6), read.getReadList(1).toSet())
        // remove(1) clears the read marks for series 1, both 5 and 6.
        read.remove(1)
        assertTrue(read.getReadList(1).isEmpty())

        val contents = database.episodeContentDao()
        contents.insert(EpisodeContent(episodeIdx = 5, contentsIndex = 1, width = 10, height = 20))
        contents.insert(EpisodeContent(episodeIdx = 5, contentsIndex = 0, width = 30, height = 40))
        // Rows are inserted as 1 then 0 but come back in ascending contentsIndex.
        assertEquals(listOf(0, 1), contents.getList(5).map { it.contentsIndex })
    }
}
