/*
 * Contract for tracked events: a type string and a zoned time.
 */
package com.dravono.apps.tracking.event

import org.threeten.bp.ZonedDateTime

/** Something the app tracks: what happened, by its type string, and when. */
interface TrackingEvent {
  val type: String
  val time: ZonedDateTime
}
