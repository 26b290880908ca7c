/*
 * The call's phases; the call screen shows the constant's name and closes on TERMINATED.
 */
package com.dravono.apps.feature.chat.video;

public enum CallStatus {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    TERMINATED
}
