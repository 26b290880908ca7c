/*
 * Drives one video call over the OpenTok session API and exposes it as VideoCallState for the UI.
 * connect builds a session and a local publisher and registers this object as every listener; the
 * callbacks then publish, add or drop subscribers and move the call status. publisher, session and
 * the insertion-ordered subscribers set are the shared state, and each callback that changes them
 * rebuilds the tiles. The integer passed with each state names kept slots by bit: status 1,
 * session 2, active tile 4, remote tiles 8, participants 16, message 32; a set bit keeps the
 * current value in a copy, or the default in a new state.
 */
package com.dravono.apps.feature.chat.video;

import android.content.Context;

import app.shared.common.ui.base.ErrorMessageMapper;

import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.ChatsRepository;
import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.model.UserModel;
import com.dravono.apps.data.model.SelfUser;
import com.dravono.apps.feature.chat.R;
import com.dravono.apps.feature.chat.chatroom.model.ChatRoomParticipant;
import com.dravono.apps.feature.chat.chatroom.model.UserParticipant;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;
import timber.log.Timber;

public final class VideoSessionController extends BaseViewModel<VideoCallState> implements Session.SessionListener, Session.ConnectionListener, Session.ReconnectionListener, PublisherKit.PublisherListener, SubscriberKit.VideoListener, SubscriberKit.AudioLevelListener {
    private boolean started;
    private final AccessRepository accessRepository;
    private final ChatsRepository chatsRepository;
    private final Context context;
    /**
     * Last list from setParticipants with the signed-in user removed; kept so connect can put it
     * into the CONNECTING state.
     */
    private List<? extends ChatRoomParticipant> participants;
    private Publisher publisher;
    /**
     * Set by connect and read by disconnect to leave the call room; resetSession does not clear
     * it.
     */
    private String roomId;
    private Session session;
    /**
     * Insertion-ordered, so the first element, which buildActiveItem shows as the active tile, is
     * the earliest received stream still in the call.
     */
    private final LinkedHashSet<Subscriber> subscribers;

