// Stand-in for the OpenTok Android SDK (see Session): an error the SDK reports to a listener.
package com.opentok.android;

public final class OpentokError {
    private final Exception exception;

    public OpentokError(Exception exception) {
        this.exception = exception;
    }

    /** The exception behind the error, or null when it carries none. */
    public Exception getException() {
        return this.exception;
    }
}
