/*
 * Declares the chat HTTP endpoints as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime. Each method is a Kotlin suspend function seen from Java: the trailing
 * Continuation receives the Response, and the Object return carries either the result or the
 * coroutine suspension marker. Path arguments fill the braced URL segments, and @Body objects are
 * serialized by the converter the Retrofit instance is configured with. The interface holds no
 * state; callers supply every thread, message, flag and participant id.
 */
package app.chat.api;

import request.ParticipantFilter;
import request.ParticipantSearchRequest;
import chatrequests.ParticipantUpdateBody;

import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO;
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessagesDTO;
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO;
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO;
import com.branelor.chat.provider.repository.remote.models.FindChatThreadRequestBodyDTO;
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO;
import com.branelor.chat.provider.repository.remote.models.MarkMessageAsReadRequestDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO;
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatMessageApi {
    /**
     * Creates a thread from the request body and parses the reply as ChatThreadDTO; a non-2xx
     * status still arrives as a Response, but its body() is null.
     */
    @POST("v1/chat_threads")
    Object createChatThread(@Body CreateChatThreadRequestBodyDTO createChatThreadRequestBodyDTO, Continuation<? super Response<ChatThreadDTO>> continuation);

    /**
     * Posts a message into the thread named by chatThreadId. The reply is typed only as Object, so
     * callers that need its fields must cast it or ignore it.
     */
    @POST("v1/chat_threads/{chat_thread_id}/messages")
    Object createChatMessage(@Path("chat_thread_id") String chatThreadId, @Body CreateChatThreadDTO createChatThreadDTO, Continuation<? super Response<Object>> continuation);

    /**
     * Flags one message; the flag details travel in the body.
     */
    @POST("v1/messages/{message_id}/flag")
    Object flagMessage(@Path("message_id") String messageId, @Body FlagMessageApiDTO flagMessageApiDTO, Continuation<? super Response<Object>> continuation);

    @GET("v1/chat_threads/{chat_thread_id}/messages")
    Object getChatMessages(@Path("chat_thread_id") String chatThreadId, @Query("page_token") String pageToken, @Query("filter") String filter, @Query("updateLastMessageReadAt") String updateLastMessageReadAt, Continuation<? super Response<ChatThreadMessagesDTO>> continuation);

    /**
     * Looks up a thread by the criteria in the body rather than by id, and returns the same
     * ChatThreadDTO shape as createChatThread.
     */
    @POST("v1/chat_threads/find")
    Object findChatThread(@Body FindChatThreadRequestBodyDTO findChatThreadRequestBodyDTO, Continuation<? super Response<ChatThreadDTO>> continuation);

    /**
     * Takes no path arguments: the bracketed class_id segment is not a Retrofit {placeholder}, so
     * nothing is substituted into it. getParticipants declares the same request.
     */
    @GET("v1/classes/[class_id]/attendees")
    Object listAttendees(Continuation<? super Response<ParticipantListDTO>> continuation);

    /**
     * Response<Void> tells Retrofit not to convert the body, so only the status and headers carry
     * information.
     */
    @POST("v1/messages/mark_as_read")
    Object markMessageAsRead(@Body MarkMessageAsReadRequestDTO markMessageAsReadRequestDTO, Continuation<? super Response<Void>> continuation);

    /**
     * updateParticipantSettings and fetchParticipant send a PATCH to this same path; the requests
     * differ only in body type, ParticipantUpdateBody here and ParticipantFilter there.
     */
    @PATCH("v1/chat_threads/{chat_thread_id}/participants/{participantId}")
    Object updateParticipant(@Path("chat_thread_id") String chatThreadId, @Path("participantId") String participantId, @Body ParticipantUpdateBody participantUpdateBody, Continuation<? super Response<ParticipantDTO>> continuation);

    /**
     * Same request as updateParticipant but with a ParticipantFilter body; the reply is read as
     * ParticipantDTO.
     */
    @PATCH("v1/chat_threads/{chat_thread_id}/participants/{participantId}")
    Object updateParticipantSettings(@Path("chat_thread_id") String chatThreadId, @Path("participantId") String participantId, @Body ParticipantFilter participantFilter, Continuation<? super Response<ParticipantDTO>> continuation);

    /**
     * Same path as getChatMessages with two extra query values. focusedEpoch is a primitive long,
     * so it is always sent, while a null languageToTranslate is left out.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    Object getTranslatedChatMessages(@Path("chat_thread_id") String chatThreadId, @Query("page_token") String pageToken, @Query("filter") String filter, @Query("updateLastMessageReadAt") String updateLastMessageReadAt, @Query("focusedEpoch") long focusedEpoch, @Query("languageToTranslate") String languageToTranslate, Continuation<? super Response<ChatThreadMessagesDTO>> continuation);

    /**
     * Asks for a translation of one message; the target details go in the body.
     */
    @POST("v1/messages/{message_id}/translate")
    Object translateMessage(@Path("message_id") String messageId, @Body TranslateMessageRequestDTO translateMessageRequestDTO, Continuation<? super Response<TranslateMessageResponseDTO>> continuation);

    /**
     * Takes the flag's own id, not the message id that flagMessage uses, and sends no body with
     * this PATCH.
     */
    @PATCH("v1/message_flags/{message_flag_id}/remove")
    Object removeMessageFlag(@Path("message_flag_id") String messageFlagId, Continuation<? super Response<Object>> continuation);

    /**
     * Sends a PATCH with a ParticipantFilter body to the participant path, which is the same
     * request updateParticipantSettings builds.
     */
    @PATCH("v1/chat_threads/{chat_thread_id}/participants/{participantId}")
    Object fetchParticipant(@Path("chat_thread_id") String chatThreadId, @Path("participantId") String participantId, @Body ParticipantFilter participantFilter, Continuation<? super Response<ParticipantDTO>> continuation);

    /**
     * POSTs search criteria under one participant of a thread and reads a single ParticipantDTO
     * back.
     */
    @POST("v1/chat_threads/{chat_thread_id}/participants/{participantId}/search")
    Object searchParticipant(@Path("chat_thread_id") String chatThreadId, @Path("participantId") String participantId, @Body ParticipantSearchRequest participantSearchRequest, Continuation<? super Response<ParticipantDTO>> continuation);

    @GET("v1/classes/[class_id]/attendees")
    Object getParticipants(Continuation<? super Response<ParticipantListDTO>> continuation);
}
