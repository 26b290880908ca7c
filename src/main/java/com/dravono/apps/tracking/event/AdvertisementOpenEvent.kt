/*
 * Tracking record of an information item opened within an event, noting what triggered it.
 */
package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class AdvertisementOpenEvent(
  val eventId: String,
  val informationId: String,
  val trigger: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  /**
   * Declared in the body rather than the constructor, so the generated equals, hashCode and copy
   * ignore it.
   */
  override val type = "event_information_open"
}
