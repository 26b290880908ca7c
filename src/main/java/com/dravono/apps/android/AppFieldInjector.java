package com.dravono.apps.android;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.dravono.apps.android.notification.NotificationHelper;
import com.dravono.apps.core.data.DataManager;
import com.dravono.apps.core.data.local.LocalStore;
import com.dravono.apps.core.data.remote.RemoteStore;

import dagger.android.DispatchingAndroidInjector;
import okhttp3.OkHttpClient;

/** Sets injected dependencies on the application instance. */
public final class AppFieldInjector {
  /**
   * No setter here checks for null or for an earlier value. Each call simply overwrites the field
   * on the given instance.
   */
  public static void setFirebaseAnalytics(DravonoApp target_, FirebaseAnalytics m) {
    target_.firebaseAnalytics = m;
  }

  public static void setAppEnvironment(DravonoApp target_, g.o.a.a.b.a m) {
    target_.appEnvironment = m;
  }

  /**
   * Unlike the other members, this passes the client and Gson to setUpNetwork rather than storing
   * them in a field. What they end up attached to depends on that method.
   */
  public static void injectNetwork(DravonoApp target_, OkHttpClient client, Gson gson) {
    target_.setUpNetwork(client, gson);
  }

  public static void setAndroidInjector(DravonoApp target_, DispatchingAndroidInjector<Object> m) {
    target_.androidInjector = m;
  }

  public static void setNotificationHelper(DravonoApp target_, NotificationHelper m) {
    target_.notificationHelper = m;
  }

  public static void setDataManager(DravonoApp target_, DataManager m) {
    target_.dataManager = m;
  }

  public static void setLocalStore(DravonoApp target_, LocalStore m) {
    target_.localStore = m;
  }

  public static void setAppConfiguration(DravonoApp target_, g.o.a.d.a m) {
    target_.appConfiguration = m;
  }

  public static void setRemoteStore(DravonoApp target_, RemoteStore m) {
    target_.remoteStore = m;
  }
}
