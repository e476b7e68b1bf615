/*
 * Presents a persistent map as a read-only set of entries, keys or values, picked by mode. Every
 * mode reports the size of the map's root node and iterates through PersistentMapViewIterator with
 * the same mode, but membership is tested differently per mode.
 */
package app.persistent2

import collection.AbstractPersistentSet

internal class PersistentMapView(private val map: PersistentHashMap,private val mode:Int):AbstractPersistentSet<Any?>() {
    override val size: Int
        get() = when(mode){
            MODE_ENTIRES->map.node.size
            else->map.node.size
        }

    override fun iterator():Iterator<Any?>{
        when(mode){
            MODE_ENTIRES->{
                return PersistentMapViewIterator(map,MODE_ENTIRES)
            }
            else->{
                return PersistentMapViewIterator(map,mode)
            }
        }
    }

    override fun contains(element: Any?): Boolean {
        when(mode){
            MODE_ENTIRES->{
                // get returns null both for a missing key and for a key mapped to null, so a null
                // result matches only when the entry's value is null and containsKey confirms the
                // key is present.
                if (element is Map.Entry<*,*>) {
                    val entry = element
                    val result = map.get(entry.key)
                    if(result != null){
                        return result == entry.value
                    }

                    val key = entry.key
                    if(entry.value == null && map.node.containsKey(key)){
                        return true
                    }
                }
                return false
            }
            MODE_VALUES->{
                // Values have no index, so lookup scans every value through the iterator, in time
                // linear in the size.
                for(value in this){
                    if(value == element){
                        return true
                    }
                }
                return false
            }
            else->{
                // Every mode other than entries and values is tested by key.
                return map.node.containsKey(element)
            }
        }
    }

    companion object{
        /**
         * These numbers are shared with PersistentMapViewIterator, which treats any other number
         * as a pending-items iterator.
         */
        const val MODE_ENTIRES = 0
        const val MODE_KEYS = 1
        const val MODE_VALUES = 2
    }
}
