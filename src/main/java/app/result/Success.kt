package app.result

/**
 * Equality and hash depend only on value, so two Success wrappers of equal values are
 * interchangeable as keys.
 */
class Success<out Result>(val value: Result) : app.result.Result<Result>() {

    /** The value, under the name some loaders read it by. */
    val data: Result get() = value

    /** The value as a flow, as the class form's schema builder reads it. */
    val flow: kotlinx.coroutines.flow.StateFlow<Result> get() = kotlinx.coroutines.flow.MutableStateFlow(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.result.Success<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0.
        return value.hashCode()
    }

    override fun toString(): String {
        return "Success(result=$value)"
    }
}
