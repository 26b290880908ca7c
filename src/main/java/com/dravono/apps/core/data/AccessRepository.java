/*
 * Reads the signed-in user through the LocalStore it is given and keeps no copy, so every call
 * reflects what the store holds at that moment.
 */
package com.dravono.apps.core.data;

import com.dravono.apps.core.data.local.LocalStore;
import com.dravono.apps.data.model.SelfUser;

import kotlin.jvm.internal.Intrinsics;

/** Who is signed in. */
public final class AccessRepository {
    private final LocalStore localStore;

    public AccessRepository(LocalStore localStore) {
        Intrinsics.checkNotNullParameter(localStore, "localStore");
        this.localStore = localStore;
    }

    /** The signed-in user that the app keeps, or null when nobody is signed in. */
    public final SelfUser getSelfUser() {
        return this.localStore.getSelfUser();
    }
}
