package app.pbis

/**
 * Returns the raw API result; exceptions from the call are not caught here.
 */
suspend fun fetchPair(parent: StudentIncentivesRepository,studentId: String, superId: String) =
    parent.repository.api.getPair(
        studentId,
        superId
    )
