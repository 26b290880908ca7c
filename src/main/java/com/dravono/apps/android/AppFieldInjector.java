/*
 * Writes dependencies onto a DravonoApp instance through static methods, one per dependency, which
 * only reach fields the app class exposes to this package. Most assign a field directly, while
 * injectNetwork instead hands the client and Gson pair to the app's setUpNetwork method. No method
 * checks for null or guards against a repeat call, so each call simply overwrites the earlier
 * value.
 */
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
  public static void setFirebaseAnalytics(DravonoApp instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  public static void setAppEnvironment(DravonoApp instance, g.o.a.a.b.a appEnvironment) {
    instance.appEnvironment = appEnvironment;
  }

  /**
   * Unlike the other methods, this sets no field itself; what happens to the client and Gson is
   * left to setUpNetwork, and both arrive together in one call.
   */
  public static void injectNetwork(DravonoApp instance, OkHttpClient client, Gson gson) {
    instance.setUpNetwork(client, gson);
  }

  public static void setAndroidInjector(DravonoApp instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void setNotificationHelper(DravonoApp instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void setDataManager(DravonoApp instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void setLocalStore(DravonoApp instance, LocalStore localStore) {
    instance.localStore = localStore;
  }

  public static void setAppConfiguration(DravonoApp instance, g.o.a.d.a appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }

  public static void setRemoteStore(DravonoApp instance, RemoteStore remoteStore) {
    instance.remoteStore = remoteStore;
  }
}
