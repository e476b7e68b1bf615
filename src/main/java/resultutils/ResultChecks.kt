package resultutils

import app.result.Failure
import app.result.Result

/** Whether the call failed. */
fun Result<*>.isFailure(): Boolean = this is Failure
