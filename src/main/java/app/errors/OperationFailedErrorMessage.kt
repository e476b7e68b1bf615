/*
 * A no-argument function object that always returns one fixed error message.
 */
package app.errors

object OperationFailedErrorMessage : () -> String {
    override fun invoke(): String {
        return "Internal operation failed on ComponentPredicate"
    }
}
