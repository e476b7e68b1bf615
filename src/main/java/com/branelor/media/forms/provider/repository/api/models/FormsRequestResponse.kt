package com.branelor.media.forms.provider.repository.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A section's form, as the forms link returns it. */
@Keep
data class FormsRequestResponse(
    @SerializedName("form") val form: FormResponse? = null,
)
