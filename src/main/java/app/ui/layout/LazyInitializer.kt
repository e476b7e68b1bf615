package app.ui.layout

/**
 * The initializer of a screen's lazy view-model owner: it asks [producer] for the owner. [kind] is
 * the number of the merged lambda it stands for; each kind the tree builds produces the same way.
 */
class LazyInitializer<T>(private val producer: () -> T, private val kind: Int) : () -> T {
    override fun invoke(): T = producer()
}
