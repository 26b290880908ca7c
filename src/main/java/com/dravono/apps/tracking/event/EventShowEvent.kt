package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

/**
 * time is fixed when this object is created unless a value is passed in.
 */
@Keep
data class EventShowEvent(
  val eventId: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  override val type = "event_show"
}
