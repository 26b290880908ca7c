package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

/**
 * duration and endTrigger are plain strings, and no format is checked here.
 */
@Keep
data class AdvertisementShowEvent(
  val eventId: String,
  val informationId: String,
  val endTrigger: String,
  val duration: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  override val type = "event_interstitial_information_show"
}
