/*
 * Builds the app's object graph once in onCreate and publishes each part into a public field
 * through AppFieldInjector. One LocalStore and one RemoteStore are created and shared: the same
 * instances back the repositories inside DataManager and the localStore and remoteStore fields. So
 * a setting written through app.localStore is what the chat repository's requests read. The
 * network client and Gson reach the RemoteStore last, after its field is set. Screens read
 * dataManager from the application object.
 */
package com.dravono.apps.android;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravono.apps.android.notification.NotificationHelper;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.ChatsRepository;
import com.dravono.apps.core.data.DataManager;
import com.dravono.apps.core.data.local.LocalStore;
import com.dravono.apps.core.data.remote.RemoteStore;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

/** The application. onCreate builds its parts and hands each in through AppFieldInjector. */
public final class DravonoApp extends Application {
    public DispatchingAndroidInjector<Object> androidInjector;
    public g.o.a.d.a appConfiguration;
    public g.o.a.a.b.a appEnvironment;
    public DataManager dataManager;
    public FirebaseAnalytics firebaseAnalytics;
    public LocalStore localStore;
    public NotificationHelper notificationHelper;
    public RemoteStore remoteStore;

    @Override
    public void onCreate() {
        super.onCreate();
        LocalStore localStore = new LocalStore(this);
        // The RemoteStore has no HTTP client yet; it can send requests only after attach.
        RemoteStore remoteStore = new RemoteStore(localStore);
        AppFieldInjector.setFirebaseAnalytics(this, FirebaseAnalytics.getInstance(this));
        AppFieldInjector.setAppEnvironment(this, new g.o.a.a.b.a());
        AppFieldInjector.setAndroidInjector(this, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        AppFieldInjector.setNotificationHelper(this, new NotificationHelper());
        AppFieldInjector.setDataManager(this, new DataManager(new AccessRepository(localStore), new ChatsRepository(remoteStore)));
        AppFieldInjector.setLocalStore(this, localStore);
        AppFieldInjector.setAppConfiguration(this, new g.o.a.d.a());
        AppFieldInjector.setRemoteStore(this, remoteStore);
        // Methods are injected after the fields, so the remote store is in place.
        AppFieldInjector.injectNetwork(this, new OkHttpClient(), new Gson());
    }

    public final void setUpNetwork(OkHttpClient client, Gson gson) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Reads the remoteStore field, so that field has to be set before this runs.
        this.remoteStore.attach(client, gson);
    }
}
