/*
 * The success state of Resource. It carries data plus an optional message and string resource id,
 * which default to empty and 0.
 */
package app.state

class ApiResultSuccess<out T>(
    override val data: T?,
    val message: String = "",
    val stringRes: Int = 0
) : Resource<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiResultSuccess<*>) return false

        if (data != other.data) return false
        if (message != other.message) return false
        if (stringRes != other.stringRes) return false

        return true
    }

    /**
     * Hashes exactly the fields that equals compares, so equal results always share a hash.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + stringRes
        return result
    }

    override fun toString(): String {
        return "Success(data=$data, message=$message, stringRes=$stringRes)"
    }
}
