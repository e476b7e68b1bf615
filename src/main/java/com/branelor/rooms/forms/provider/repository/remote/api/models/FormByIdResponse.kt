package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One rooms form; the server sends it under both keys. */
@Keep
data class FormByIdResponse(
    @SerializedName("form") val form: FormDTO? = null,
    @SerializedName("data") val data: FormDTO? = null,
)
