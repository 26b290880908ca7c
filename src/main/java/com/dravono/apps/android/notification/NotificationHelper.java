package com.dravono.apps.android.notification;

/** The app's notifications; nothing in this slice posts one. */
public final class NotificationHelper {
}
