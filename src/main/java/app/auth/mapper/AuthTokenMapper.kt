/*
 * Turns the identity server's token response into the app's AuthTokenInfo through one static
 * function, which Java callers reach as a plain static method on AuthTokenMapper.
 */
package app.auth.mapper

import app.auth.model.AuthTokenInfo
import com.branelor.auth.provider.repository.models.AuthTokenDTO

/** Maps the token response of the identity server to the app's token model. */
class AuthTokenMapper {
    companion object {
        @JvmStatic
        fun toAuthTokenInfo(dto: AuthTokenDTO?): AuthTokenInfo =
            if (dto == null) {
                // A null response gives the model built with its own default values, so callers
                // need no null check of their own.
                AuthTokenInfo()
            } else {
                // Null string fields become empty strings, while createdAt and expiresIn pass
                // through unchanged.
                AuthTokenInfo(
                    accessToken = dto.accessToken.orEmpty(),
                    createdAt = dto.createdAt,
                    expiresIn = dto.expiresIn,
                    idToken = dto.idToken.orEmpty(),
                    refreshToken = dto.refreshToken.orEmpty(),
                    scope = dto.scope.orEmpty(),
                    tokenType = dto.tokenType.orEmpty()
                )
            }
    }
}
