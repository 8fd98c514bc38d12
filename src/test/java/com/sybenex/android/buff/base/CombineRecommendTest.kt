/*
 * Checks combineRecommend, which pairs the webtoon and novel recommendation results into a list
 * whose positions the search tab reads.
 */
package com.sybenex.android.buff.base

import com.sybenex.android.buff.core.common.BFResult
import com.sybenex.android.buff.core.model.BFResponse
import com.sybenex.android.buff.core.model.Error
import com.sybenex.android.buff.core.model.Search
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CombineRecommendTest {

    private val webtoon = Search(emptyList(), emptyList())
    private val failed = BFResult.NetworkError<BFResponse<Search>>(RuntimeException("offline"))

    private fun success(search: Search) = BFResult.Success(BFResponse(Error("100", null), search))

    // The search tab reads index 0 as the webtoon and index 1 as the novel recommendations.
    @Test
    fun keepsEachSideInItsSlotAndMarksAFailedSideNull() {
        // The webtoon side succeeds and the novel side fails: the list keeps two slots, holding
        // the same Search instance unwrapped from its envelope and then null.
        val combined = combineRecommend(success(webtoon), failed)

        assertEquals(2, combined.size)
        assertSame(webtoon, combined[0])
        assertNull(combined[1])
    }

    @Test
    fun bothSidesFailingGiveNothingToShow() {
        // When neither side succeeds, the list is empty rather than holding two nulls.
        assertTrue(combineRecommend(failed, failed).isEmpty())
    }
}
