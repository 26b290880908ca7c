package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class ExhibitorAdvertisementOpenEvent(
  val eventId: String,
  val exhibitorId: String,
  val informationId: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  /**
   * The type string is the only thing that separates this from the show event, whose fields are
   * identical.
   */
  override val type = "exhibitor_information_open"
}
