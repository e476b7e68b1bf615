/*
 * Orders schools by their position value when menu lists are sorted, and shares one instance
 * through the companion object.
 */
package app.schools.menu

import schools.School
import app.utils.StringUtils

class SchoolComparator : (School, School) -> Int {
    override fun invoke(school1: School, school2: School): Int {
        val order1 = school1.position
        val order2 = school2.position
        return when {
            // If either position is unset, the two values are compared in reverse (order2 against
            // order1) instead of ascending.
            StringUtils.isUnset(order1) || StringUtils.isUnset(order2) -> order2.compareTo(order1)
            else -> order1.compareTo(order2)
        }
    }

    companion object {
        val instance = SchoolComparator()
    }
}
