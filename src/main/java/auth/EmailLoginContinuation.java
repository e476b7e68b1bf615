/*
 * Adapts two requests to NetworkCall, each as three pieces: invokeStep issues the request,
 * transform maps the response body, and defaultValue replaces a null value with an empty one. For
 * the login, transform also stores the new tokens on the repository, so every mapped login
 * response changes saved state.
 */
package auth;

import app.auth.mapper.AuthTokenMapper;
import app.auth.model.AuthTokenInfo;
import app.media.forms.api.FormsApi;
import app.network.NetworkCall;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;
import com.branelor.media.forms.provider.repository.api.models.SubmitFormResponse;

import java.io.Serializable;

import kotlin.coroutines.Continuation;

/**
 * One class serves two unrelated requests, chosen by kind: 0 is the email login through
 * AuthRepository, any other value submits a form through the forms API. The owner and password
 * types must match the kind or the casts fail.
 */
public final class EmailLoginContinuation extends NetworkCall {
    // selects which request this instance performs
    public final int kind;
    public final Object owner;
    public final String username;
    public final Serializable password;

    public EmailLoginContinuation(Object owner, String username, Serializable password, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public final Object transform(Object obj) {
        switch (this.kind) {
            case 0:
                AuthTokenDTO authTokenDTO = (AuthTokenDTO) obj;
                AuthRepository authRepository = (AuthRepository) this.owner;
                // Marks the session as an email login before the tokens are saved.
                authRepository.setLoginMethod("email");
                // Throws NullPointerException here if the repository has no mapper, before any
                // token is saved.
                authRepository.getMapper().getClass();
                AuthTokenInfo authTokenInfo = AuthTokenMapper.toAuthTokenInfo(authTokenDTO);
                // The refresh token is saved before the id token; a failure in between leaves only
                // the refresh token stored.
                authRepository.saveRefreshToken(authTokenInfo.getRefreshToken());
                authRepository.saveUserToken(authTokenInfo.getIdToken());
                return authTokenInfo;
            default:
                SubmitFormResponse formResponse = (SubmitFormResponse) obj;
                return new Object();
        }
    }

    @Override
    public final Object defaultValue(Object obj) {
        switch (this.kind) {
            case 0:
                AuthTokenInfo authTokenInfo = (AuthTokenInfo) obj;
                return authTokenInfo == null ? new AuthTokenInfo() : authTokenInfo;
            default:
                return new Object();
        }
    }

    @Override
    public final Object invokeStep(Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Username and password fill the fifth and sixth of eight constructor arguments,
                // the rest null; a password that is not a String throws ClassCastException.
                return ((AuthRepository) this.owner).getApi().loginWithToken(new LoginUserDTO(null, null, null, null, this.username, (String) this.password, null, null), continuation);
            default:
                FormsApi formsApi = (FormsApi) this.owner;
                // Here username is passed as the first argument of submitForm and the password
                // slot must hold a JsonObject.
                return formsApi.submitForm(this.username, (com.google.gson.JsonObject) (Object) this.password, continuation);
        }
    }

    @Override
    public final boolean shouldRetry() {
        // Neither request is retried.
        return false;
    }
}
