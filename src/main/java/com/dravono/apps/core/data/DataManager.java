/*
 * Bundles one AccessRepository and one ChatsRepository, both required non-null at construction.
 * DravonoApp builds it once in onCreate, and the call screen takes both repositories from it; the
 * getters hand out the same instances every time.
 */
package com.dravono.apps.core.data;

import kotlin.jvm.internal.Intrinsics;

/** The app's repositories, handed to the screens that use them. */
public final class DataManager {
    private final AccessRepository accessRepository;
    private final ChatsRepository chatsRepository;

    public DataManager(AccessRepository accessRepository, ChatsRepository chatsRepository) {
        Intrinsics.checkNotNullParameter(accessRepository, "accessRepository");
        Intrinsics.checkNotNullParameter(chatsRepository, "chatsRepository");
        this.accessRepository = accessRepository;
        this.chatsRepository = chatsRepository;
    }

    public final AccessRepository getAccessRepository() {
        return this.accessRepository;
    }

    public final ChatsRepository getChatsRepository() {
        return this.chatsRepository;
    }
}
