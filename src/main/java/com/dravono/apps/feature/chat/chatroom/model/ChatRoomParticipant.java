package com.dravono.apps.feature.chat.chatroom.model;

/** Someone taking part in a chat room. */
public interface ChatRoomParticipant {
}
