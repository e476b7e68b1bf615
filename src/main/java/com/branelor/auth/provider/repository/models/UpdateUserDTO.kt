/*
 * Wraps one UserDTO under the JSON key "data", defaulting to an empty UserDTO.
 */
package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateUserDTO(@field:SerializedName("data") val data: UserDTO = UserDTO())
