package com.dravono.apps.tracking.event

import androidx.annotation.Keep
import org.threeten.bp.ZonedDateTime

@Keep
data class DocumentOpenEvent(
  val eventId: String,
  val documentId: String,
  override val time: ZonedDateTime = ZonedDateTime.now()
) : TrackingEvent {
  /**
   * Declared in the body, so type is left out of equals, hashCode and copy.
   */
  override val type = "document_open"
}
