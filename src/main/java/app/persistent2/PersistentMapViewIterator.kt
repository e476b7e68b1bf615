/*
 * Serves two sources through one iterator. In modes 0 to 2 it walks a persistent map's trie and
 * yields entries, keys or values; in mode 3 it walks a login flow's pending items. hasNext only
 * delegates, while next differs in what it takes from each trie step.
 */
package app.persistent2

import entry.SimpleEntry
import flow.LoginFlowCoroutine
import flow.PendingItem
import trie.TrieIterator

internal class PersistentMapViewIterator:Iterator<Any?>{
    private val mode:Int
    private val iterator:Iterator<Any?>

    constructor(map:PersistentHashMap,mode:Int){
        this.mode = mode
        // The trie walk starts at the map's first key.
        iterator = TrieIterator(map.node,map.firstKey)
    }

    constructor(flow:LoginFlowCoroutine){
        // Any mode other than the map view modes iterates the pending items directly.
        this.mode = 3
        iterator = flow.pending.iterator()
    }



    override fun hasNext(): Boolean {
        when(mode){
            PersistentMapView.MODE_ENTIRES-> return (iterator as TrieIterator).hasNext()
            PersistentMapView.MODE_KEYS-> return (iterator as TrieIterator).hasNext()
            PersistentMapView.MODE_VALUES->return (iterator as TrieIterator).hasNext()
            else->{
                return iterator.hasNext()
            }
        }
    }

    override fun next(): Any? {
        when(mode){
            PersistentMapView.MODE_ENTIRES->{
                val it = iterator as TrieIterator
                // The key is read before nextEntry advances the walk, so it belongs to the entry
                // being returned.
                val key = it.currentKey
                val node = it.nextEntry()
                return SimpleEntry(key,node.value)
            }
            PersistentMapView.MODE_KEYS->{
                val it = iterator as TrieIterator
                val key = it.currentKey
                // The entry is fetched only to advance the walk; the key read before it is the
                // result.
                it.nextEntry()
                return key
            }
            PersistentMapView.MODE_VALUES->{
                val it = iterator as TrieIterator
                val node = it.nextEntry()
                return node.value
            }
            else->{
                val result = iterator.next()
                // Every pending element must be a PendingItem; anything else throws
                // ClassCastException.
                return (result as PendingItem)
            }
        }
    }

    /**
     * Every mode throws, so the views cannot be changed through this iterator.
     */
    fun remove() {
        when(mode){
            PersistentMapView.MODE_ENTIRES->{
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            PersistentMapView.MODE_KEYS->{
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            PersistentMapView.MODE_VALUES->{
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
            else->{
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
            }
        }
    }
}
