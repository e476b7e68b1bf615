package app.util.ordering

import java.util.Comparator

/**
 * Reverse ordering comparator for [Comparable] objects.
 * Uses the object's natural ordering via compareTo method, but in reverse order.
 * This comparator is suitable for sorting when elements implement Comparable.
 */
object ReverseOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        // Arguments are swapped, so ties still compare as zero and ordering is exactly inverted.
        return b.compareTo(a)
    }
    
    /**
     * Pairs with NaturalOrderComparator.reversed so the two objects reverse into each other.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrderComparator
    }
}
