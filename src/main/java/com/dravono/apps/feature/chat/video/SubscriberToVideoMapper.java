/*
 * Shared stateless function that wraps a Subscriber in a new SubscriberVideo; buildRemoteItems
 * maps the subscriber set through it, so each rebuild reads fresh stream flags.
 */
package com.dravono.apps.feature.chat.video;

import com.opentok.android.Subscriber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubscriberToVideoMapper extends Lambda<SubscriberVideo> implements Function1<Subscriber, SubscriberVideo> {
    public static final SubscriberToVideoMapper INSTANCE = new SubscriberToVideoMapper();

    SubscriberToVideoMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final SubscriberVideo invoke(Subscriber it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new SubscriberVideo(it);
    }
}
