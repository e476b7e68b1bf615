/*
 * Declares the two read-only thread endpoints as a Retrofit suspend service: one fetches a single
 * thread by id and the other fetches a paged list of threads.
 */
package app.chat.api;

import com.branelor.chat.provider.repository.remote.models.ChatListDTO;
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatThreadApi {
    @GET("v1/chat_threads/{id}")
    Object getChatThread(@Path("id") String id, Continuation<? super Response<ChatThreadDTO>> continuation);

    /**
     * pageSize is a primitive int, so it is always sent, and Retrofit drops a null pageToken from
     * the query.
     */
    @GET("v1/classes/[class_id]/chat_threads")
    Object listChatThreads(@Query("page_token") String pageToken, @Query("page_size") int pageSize, Continuation<? super Response<ChatListDTO>> continuation);
}
