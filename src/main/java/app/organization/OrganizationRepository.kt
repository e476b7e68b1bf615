package app.organization

import app.result.Result
import domain.OrganizationBranding
import schools.School

/** The organization's schools and a school's branding, from the server. */
interface OrganizationRepository {
    suspend fun getBranding(orgId: Long): Result<OrganizationBranding?>

    suspend fun getSchools(orgId: Long): Result<List<School>>
}
