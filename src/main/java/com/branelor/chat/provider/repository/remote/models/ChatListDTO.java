/*
 * Holds one page of chat threads as Gson reads it, with the tokens for the next and previous pages
 * and a page-info object. It has only final fields and getters.
 */
package com.branelor.chat.provider.repository.remote.models;

import androidx.annotation.Keep;

import com.branelor.api.models.RoomsMetaResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public final class ChatListDTO {
    /**
     * Gson reads either the snake_case value or the camelCase alternate name, and writes the
     * snake_case name.
     */
    @SerializedName(alternate = "chatThreads", value = "chat_threads")
    private final List<ChatThreadDTO> chatThreads;

    @SerializedName(alternate = "nextPageToken", value = "next_page_token")
    private final String nextPageToken;

    @SerializedName(alternate = "previousPageToken", value = "previous_page_token")
    private final String previousPageToken;

    @SerializedName(alternate = "pageInfo", value = "page_info")
    private final RoomsMetaResponse pageInfo;

    /**
     * The constructor stores each argument as given, with no null checks. Fields that are absent
     * from the JSON are left null, so callers must handle a null list or token.
     */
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
