/*
 * The error state of Resource. It keeps any partial data together with a message, a numeric error
 * code and a string resource id, which default to empty or 0.
 */
package app.state

class ApiResultError<out T>(
    override val data: T?,
    val message: String = "",
    val errorCode: Int = 0,
    val stringRes : Int = 0
) : Resource<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Any ApiResultError matches whatever its type argument, since generics are erased at
        // runtime. All four fields must then be equal.
        if (other !is ApiResultError<*>) return false

        if (data != other.data) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false
        if (stringRes != other.stringRes) return false

        return true
    }

    /**
     * Hashes the same four fields, in the same order, that equals compares, so equal errors always
     * share a hash.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + stringRes
        return result
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, errorCode=$errorCode, stringRes=$stringRes)"
    }

    /** The error code, as the turn-in loader reads it. */
    val code: Int get() = errorCode
}
