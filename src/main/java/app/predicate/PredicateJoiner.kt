/*
 * Fold step joining item strings with ", ", with no separator before the first.
 */
package app.predicate

object PredicateJoiner : Function2<String, Item, String> {
    override fun invoke(acc: String, elemItem: Item): String {
        return if (acc.isEmpty()) elemItem.toString() else "$acc, $elemItem"
    }
}
