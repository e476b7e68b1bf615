package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import we.b_2

/**
 * The default wraps an empty UserDTO, so a no-argument instance is still complete.
 */
@Keep
data class UpdateUserDTO(@field:b_2("data") val data: UserDTO = UserDTO())
