/*
 * Holds one page of staff members together with the total page count; equality and hashing use
 * both fields.
 */
package app.staff

class StaffDirectory(
    directory: ArrayList<StaffMember>,
    val totalPages: Int,
) {
    /**
     * The given ArrayList is exposed as a read-only List without copying, so later changes to the
     * caller's list show through.
     */
    val directory: List<StaffMember> = directory

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.staff.StaffDirectory) return false

        if (directory != other.directory) return false
        if (totalPages != other.totalPages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = directory.hashCode()
        result = 31 * result + totalPages
        return result
    }

    override fun toString(): String {
        return "StaffDirectory(directory=$directory, totalPages=$totalPages)"
    }
}
