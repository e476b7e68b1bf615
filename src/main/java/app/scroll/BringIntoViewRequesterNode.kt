/*
 * Ties this node's attach and detach to the requester it holds; with a null requester, the safe
 * calls make both hooks do nothing.
 */
package app.scroll

internal class BringIntoViewRequesterNode : BringIntoViewNode() {
    var requester: BringIntoViewRequesterImpl? = null

    override fun attach() {
        val current = this.requester
        current?.requesters?.n(this)
        current?.requesters?.b(this)
        this.requester = current
    }

    override fun detach() {
        this.requester?.requesters?.n(this)
    }
}
