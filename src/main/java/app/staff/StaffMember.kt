/*
 * Holds one staff member's contact and profile strings together with a numeric id. Equality
 * compares all eleven fields, so two entries with the same id but, say, a different title are
 * unequal.
 */
package app.staff

class StaffMember(
    val id: Long,
    val avatar: String,
    val first: String,
    val last: String,
    val fullName: String,
    val email: String,
    val phoneNumber: String,
    val link: String,
    val title: String,
    val department: String,
    val filterColor: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.staff.StaffMember) return false

        if (id != other.id) return false
        if (avatar != other.avatar) return false
        if (first != other.first) return false
        if (last != other.last) return false
        if (fullName != other.fullName) return false
        if (email != other.email) return false
        if (phoneNumber != other.phoneNumber) return false
        if (link != other.link) return false
        if (title != other.title) return false
        if (department != other.department) return false
        if (filterColor != other.filterColor) return false

        return true
    }

    /**
     * Combines the field hashes in declaration order with multiplier 31, matching the fields
     * equals compares; Int overflow just wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + first.hashCode()
        result = 31 * result + last.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + department.hashCode()
        result = 31 * result + filterColor.hashCode()
        return result
    }

    /**
     * Prints every field, including email and phone number.
     */
    override fun toString(): String {
        return "StaffMember(id=$id, avatar=$avatar, first=$first, last=$last, fullName=$fullName, email=$email, phoneNumber=$phoneNumber, link=$link, title=$title, department=$department, filterColor=$filterColor)"
    }
}
