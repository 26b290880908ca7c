/*
 * Zero-argument function that logs "Disconnected" at debug level through Timber; disconnectAsync
 * passes the shared INSTANCE as the completion callback of its deferred disconnect.
 */
package com.dravono.apps.feature.chat.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class DisconnectLogger extends Lambda implements Function0 {
    public static final DisconnectLogger INSTANCE = new DisconnectLogger();

    DisconnectLogger() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        logDisconnected();
        return Unit.INSTANCE;
    }

    public final void logDisconnected() {
        Timber.d("Disconnected");
    }
}
