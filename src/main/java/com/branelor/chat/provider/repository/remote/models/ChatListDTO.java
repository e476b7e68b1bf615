package com.branelor.chat.provider.repository.remote.models;

import androidx.annotation.Keep;

import com.branelor.api.models.RoomsMetaResponse;

import java.util.List;

import we.b_2;

@Keep
public final class ChatListDTO {
    /**
     * Accepts "chat_threads" and also "chatThreads" when reading.
     */
    @b_2(alternate = "chatThreads", value = "chat_threads")
    private final List<ChatThreadDTO> chatThreads;

    /**
     * Cursor for the following page; both the snake_case and camelCase keys are read.
     */
    @b_2(alternate = "nextPageToken", value = "next_page_token")
    private final String nextPageToken;

    @b_2(alternate = "previousPageToken", value = "previous_page_token")
    private final String previousPageToken;

    @b_2(alternate = "pageInfo", value = "page_info")
    private final RoomsMetaResponse pageInfo;

    public ChatListDTO(List<ChatThreadDTO> chatThreads, String nextPageToken, String previousPageToken,
            RoomsMetaResponse pageInfo) {
        this.chatThreads = chatThreads;
        this.nextPageToken = nextPageToken;
        this.previousPageToken = previousPageToken;
        this.pageInfo = pageInfo;
    }

    public final List<ChatThreadDTO> getChatThreads() {
        return this.chatThreads;
    }

    public final String getNextPageToken() {
        return this.nextPageToken;
    }

    public final RoomsMetaResponse getPageInfo() {
        return this.pageInfo;
    }

    public final String getPreviousPageToken() {
        return this.previousPageToken;
    }
}
