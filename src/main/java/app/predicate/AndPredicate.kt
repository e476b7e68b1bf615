/*
 * Combines two RefreshSchoolsAction values as a conjunction: test needs both to accept, fold
 * passes the accumulator through first and then second, and equality and hashing compare the pair
 * by value.
 */
package app.predicate

import app.predicate.chain.PredicateChain

class AndPredicate(
    val first: RefreshSchoolsAction,
    val second: RefreshSchoolsAction
) : RefreshSchoolsAction {

    /**
     * Short-circuits, so second is never tested when first fails.
     */
    override fun test(predicate: (Item) -> Boolean) = first.test(predicate) && second.test(predicate)

    override fun and(other: RefreshSchoolsAction): RefreshSchoolsAction =
        PredicateChain.combine(this, other)

    override fun fold(initial: Any?, operation: (Any?, Item) -> Any?): Any? =
        second.fold(first.fold(initial, operation), operation)

    override fun equals(other: Any?): Boolean {
        if (other is AndPredicate)
            return first == other.first && second == other.second

        return false
    }

    override fun hashCode(): Int {
        return first.hashCode() + second.hashCode() * 31
    }

    override fun toString(): String {
        return "[" + fold("", PredicateJoiner as (Any?, Item) -> Any?) as String + ']'
    }
}
