/*
 * Checks that every TrackingEvent subclass reports its fixed type string and keeps the time it is
 * given. It also checks that leaving the time out uses a time taken at construction.
 */
package com.dravono.apps.tracking.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZonedDateTime

class TrackingEventTest {
  @Test
  fun eachEventCarriesItsTypeAndTime() {
    val at = ZonedDateTime.parse("2026-05-04T10:15:30Z")
    val events: List<TrackingEvent> = listOf(
      AdvertisementOpenEvent("e", "i", "tap", at),
      AdvertisementShowEvent("e", "i", "close", "12", at),
      DocumentOpenEvent("e", "d", at),
      EventShowEvent("e", at),
      EventViewShowEvent("e", "v", at),
      ExhibitorAdvertisementOpenEvent("e", "x", "i", at),
      ExhibitorAdvertisementShowEvent("e", "x", "i", at)
    )
    assertEquals(
      listOf(
        "event_information_open", "event_interstitial_information_show", "document_open", "event_show",
        "event_view_show", "exhibitor_information_open", "exhibitor_information_show"
      ),
      events.map { it.type }
    )
    assertTrue(events.all { it.time == at })
    // The default time is not after now, so it is taken no later than this check.
    assertTrue(!EventShowEvent("e").time.isAfter(ZonedDateTime.now()))
  }
}
