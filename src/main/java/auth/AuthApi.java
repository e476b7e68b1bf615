/*
 * Declares the Retrofit endpoints for sign-in, token refresh, terms of use, time zones, mobile
 * settings, device tokens, notification preferences and password change. Each method is a suspend
 * function: Retrofit builds the HTTP request from the annotations and the trailing Continuation
 * receives a Response wrapper, so non-2xx replies arrive as a Response with an error body rather
 * than as an exception. Paths are resolved against the base URL of the Retrofit instance that
 * creates this interface.
 */
package auth;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.branelor.auth.provider.repository.models.LoginUserDTO;
import com.branelor.auth.provider.repository.models.MobileSettingsDTO;
import com.branelor.auth.provider.repository.models.NotificationPreferenceBody;
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO;
import com.branelor.auth.provider.repository.models.RecordDeviceBody;
import com.branelor.auth.provider.repository.models.RefreshTokenDTO;
import com.branelor.auth.provider.repository.models.TermsOfUseDTO;
import com.branelor.auth.provider.repository.models.TimeZoneBody;
import com.branelor.auth.provider.repository.models.TimeZoneItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AuthApi {

    @POST("api/v1/users/{user_id}/accept_terms_of_use")
    Object acceptTerms(@Path("user_id") String userId, Continuation<? super Response<Object>> continuation);

    @GET("api/v1/terms_of_use")
    Object getTermsOfUse(Continuation<? super Response<TermsOfUseDTO>> continuation);

    /**
     * Shares the oauth/token path with loginWithToken; only the body type differs, here a
     * refresh-token payload.
     */
    @POST("oauth/token")
    Object refreshToken(@Body RefreshTokenDTO refreshTokenDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    /**
     * Has no api/v1 prefix, unlike most other paths here.
     */
    @GET("time_zones.json")
    Object getTimeZones(Continuation<? super Response<List<TimeZoneItem>>> continuation);

    /**
     * The only call that takes the Authorization header as an argument; a null clientId makes
     * Retrofit throw IllegalArgumentException when building the path.
     */
    @GET("api/v1/clients/{clientId}/mobile_settings")
    Object getMobileSettings(@Header("Authorization") String authorization, @Path("clientId") Integer clientId, Continuation<? super Response<MobileSettingsDTO>> continuation);

    @POST("api/v1/users/{user_id}/record_device")
    Object recordDevice(@Path("user_id") String userId, @Body RecordDeviceBody recordDeviceBody, Continuation<? super Response<Object>> continuation);

    /**
     * Sends the body with the JSON:API media type instead of plain JSON.
     */
    @Headers({"Content-Type: application/vnd.api+json"})
    @PUT("api/v1/users/{user_id}")
    Object updateTimeZone(@Path("user_id") String userId, @Body TimeZoneBody timeZoneBody, Continuation<? super Response<Object>> continuation);

    @Headers({"Accept: application/json"})
    @PUT("api/v1/users/notification_preferences")
    Object updateNotificationPreferences(@Body NotificationPreferenceBody notificationPreferenceBody, Continuation<? super Response<NotificationPreferenceResponseDTO>> continuation);

    @POST("auth/passwordless_session")
    Object loginPasswordless(@Body LoginUserDTO loginUserDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    @POST("oauth/token")
    Object loginWithToken(@Body LoginUserDTO loginUserDTO, Continuation<? super Response<AuthTokenDTO>> continuation);

    /**
     * Both path values are URL-encoded by Retrofit before substitution.
     */
    @DELETE("api/v1/users/{user_id}/device_tokens/{token_id}")
    Object deleteDeviceToken(@Path("user_id") String userId, @Path("token_id") String tokenId, Continuation<? super Response<Object>> continuation);

    @POST("auth/passwordless_session/resend_code")
    Object resendPasswordlessCode(@Body LoginUserDTO loginUserDTO, Continuation<? super Response<Object>> continuation);

    /**
     * Each part is added to the multipart body in list order.
     */
    @Multipart
    @POST("users/password")
    Object updatePassword(@Part List<MultipartBody.Part> parts, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Sends the token as a form field named token, not as JSON.
     */
    @FormUrlEncoded
    @POST("api/v1/users/{user_id}/device_tokens")
    Object updateDeviceToken(@Path("user_id") String userId, @Field("token") String token, Continuation<? super Response<Object>> continuation);
}
