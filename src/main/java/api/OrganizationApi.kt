package api

import com.branelor.media.organization.provider.repository.remote.api.models.OrganizationInfoResponse
import com.branelor.media.organization.provider.repository.remote.api.models.SchoolBrandingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Media API for an organization: its schools and sections, and a school's branding.
 */
interface OrganizationApi {
    @GET("v2/o/{orgId}/info.json")
    suspend fun getOrganizationInfo(@Path("orgId") orgId: Long): Response<OrganizationInfoResponse>

    @GET("v2/o/{orgId}/branding.json")
    suspend fun getSchoolBranding(@Path("orgId") orgId: Long): Response<SchoolBrandingResponse>
}
