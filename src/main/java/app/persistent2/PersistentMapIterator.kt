package app.persistent2

import marker.UninitializedMarker
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentMapIterator(nextKey: Any?, builder: PersistentHashMapBuilder) : MutableIterator<HashMapEntry>{
    /**
     * The current key of the iterator.
     */
    private var nextKey:Any? = nextKey

    /**
     * The previous key of the iterator.
     */
    private var lastKey: Any? = UninitializedMarker.UNINITIALIZED

    /**
     * The builder being iterated.
     */
    private val builder:PersistentHashMapBuilder = builder

    /**
     * Counts entries returned so far. hasNext compares it with the builder size instead of
     * following the key chain.
     */
    private var index:Int = 0

    /**
     * What is expected as mod count on the underlying [builder]'s map.
     */
    private var expectedModCount = builder.map.modCount

    /**
     * Whether [remove] may be called for the item last returned by [next].
     */
    private var canRemove:Boolean = false

    override fun next(): HashMapEntry{
        // Checked before hasNext so a foreign change is reported as such, not as exhaustion.
        if(builder.map.modCount != expectedModCount){
            throw ConcurrentModificationException();
        }
        if(!hasNext()){
            throw NoSuchElementException()
        }
        lastKey = nextKey
        canRemove = true
        index++
        val entry = builder.map.get(lastKey)
        // A stored key that cannot be found means its hash code changed after insertion.
        if(entry == null){
            throw ConcurrentModificationException(
                "Hash code of a key ($nextKey) has changed after it was added to the persistent map."
            )
        }
        val result = entry as HashMapEntry
        // Entries are chained through nextKey, which sets the iteration order.
        nextKey = result.nextKey
        return result
    }

    override fun hasNext(): Boolean {
        return index < builder.size
    }

    override fun remove() {
        if(!canRemove){
            throw IllegalStateException()
        }
        builder.remove(lastKey)
        lastKey = null
        canRemove = false
        // Resynced so this iterator's own removal does not trip the check in next.
        expectedModCount = builder.map.modCount
        // The builder shrank by one, so hasNext stays correct.
        index--
    }
}
