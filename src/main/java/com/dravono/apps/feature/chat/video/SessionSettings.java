package com.dravono.apps.feature.chat.video;

import com.opentok.android.Session;

/** The options that a call's session is built with: the SDK's defaults. */
public final class SessionSettings extends Session.SessionOptions {
}
