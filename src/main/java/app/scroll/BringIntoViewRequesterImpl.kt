/*
 * Sends one bring-into-view request to each node in requesters that has layout coordinates, using
 * the responder found under BringIntoViewLocals.responderKey or else the node's defaultResponder.
 */
package app.scroll

internal class BringIntoViewRequesterImpl {
    val requesters = M.i_2(arrayOfNulls<BringIntoViewRequesterNode>(16))

    suspend fun bringIntoView(rect: b0.d_2?) {
        val size = requesters.A
        if (size <= 0) return
        val content = requesters.y
        for (i in 0 until size) {
            val node = content[i] as BringIntoViewRequesterNode
            val responder = p0.G.a(node, BringIntoViewLocals.responderKey) as BringIntoViewResponder?
                ?: node.defaultResponder
            val layoutCoordinates = node.layoutCoordinates
            // A node without layout coordinates is skipped, and the rest are still handled.
            if (layoutCoordinates != null) {
                responder.bringIntoView(layoutCoordinates, DispatchLambda(0, rect, node))
            }
        }
    }
}
