// Stand-in for the OpenTok Android SDK's Session and the video routing service behind it. It routes
// for real inside this process: sessions that connect with the same session id share a room. Every
// callback comes later, on the main looper, never inside the call that causes it, and the room is
// only touched there. No server, network loss, reconnection or SDK error is simulated: the SDK
// reports those through the listeners.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    /** How a session is set up; the defaults serve. */
    public abstract static class SessionOptions {
    }

    /** The connected sessions of each session id. */
    private static final Map<String, List<Session>> ROOMS = new HashMap<>();

    private Connection connection;
    private ConnectionListener connectionListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PublisherKit> published = new ArrayList<>();
    private ReconnectionListener reconnectionListener;
    private SessionListener sessionListener;
    private final String sessionId;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void setReconnectionListener(ReconnectionListener listener) {
        this.reconnectionListener = listener;
    }

    /** Joins the room: each side learns of the other's connection, then this one of the streams there. */
    public void connect(String token) {
        // The token is never checked here; the SDK verifies it with the service and reports a bad
        // one through onError.
        this.handler.post(() -> {
            List<Session> room = ROOMS.computeIfAbsent(this.sessionId, id -> new ArrayList<>());
            this.connection = new Connection();
            for (Session other : room) {
                other.connectionCreated(this.connection);
                connectionCreated(other.connection);
            }
            room.add(this);
            this.sessionListener.onConnected(this);
            for (Session other : others()) {
                for (PublisherKit publisher : other.published) {
                    this.sessionListener.onStreamReceived(this, publisher.stream);
                }
            }
        });
    }

    /** Gives the publisher a stream and announces it to the room's other sessions. */
    public void publish(PublisherKit publisher) {
        this.handler.post(() -> {
            publisher.stream = new Stream(publisher);
            this.published.add(publisher);
            if (publisher.listener != null) {
                publisher.listener.onStreamCreated(publisher, publisher.stream);
            }
            for (Session other : others()) {
                other.sessionListener.onStreamReceived(other, publisher.stream);
            }
        });
    }

    /** Starts the subscriber's media: its first video data arrives when the stream has video. */
    public void subscribe(SubscriberKit subscriber) {
        this.handler.post(() -> {
            if (subscriber.videoListener != null && subscriber.getStream().hasVideo()) {
                subscriber.videoListener.onVideoDataReceived(subscriber);
            }
        });
    }

    /** Drops this session's streams and connection from the others, then reports disconnected. */
    public void disconnect() {
        this.handler.post(() -> {
            if (this.connection == null) {
                return;
            }
            List<Session> others = others();
            ROOMS.get(this.sessionId).remove(this);
            for (PublisherKit publisher : this.published) {
                for (Session other : others) {
                    other.sessionListener.onStreamDropped(other, publisher.stream);
                }
                if (publisher.listener != null) {
                    publisher.listener.onStreamDestroyed(publisher, publisher.stream);
                }
            }
            for (Session other : others) {
                if (other.connectionListener != null) {
                    other.connectionListener.onConnectionDestroyed(other, this.connection);
                }
            }
            this.published.clear();
            this.connection = null;
            this.sessionListener.onDisconnected(this);
        });
    }

    private void connectionCreated(Connection connection) {
        if (this.connectionListener != null) {
            this.connectionListener.onConnectionCreated(this, connection);
        }
    }

    private List<Session> others() {
        List<Session> others = new ArrayList<>(ROOMS.getOrDefault(this.sessionId, new ArrayList<>()));
        others.remove(this);
        return others;
    }

    @Override
    public String toString() {
        return "Session(" + this.sessionId + ")";
    }

    public static class Builder {
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            // The context and API key are dropped here, so the room is keyed by session id alone.
            this.sessionId = sessionId;
        }

        public Builder sessionOptions(SessionOptions options) {
            // The options are ignored here, unlike the SDK, which applies them to the session it
            // builds.
            return this;
        }

        public Session build() {
            return new Session(this.sessionId);
        }
    }
}
