/*
 * Builds List membership, iteration and sublist views on indexOf and listIterator(index).
 */
package app.persistent

internal abstract class AbstractPersistentList : ff.d_2(), Af.d_2{
    /**
     * An element counts as present only when indexOf finds it, so equality follows indexOf.
     */
    override fun contains(element: Any?): Boolean = indexOf(element) != -1

    /**
     * An empty argument collection gives true.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all(this::contains)

    override fun iterator(): Iterator<Any?> = listIterator(0)

    override fun listIterator(): ListIterator<Any?> = listIterator(0)

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> = Af.a_2(this, fromIndex, toIndex)
}
