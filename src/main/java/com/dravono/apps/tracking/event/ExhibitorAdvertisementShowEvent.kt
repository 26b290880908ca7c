package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class ExhibitorAdvertisementShowEvent(
  val eventId: String,
  val exhibitorId: String,
  val informationId: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  /**
   * Two instances with the same IDs and time are equal, since this value sits outside the
   * constructor.
   */
  override val type = "exhibitor_information_show"
}
