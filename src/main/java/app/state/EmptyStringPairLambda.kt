/*
 * A shared (String, String) callback that does nothing.
 */
package app.state

object EmptyStringPairLambda : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        //no-op
    }
}
