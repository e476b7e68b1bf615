/*
 * A persistent list held as a trie of nested 32-slot arrays plus a separate tail array for the
 * last block. The constructor requires more than 32 elements. The get method reads from the tail
 * or descends from the root by shift.
 */
package app.persistent

internal class PersistentVector internal constructor(root: Array<Any?>, tail: Array<Any?>, size: Int, shift: Int) : AbstractPersistentList() {

    private val tail: Array<Any?>

    private val root: Array<Any?>

    private val shift: Int

    override val size :Int

    init {
        // A size of 32 or less throws IllegalArgumentException.
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
        val tailSize = tail.size
        this.shift = shift
        this.root = root
        this.tail = tail
        this.size = size
    }

    override fun get(index: Int): Any? {
        jg.a_2.b(index, size)
        // Indices from the start of the last 32-element block live in the tail.
        val tail = if ((size - 1 and 0x1f.inv()) <= index) {
            tail
        } else {
            var curShift = shift
            var buffer: Array<Any?> = root
            while (curShift > 0) {
                buffer = buffer[kc.a_2.l(index, curShift)] as Array<Any?>
                // Each level consumes 5 bits, so the loop stops after shift / 5 steps.
                curShift -= 5
            }
            buffer

        }
        return tail[index and 0x1f]
    }

    override fun listIterator(index: Int): ListIterator<Any> {
        jg.a_2.d(index, size)
        // For example, shift 5 passes 2 as the third argument.
        return TrieListIterator(index, size, shift / 5 + 1, root, tail)
    }
}
