package app.errors

import app.functions.Callback0

/**
 * Every call returns the same fixed message.
 */
object OperationFailedErrorMessage : Callback0 {
    override fun invoke(): String {
        return "Internal operation failed on ComponentPredicate"
    }
}
