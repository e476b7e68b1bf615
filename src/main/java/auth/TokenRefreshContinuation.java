/*
 * Adapts two requests to NetworkCall, chosen by kind: 0 refreshes the auth token through
 * AuthRepository and saves the new tokens, any other value fetches chat participants through
 * ChatRepository and maps them into a MessagesResponse. invokeStep issues the request, transform
 * maps the body and defaultValue replaces a null result with an empty one. Only the participant
 * request asks for retries.
 */
package auth;

import app.auth.mapper.AuthTokenMapper;
import app.auth.model.AuthTokenInfo;
import app.chat.mapper.ChatMapper;
import app.chat.model.MessagesResponse;
import app.chat.repository.ChatRepository;
import app.network.NetworkCall;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO;
import com.branelor.chat.provider.repository.remote.models.ParticipantListDTO;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class TokenRefreshContinuation extends NetworkCall {
    // selects which request this instance performs
    public final int kind;
    /**
     * AuthRepository for kind 0 and ChatRepository otherwise; any other type fails with
     * ClassCastException.
     */
    public final Object owner;

    public TokenRefreshContinuation(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0:
                AuthTokenDTO authTokenDTO = (AuthTokenDTO) obj;
                AuthRepository authRepository = (AuthRepository) this.owner;
                // Records the refresh as the login method before the new tokens replace the stored
                // ones.
                authRepository.setLoginMethod("refresh_token");
                authRepository.getMapper().getClass();
                AuthTokenInfo authTokenInfo = AuthTokenMapper.toAuthTokenInfo(authTokenDTO);
                authRepository.saveRefreshToken(authTokenInfo.getRefreshToken());
                authRepository.saveUserToken(authTokenInfo.getIdToken());
                return authTokenInfo;
            default:
                ParticipantListDTO participantListDTO = (ParticipantListDTO) obj;
                ChatMapper chatMapper = ((ChatRepository) this.owner).mapper;
                // Throws NullPointerException if the repository's mapper is null.
                chatMapper.getClass();
                List[] lists = new List[1];
                List<ParticipantDTO> students = null;
                List<ParticipantDTO> teachers;
                // A null response is treated as having no teachers and no students, so the result
                // is an empty MessagesResponse.
                if (participantListDTO != null) {
                    teachers = participantListDTO.getTeachers();
                } else {
                    teachers = null;
                }
                List emptyList = kotlin.collections.CollectionsKt.emptyList();
                lists[0] = teachers == null ? emptyList : teachers;
                // teachers, students and every student's guardians, one list each
                List participantLists = kotlin.collections.CollectionsKt.mutableListOf(lists);
                if (participantListDTO != null) {
                    students = participantListDTO.getStudents();
                }
                participantLists.add(students == null ? emptyList : students);
                if (participantListDTO != null) {
                    Iterable studentList = participantListDTO.getStudents();
                    if (studentList != null) {
                        ArrayList results = new ArrayList<>();
                        // Adds one list per student even when its guardians are null, using the
                        // empty list instead.
                        for (ParticipantDTO student : (Iterable<ParticipantDTO>) studentList) {
                            List guardians = student.getGuardians();
                            if (guardians == null) {
                                guardians = emptyList;
                            }
                            results.add(Boolean.valueOf(participantLists.add(guardians)));
                        }
                    }
                }
                // Concatenates the lists in order without removing duplicates: 2 teachers and one
                // student with 3 guardians give 2 + 1 + 3 = 6 entries, and a guardian shared by
                // two students appears twice.
                ArrayList participants = new ArrayList<>(kotlin.collections.CollectionsKt.flatten(participantLists));
                ArrayList mappedParticipants = new ArrayList<>(participants.size());
                for (ParticipantDTO participant : (ArrayList<ParticipantDTO>) participants) {
                    // Each entry is mapped with the whole flattened list as its second argument,
                    // so the result keeps the same size and order.
                    mappedParticipants.add(chatMapper.participantFromDto(participant, participants));
                }
                return new MessagesResponse(mappedParticipants);
        }
    }

    @Override
    public final Object defaultValue(Object obj) {
        switch (this.kind) {
            case 0:
                AuthTokenInfo authTokenInfo = (AuthTokenInfo) obj;
                return authTokenInfo == null ? new AuthTokenInfo() : authTokenInfo;
            default:
                MessagesResponse messagesResponse = (MessagesResponse) obj;
                // A null mapped value becomes a response with an empty participant list.
                MessagesResponse emptyResponse = new MessagesResponse(kotlin.collections.CollectionsKt.emptyList());
                return messagesResponse == null ? emptyResponse : messagesResponse;
        }
    }

    @Override
    public final Object invokeStep(Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The grant type is fixed to refresh_token, with the first two fields left null.
                AuthRepository authRepository = (AuthRepository) this.owner;
                // Reads the stored refresh token at call time; if none is saved, an empty one is
                // sent.
                return authRepository.getApi().refreshToken(new RefreshTokenDTO(null, null, "refresh_token", authRepository.getSharedPreferences().getString("refresh_token", null)), continuation);
            default:
                // Takes no arguments besides the continuation.
                return ((ChatRepository) this.owner).api.getParticipants(continuation);
        }
    }

    @Override
    public final boolean shouldRetry() {
        // Returns false for the token refresh and true for the participant request.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