    public VideoSessionController(Context context, AccessRepository accessRepository, ChatsRepository chatsRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accessRepository, "accessRepository");
        Intrinsics.checkNotNullParameter(chatsRepository, "chatsRepository");
        this.context = context;
        this.accessRepository = accessRepository;
        this.chatsRepository = chatsRepository;
        // Starts with every slot at its default (mask 63).
        BaseViewModel.setState$default(this, new VideoCallState(null, null, null, null, null, null, 63, null), null, 2, null);
        this.participants = CollectionsKt.emptyList();
        this.subscribers = new LinkedHashSet<>();
    }

    private final SelfUser getSelfUser() {
        return this.accessRepository.getSelfUser();
    }

    /**
     * Only drops references; callers that need the SDK session closed call session.disconnect
     * before this.
     */
    private final void resetSession() {
        this.session = null;
        this.publisher = null;
        this.subscribers.clear();
    }

    /**
     * Lists every tile except the active one: subscriber wrappers in set order, then the publisher
     * wrapper if any, with nulls removed and the item equal to a fresh buildActiveItem result
     * filtered out. Example: subscribers {A, B} and publisher P give [Sub(A), Sub(B), Pub(P)],
     * active Sub(A), result [Sub(B), Pub(P)]; with no subscribers the publisher is active and the
     * result is empty.
     */
    private final List<VideoItem> buildRemoteItems() {
        final class ActiveItemPredicate extends Lambda implements Function1 {
            ActiveItemPredicate() {
                super(1);
            }

            public final boolean matches(VideoItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return Intrinsics.areEqual(it, buildActiveItem());
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                return Boolean.valueOf(matches((VideoItem) obj));
            }
        }
        PublisherVideo publisherVideo = null;
        Publisher publisher = this.publisher;
        if (publisher != null) {
            publisherVideo = new PublisherVideo(publisher);
        }
        return SequencesKt.toList(SequencesKt.filterNot(SequencesKt.filterNotNull(SequencesKt.plus(SequencesKt.map(CollectionsKt.asSequence(this.subscribers), SubscriberToVideoMapper.INSTANCE), publisherVideo)), new ActiveItemPredicate()));
    }

    /**
     * The earliest remaining subscriber takes the active tile; the local publisher takes it only
     * when no one else is in the call, and null means there is nothing to show.
     */
    private final VideoItem buildActiveItem() {
        if (!this.subscribers.isEmpty()) {
            return new SubscriberVideo(CollectionsKt.first(this.subscribers));
        }
        Publisher publisher = this.publisher;
        if (publisher != null) {
            return new PublisherVideo(publisher);
        }
        return null;
    }

    public final void connect(String apiKey, String callRoomId, String sessionId, String token) {
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(callRoomId, "callRoomId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(token, "token");
        // Tears down any previous call first, leaving its room and posting TERMINATED, so the
        // CONNECTING state below replaces that.
        disconnect();
        Session createdSession = new Session.Builder(this.context, apiKey, sessionId).sessionOptions(new SessionSettings()).build();
        // Listeners are attached before connect(token) so the connection callbacks reach this
        // object.
        createdSession.setSessionListener(this);
        createdSession.setConnectionListener(this);
        createdSession.setReconnectionListener(this);
        createdSession.connect(token);
        Publisher.Builder builder = new Publisher.Builder(this.context);
        SelfUser self = getSelfUser();
        // Falls back to an empty name when there is no signed-in user or it has no name.
        String publisherName = "";
        if (self != null) {
            String name = self.getName();
            if (name != null) {
                publisherName = name;
            }
        }
        Publisher publisher = builder.name(publisherName).build();
        publisher.setPublisherListener(this);
        Intrinsics.checkNotNullExpressionValue(publisher, "publisher");
        // The call starts audio-only; toggleVideo turns the camera on later.
        publisher.setPublishVideo(false);
        publisher.setPublishAudio(true);
        publisher.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        this.roomId = callRoomId;
        this.publisher = publisher;
        this.session = createdSession;
        // The publisher is only published once onConnected runs. Mask 42 leaves session, remote
        // tiles and message at their defaults; the active tile here is the publisher, since
        // disconnect emptied the subscribers.
        BaseViewModel.setState$default(this, new VideoCallState(CallStatus.CONNECTING, null, buildActiveItem(), null, this.participants, null, 42, null), null, 2, null);
    }

    /**
     * Runs disconnect later on the main thread, where the session callbacks also read the fields it
     * resets. If it throws, a TERMINATED state is still posted.
     */
    public final void disconnectAsync() {
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public void run() {
                VideoSessionController.this.disconnect();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {….subscribeOn(AndroidSchedulers.mainThread())");
        final class ErrorLogger extends Lambda implements Function1 {
            ErrorLogger() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                logError((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void logError(Throwable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Timber.e(it, "Error disconnecting, posting TERMINATED state anyway");
                BaseViewModel.setState$default(VideoSessionController.this, new VideoCallState(CallStatus.TERMINATED, null, null, null, null, null, 62, null), null, 2, null);
            }
        }
        // Errors go to ErrorLogger, which logs and still posts TERMINATED; completion goes to
        // DisconnectLogger, which only logs.
        SubscribersKt.subscribeBy(completable, new ErrorLogger(), DisconnectLogger.INSTANCE);
    }

    public final void disconnect() {
        // Leaves the call room through the repository before closing the SDK session.
        String roomId = this.roomId;
        if (roomId != null) {
            this.chatsRepository.leaveCallRoom(roomId);
        }
        // Read before resetSession clears the field.
        Session session = this.session;
        if (session != null) {
            session.disconnect();
        }
        resetSession();
        // Mask 62 leaves every slot but status at its default, so tiles, participants and message
        // are reset.
        BaseViewModel.setState$default(this, new VideoCallState(CallStatus.TERMINATED, null, null, null, null, null, 62, null), null, 2, null);
    }

    public final void cycleCamera() {
        // No-op until connect has created a publisher.
        Publisher publisher = this.publisher;
        if (publisher != null) {
            publisher.cycleCamera();
        }
    }

    /**
     * Posts the filtered list, which connect also puts into the state it builds. Mask 47 keeps
     * every slot except participants.
     */
    public final void setParticipants(List<? extends ChatRoomParticipant> participants) {
        Intrinsics.checkNotNullParameter(participants, "participants");
        ArrayList<ChatRoomParticipant> remaining = new ArrayList<>();
        for (ChatRoomParticipant participant : participants) {
            // Leave out the entry that belongs to the signed-in user.
            boolean isSelf = false;
            // Entries that are not UserParticipant are always kept.
            if (participant instanceof UserParticipant) {
                UserModel user = ((UserParticipant) participant).getUser();
                SelfUser self = getSelfUser();
                String userId;
                if (self == null || (userId = self.getUserId()) == null) {
                    userId = "";
                }
                isSelf = user.hasUserId(userId);
            }
            if (!isSelf) {
                remaining.add(participant);
            }
        }
        this.participants = remaining;
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, null, null, remaining, null, 47, null), null, 2, null);
    }

    public final boolean isConnected() {
        // True from connect until disconnect, onDisconnected or a session error clears the
        // session; onConnectionDestroyed does not change it.
        return this.session != null;
    }

    @Override
    protected boolean isStarted() {
        return this.started;
    }

    @Override // com.opentok.android.SubscriberKit.AudioLevelListener
    public void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel) {
        // Rebuilds tiles on every audio-level callback. Mask 51 (1+2+16+32) keeps status, session,
        // participants and message.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 51, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.SessionListener
    public void onConnected(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        Timber.d("onConnected: " + session);
        // Publishes the publisher built in connect; mask 48 keeps participants and message and
        // sets status CONNECTED, the live session and fresh tiles.
        session.publish(this.publisher);
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), CallStatus.CONNECTED, session, buildActiveItem(), buildRemoteItems(), null, null, 48, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.ConnectionListener
    public void onConnectionCreated(Session session, Connection connection) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(connection, "connection");
        Timber.d("onConnectionCreated: " + session);
    }

    @Override // com.opentok.android.Session.ConnectionListener
    public void onConnectionDestroyed(Session session, Connection connection) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(connection, "connection");
        Timber.d("onConnectionDestroyed: " + session);
        // Sets status IDLE and clears the message; mask 30 keeps session, tiles and participants.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), CallStatus.IDLE, null, null, null, null, null, 30, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.SessionListener
    public void onDisconnected(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        Timber.d("onDisconnected: " + session);
        // Unlike disconnect, this returns to an all-default state (mask 63) instead of TERMINATED
        // and does not leave the call room.
        resetSession();
        BaseViewModel.setState$default(this, new VideoCallState(null, null, null, null, null, null, 63, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.SessionListener
    public void onError(Session session, OpentokError error) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.e("onError: " + session + ", " + error);
        ErrorMessageMapper errorMapper = getErrorMapper();
        Exception exception = error.getException();
        if (exception == null) {
            // The error mapper needs an exception, so a bare Exception is passed when the SDK
            // error carries none.
            exception = new Exception();
        }
        String errorMessage = errorMapper.getMessage(exception);
        // Drops references only, then posts TERMINATED with the mapped message; mask 30 puts
        // session, tiles and participants at their defaults.
        resetSession();
        BaseViewModel.setState$default(this, new VideoCallState(CallStatus.TERMINATED, null, null, null, null, errorMessage, 30, null), null, 2, null);
    }

    @Override // com.opentok.android.PublisherKit.PublisherListener
    public void onError(PublisherKit publisherKit, OpentokError error) {
        Intrinsics.checkNotNullParameter(publisherKit, "publisherKit");
        Intrinsics.checkNotNullParameter(error, "error");
        // Publisher errors are only logged; the call state is left as it is.
        Timber.e("Publisher error: " + error);
    }

    @Override // com.opentok.android.Session.ReconnectionListener
    public void onReconnected(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        Timber.d("onConnectionReconnected: " + session);
        // Status becomes CONNECTED and the null message clears any warning; session, tiles and
        // participants stay.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), CallStatus.CONNECTED, null, null, null, null, null, 30, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.ReconnectionListener
    public void onReconnecting(Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        Timber.d("onReconnecting: " + session);
        // Status becomes RECONNECTING and the message is cleared; session, tiles and participants
        // stay.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), CallStatus.RECONNECTING, null, null, null, null, null, 30, null), null, 2, null);
    }

    @Override // com.opentok.android.PublisherKit.PublisherListener
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Intrinsics.checkNotNullParameter(publisherKit, "publisherKit");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Timber.d("onStreamCreated");
    }

    @Override // com.opentok.android.PublisherKit.PublisherListener
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Intrinsics.checkNotNullParameter(publisherKit, "publisherKit");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Timber.d("onStream");
    }

    @Override // com.opentok.android.Session.SessionListener
    public void onStreamDropped(Session session, Stream stream) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Timber.d("onStreamDropped: " + stream);
        // Removes every subscriber on the dropped stream. If that was the active tile, the next
        // subscriber in insertion order takes over, e.g. {A, B} losing A makes B active and leaves
        // the publisher as the only remote tile.
        CollectionsKt.removeAll(this.subscribers, new StreamMatcher(stream));
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 51, null), null, 2, null);
    }

    @Override // com.opentok.android.Session.SessionListener
    public void onStreamReceived(Session session, Stream stream) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(stream, "stream");
        Timber.d("onStreamReceived: " + session + ", " + stream);
        // Each new subscriber goes to the end of the set, so it becomes active only if the set was
        // empty.
        Subscriber subscriber = new Subscriber.Builder(this.context, stream).build();
        Intrinsics.checkNotNullExpressionValue(subscriber, "subscriber");
        subscriber.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        this.subscribers.add(subscriber);
        session.subscribe(subscriber);
        // Video and audio-level callbacks from this subscriber both come back here and rebuild
        // tiles.
        subscriber.setVideoListener(this);
        subscriber.setAudioLevelListener(this);
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 51, null), null, 2, null);
    }

    @Override // com.opentok.android.SubscriberKit.VideoListener
    public void onVideoDataReceived(SubscriberKit subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    }

    @Override // com.opentok.android.SubscriberKit.VideoListener
    public void onVideoDisableWarning(SubscriberKit subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        String warning = this.context.getString(R.string.video_disable_warning);
        Intrinsics.checkNotNullExpressionValue(warning, "context.getString(R.string.video_disable_warning)");
        // Shows the warning text as the message and rebuilds tiles; mask 19 keeps status, session
        // and participants.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, warning, 19, null), null, 2, null);
    }

    @Override // com.opentok.android.SubscriberKit.VideoListener
    public void onVideoDisableWarningLifted(SubscriberKit subscriber) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // Mask 31 keeps everything but the message, which becomes null; tiles are not rebuilt.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, null, null, null, null, 31, null), null, 2, null);
    }

    @Override // com.opentok.android.SubscriberKit.VideoListener
    public void onVideoDisabled(SubscriberKit subscriber, String reason) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Rebuilding is needed because SubscriberVideo reads hasVideo from the stream only when
        // constructed; the null message also clears any disable warning.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 19, null), null, 2, null);
    }

    @Override // com.opentok.android.SubscriberKit.VideoListener
    public void onVideoEnabled(SubscriberKit subscriber, String reason) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Same update as onVideoDisabled.
        BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 19, null), null, 2, null);
    }

    public final void toggleVideo() {
        Publisher publisher = this.publisher;
        if (publisher != null) {
            // PublisherVideo copies the publish flags at construction, so tiles are rebuilt after
            // flipping the flag; no-op without a publisher.
            publisher.setPublishVideo(!publisher.getPublishVideo());
            BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 51, null), null, 2, null);
        }
    }

    public final void toggleAudio() {
        Publisher publisher = this.publisher;
        if (publisher != null) {
            // Same as toggleVideo, for the microphone.
            publisher.setPublishAudio(!publisher.getPublishAudio());
            BaseViewModel.setState$default(this, VideoCallState.copy$default(getState(), null, null, buildActiveItem(), buildRemoteItems(), null, null, 51, null), null, 2, null);
        }
    }
}
