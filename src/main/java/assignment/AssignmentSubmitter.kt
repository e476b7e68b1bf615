/*
 * Wraps three repository calls so that any result failing isSuccessful becomes an empty Failure
 * with no detail. Successful results are wrapped whole, returned as they are, or unwrapped and
 * then rewrapped, depending on the method.
 */
package assignment

import app.result.Failure
import app.result.Success
import app.result.Success as NetworkSuccess
import request.AssignmentRequest
import runtime.ChatDependencies
import util.isSuccessful

class AssignmentSubmitter(
    val repository: ChatDependencies,
    kind: Int
) {
    suspend fun submit(
        assignment: AssignmentRequest
    ): Any {
        val result = repository.submit(assignment)
        if (!result.isSuccessful()) {
            return Failure()
        }
        // The whole result is wrapped here, not its value, unlike load.
        return Success(result)
    }

    /**
     * The versions of a student's submission of an assignment, newest first; Failure for any
     * unsuccessful result.
     */
    suspend operator fun invoke(assignmentId: String, studentId: String?): Any {
        val result = repository.submissionHistory(assignmentId, studentId)
        if (!result.isSuccessful()) {
            return Failure()
        }
        return result
    }

    suspend fun load(
        id: String
    ): Any {
        val result = repository.assignmentApi.fetch(id)
        if (!result.isSuccessful()) {
            return Failure()
        }
        // NetworkSuccess is an alias of Success. A successful fetch must be a Success, or this
        // cast throws. Its inner value is taken out before being wrapped in a new Success.
        return Success((result as NetworkSuccess<*>).value)
    }
}
