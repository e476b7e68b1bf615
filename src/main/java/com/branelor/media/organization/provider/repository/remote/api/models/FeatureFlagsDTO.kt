package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Null when the flag is absent from the response, distinct from false.
 */
data class FeatureFlagsDTO(
    @b_2("forms_service_enabled")
    val isFormsEnabled: Boolean? = null
)
