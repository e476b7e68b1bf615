package app.util.ordering

import java.util.Comparator

/**
 * Natural ordering comparator for [Comparable] objects.
 * Uses the object's natural ordering via compareTo method.
 * This comparator is suitable for sorting when elements implement Comparable.
 */
object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        // Result follows the argument's compareTo contract: negative when a sorts first, zero for
        // ties.
        return a.compareTo(b)
    }
    
    /**
     * Returns the shared reverse singleton so reversing twice yields this object again.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return ReverseOrderComparator
    }
}
