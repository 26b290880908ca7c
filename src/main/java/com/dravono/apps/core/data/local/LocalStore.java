/*
 * Wraps one private SharedPreferences file: the signed-in user is read and written as an id and
 * name pair, and the backend URL falls back to a built-in default until something is stored.
 * Writes use apply, so a value is readable through this class right after its setter returns.
 */
package com.dravono.apps.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravono.apps.data.model.SelfUser;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the app keeps on the device, in the shared preferences "dravono_local": the signed-in user
 * (keys self_user_id and self_user_name) and the backend's base URL (key backend_url).
 */
public final class LocalStore {
    private static final String DEFAULT_BACKEND_URL = "http://localhost:8080/";
    private final SharedPreferences preferences;

    public LocalStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = context.getSharedPreferences("dravono_local", Context.MODE_PRIVATE);
    }

    /** Null when nobody is signed in. */
    public final SelfUser getSelfUser() {
        String userId = this.preferences.getString("self_user_id", null);
        // The id alone decides sign-in: a stored name without an id still gives null, and an id
        // without a name gives a SelfUser whose name is null.
        if (userId == null) {
            return null;
        }
        return new SelfUser(userId, this.preferences.getString("self_user_name", null));
    }

    public final void setSelfUser(SelfUser user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.preferences.edit().putString("self_user_id", user.getUserId()).putString("self_user_name", user.getName()).apply();
    }

    public final String getBackendUrl() {
        return this.preferences.getString("backend_url", DEFAULT_BACKEND_URL);
    }

    public final void setBackendUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.preferences.edit().putString("backend_url", url).apply();
    }
}
