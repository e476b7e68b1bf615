/*
 * Accepts every Item that is not a MarkerItem.
 */
package app.predicate

object NonBitSetPredicate : Function1<Item, Boolean> {
    override fun invoke(item: Item): Boolean {
        return item !is MarkerItem
    }
}
