package app.pbis

import app.pbis.data.PbisDataSource

/** Reads a student's overview (profile, balance, rewards) for an organization. */
class StudentIncentivesRepository(val repository: PbisDataSource) {
    suspend fun fetchStudentIncentives(organizationId: String, studentExternalId: String) =
        repository.api.getStudentIncentives(organizationId, studentExternalId)
}
