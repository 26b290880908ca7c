/*
 * Maps a throwable to user text: its localized message when there is one, otherwise a fixed
 * fallback.
 */
package app.shared.common.ui.base;

import kotlin.jvm.internal.Intrinsics;

/** Turns an exception into a message for the user. */
public final class ErrorMessageMapper {
    public static final String UNKNOWN_ERROR = "Something went wrong";

    public final String getMessage(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        String message = throwable.getLocalizedMessage();
        // A null or empty message, as from new IOException(), gives "Something went wrong".
        return message == null || message.length() == 0 ? UNKNOWN_ERROR : message;
    }
}
