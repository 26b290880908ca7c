// Stand-in for the OpenTok Android SDK (see Session): one session's presence in a room, from
// connect until disconnect.
package com.opentok.android;

public final class Connection {
    Connection() {
    }
}
