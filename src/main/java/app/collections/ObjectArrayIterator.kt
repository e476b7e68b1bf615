/*
 * Provides a base for iterators over part of an object array. reset repoints the shared fields,
 * and subclasses supply next.
 */
package app.collections

abstract class ObjectArrayIterator<out T> : Iterator<T> {
    var index: Int = 0
    var size: Int = 0
    var array: Array<Any?> = emptyArray()

    /**
     * size is an exclusive end index, not a count: reset(5, 2, arr) gives indices 2, 3 and 4.
     */
    final override fun hasNext(): Boolean = index < size

    fun reset(size: Int, index: Int, array: Array<Any?>) {
        this.array = array
        this.size = size
        this.index = index
    }
}
