/*
 * Gson model of organization feature flags. An absent key leaves isFormsEnabled null.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class FeatureFlagsDTO(
    @SerializedName("forms_service_enabled")
    val isFormsEnabled: Boolean? = null
)
