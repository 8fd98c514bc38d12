/*
 * Checks that EventBus.subscribe filters by type: a CoinRefresh collector skips a TicketRefresh
 * published first and completes with the CoinRefresh instance.
 */
package com.sybenex.android.buff.eventbus

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBusTest {

    @Test
    fun subscriberReceivesOnlyItsEventType() = runBlocking {
        // UNDISPATCHED runs the collector up to its first suspension at once, so it is subscribed
        // before either publish.
        val received = async(start = CoroutineStart.UNDISPATCHED) { EventBus.subscribe<CoinRefresh>().first() }
        EventBus.publish(TicketRefresh())
        val coin = CoinRefresh()
        EventBus.publish(coin)
        assertEquals(coin, received.await())
    }
}
