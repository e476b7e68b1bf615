package runtime

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result

/**
 * A question to the teacher from the submit screens. The submission calls have none for it (the
 * question goes through the class's chat), so it fails here and the screen keeps the text.
 */
suspend operator fun ChatDependencies.invoke(message: String): Result<Unit> = Failure(ErrorDetail)
