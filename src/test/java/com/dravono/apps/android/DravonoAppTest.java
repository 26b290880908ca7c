/*
 * Checks that the application's onCreate fills every injected field. It also checks that a client
 * passed through AppFieldInjector.injectNetwork is the one the chat repository's requests go
 * through. A recording interceptor and a MockWebServer confirm both the path and the JSON body of
 * a leave-room call.
 */
package com.dravono.apps.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DravonoAppTest {
    @Test
    public void onCreateInjectsEveryDependencyAndTheNetworkReachesTheBackend() throws Exception {
        DravonoApp app = (DravonoApp) RuntimeEnvironment.getApplication();
        for (Object dependency : new Object[]{app.firebaseAnalytics, app.appEnvironment, app.androidInjector, app.notificationHelper, app.dataManager, app.localStore, app.appConfiguration, app.remoteStore}) {
            assertNotNull(dependency);
        }
        final List<String> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws java.io.IOException {
                sent.add(chain.request().url().encodedPath());
                return chain.proceed(chain.request());
            }
        }).build();
        // Replaces the client that onCreate attached, so the next request runs through the
        // recording interceptor.
        AppFieldInjector.injectNetwork(app, client, new Gson());
        MockWebServer backend = new MockWebServer();
        backend.enqueue(new MockResponse());
        backend.start();
        // Base URL "/" resolves call-rooms/leave to /call-rooms/leave.
        app.localStore.setBackendUrl(backend.url("/").toString());
        app.dataManager.getChatsRepository().leaveCallRoom("room-9");
        // takeRequest blocks until the enqueued call reaches the server, for up to 10 seconds.
        assertEquals("{\"callRoomId\":\"room-9\"}", backend.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        // Exactly one request went out, so no other call used this client.
        assertEquals(List.of("/call-rooms/leave"), sent);
        backend.shutdown();
    }
}
