package com.branelor.media.organization.provider.repository.remote.api.models

import we.b_2

/**
 * Both fields stay null when their keys are absent from the response.
 */
data class OrganizationInfoResponse(
    @b_2("secondary_organizations")
    val schools: List<SchoolDTO>? = null,
    @b_2("parent_organization_feature_flags")
    val featureFlags: FeatureFlagsDTO? = null
)
