package com.branelor.media.organization.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A school's branding: its name and colours under info, and its logo. */
@Keep
data class SchoolBrandingResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("school_id") val schoolId: Long? = null,
    @SerializedName("school_name") val schoolName: String? = null,
    @SerializedName("info") val info: InfoDTO? = null,
    @SerializedName("logo") val logo: LogoDTO? = null,
)
