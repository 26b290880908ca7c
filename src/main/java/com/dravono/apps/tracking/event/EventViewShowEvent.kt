package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class EventViewShowEvent(
  val eventId: String,
  val eventViewId: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  /**
   * type is a constant for this class, so copy() can never change it.
   */
  override val type = "event_view_show"
}
