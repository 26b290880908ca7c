/*
 * Predicate that is true for a Subscriber whose current stream equals the captured stream;
 * onStreamDropped passes it to removeAll to drop every subscriber on a stream that ended.
 */
package com.dravono.apps.feature.chat.video;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StreamMatcher extends Lambda implements Function1 {
    final Stream stream;

    StreamMatcher(Stream stream) {
        super(1);
        this.stream = stream;
    }

    public final boolean matchesStream(Subscriber it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Null-safe equals, so a subscriber without a stream only matches a null captured stream.
        return Intrinsics.areEqual(it.getStream(), this.stream);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return Boolean.valueOf(matchesStream((Subscriber) obj));
    }
}
