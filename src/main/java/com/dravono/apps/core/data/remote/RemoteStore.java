/*
 * Sends backend requests as JSON over OkHttp, building each URL from the LocalStore's current base
 * URL, so a changed setting applies to the next call. The client and Gson come in later through
 * attach; leaveCallRoom uses both, so attach must run before any request. Requests are enqueued,
 * and their result only goes to the log.
 */
package com.dravono.apps.core.data.remote;

import com.google.gson.Gson;
import com.dravono.apps.core.data.local.LocalStore;

import java.io.IOException;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/** Talks to the app's backend, at the base URL that the LocalStore keeps. */
public final class RemoteStore {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private OkHttpClient client;
    private Gson gson;
    private final LocalStore localStore;

    public RemoteStore(LocalStore localStore) {
        Intrinsics.checkNotNullParameter(localStore, "localStore");
        this.localStore = localStore;
    }

    public final void attach(OkHttpClient client, Gson gson) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.client = client;
        this.gson = gson;
    }

    /** POSTs {"callRoomId": roomId} to call-rooms/leave; the call runs on OkHttp's own threads. */
    public final void leaveCallRoom(final String roomId) {
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        HttpUrl url = HttpUrl.get(this.localStore.getBackendUrl()).resolve("call-rooms/leave");
        RequestBody body = RequestBody.create(this.gson.toJson(Collections.singletonMap("callRoomId", roomId)), JSON);
        this.client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e, "Leaving call room " + roomId + " failed");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed first to release its resources; the status code is still
                // readable after that.
                response.close();
                if (!response.isSuccessful()) {
                    Timber.e("Leaving call room " + roomId + " failed: HTTP " + response.code());
                }
            }
        });
    }
}
