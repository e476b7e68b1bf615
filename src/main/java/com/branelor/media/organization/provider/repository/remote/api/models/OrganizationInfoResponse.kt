/*
 * Top-level Gson response pairing the secondary organizations, read as schools, with the parent
 * organization's feature flags.
 */
package com.branelor.media.organization.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName

data class OrganizationInfoResponse(
    @SerializedName("secondary_organizations")
    val schools: List<SchoolDTO>? = null,
    @SerializedName("parent_organization_feature_flags")
    val featureFlags: FeatureFlagsDTO? = null
)
