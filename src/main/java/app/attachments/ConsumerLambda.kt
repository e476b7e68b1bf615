package app.attachments

// Callbacks that accept a link, a string or a list and do nothing with it.
class ConsumerLambda(
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The casts still run, so a value of the wrong type throws ClassCastException even though
     * nothing is done with it.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> p1 as Link2
            1 -> p1 as String
            else -> p1 as List<*>
        }
    }

    companion object {
        val IGNORE_NODE = ConsumerLambda(0)
        val IGNORE_STRING = ConsumerLambda(1)
        val IGNORE_LIST = ConsumerLambda(2)
    }
}
