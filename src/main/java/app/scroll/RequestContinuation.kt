/*
 * Hands block to the responder found under the responder key, or else the node's default
 * responder, and does nothing if the node lacks layout coordinates.
 */
package app.scroll

internal class RequestContinuation(
    val requesterNode: BringIntoViewResponderNode,
    val block: () -> Any?,
) {
    suspend fun run() {
        val requester = p0.G.a(requesterNode, BringIntoViewLocals.responderKey) as BringIntoViewResponder?
            ?: requesterNode.defaultResponder
        val relativeLayoutBounds = requesterNode.layoutCoordinates ?: return
        requester.bringIntoView(relativeLayoutBounds, block)
    }
}
