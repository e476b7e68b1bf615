/*
 * Provides lookup, equality, hashing and printing over an open-addressed hash table whose slots
 * are described by control bytes packed eight to a long. A lookup scrambles the key's hash and
 * splits it in two: a 7-bit tag that is matched against control bytes, and a higher part that
 * picks the first slot. It then probes group by group until it finds the key or meets an empty
 * slot. The other methods walk the control longs directly, visit only full slots, and read keys
 * and values at the same index. All methods depend on size, mask, control, keys and values
 * agreeing with one another.
 */
package app.core

/**
 * The lateinit arrays must be assigned before any method runs, or reading them throws
 * UninitializedPropertyAccessException.
 */
abstract class ScatterMap<K, V> {
    // Number of entries in the map
    @JvmField
    internal var size: Int = 0

    // Mask applied to slot positions while probing
    @JvmField
    internal var mask: Int = 0

    // "Control" bytes, eight per group; a byte below 0x80 marks a full slot
    internal lateinit var control: LongArray

    // Keys in the map
    internal lateinit var keys: Array<Any?>

    // Values in the map, stored at the same slot as their keys
    internal lateinit var values: Array<Any?>

    operator fun contains(key: K): Boolean {
        // The multiply and the xor with the hash shifted left by 16 spread the key's bits; a null
        // key hashes as 0, so null is looked up like any other key.
        val rawHash = (key?.hashCode() ?: 0) * -862048943
        val hash = rawHash xor (rawHash shl 16)
        // The low seven bits are the tag compared with control bytes; the hash after ushr 7,
        // masked, is the first slot to probe.
        val hash2 = hash and 0x7F
        val probeMask = mask
        var index = (hash ushr 7) and probeMask
        var probeOffset = 0

        while (true) {
            val c = control
            val groupIndex = index shr 3
            // shift is the bit offset of index within its long; for example, index 11 gives
            // groupIndex 1 and shift 24.
            val shift = (index and 7) shl 3
            // Eight control bytes starting at index, read across two longs
            val group = ((c[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (c[groupIndex] ushr shift)
            // When shift is 0 the sign mask above is zero, so the upper long is dropped instead of
            // being shifted by 64, which the JVM treats as a shift by 0. Xoring with the tag
            // copied into all eight bytes turns each matching byte into zero.
            val matches = hash2 * 0x0101010101010101L xor group
            // Sets the high bit of each zero byte in matches; this test can also flag a byte that
            // does not match, and the key comparison below rejects it.
            var bitmask = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (bitmask != 0L) {
                // Trailing zeros divided by 8 give the candidate's byte offset in the group;
                // masking after adding index wraps the slot past the table end.
                val slot = ((bitmask.countTrailingZeroBits() shr 3) + index) and probeMask

                if (keys[slot] != key) {
                    // Clears the lowest set bit so the next candidate in this group is tried.
                    bitmask = bitmask and (bitmask - 1)
                    continue
                }
                return slot >= 0
            }

            // An empty slot in the group ends the probe sequence
            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) return false

            // The probe stops only when a control byte has its high bit set and bit 1 clear.
            // Otherwise steps grow by 8 each round, so from index 5 the groups start at 5, 13, 29,
            // 53, each masked.
            probeOffset += 8
            index = (index + probeOffset) and probeMask
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? {
        val rawHash = (key?.hashCode() ?: 0) * -862048943
        val hash = rawHash xor (rawHash shl 16)
        val hash2 = hash and 0x7F
        val probeMask = mask
        // Here the mask is applied at the top of each round through slotIndex, which yields the
        // same slots as contains.
        var index = hash ushr 7
        var probeOffset = 0

        while (true) {
            val slotIndex = index and probeMask
            val c = control
            val groupIndex = slotIndex shr 3
            val shift = (slotIndex and 7) shl 3
            // Eight control bytes starting at slotIndex, read across two longs
            val group = ((c[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (c[groupIndex] ushr shift)
            val matches = hash2 * 0x0101010101010101L xor group
            var bitmask = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (bitmask != 0L) {
                val slot = ((bitmask.countTrailingZeroBits() shr 3) + slotIndex) and probeMask

                if (keys[slot] != key) {
                    bitmask = bitmask and (bitmask - 1)
                    continue
                }
                return (if (slot >= 0) values[slot] else null) as V?
            }

            // An empty slot in the group ends the probe sequence
            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) return null

            probeOffset += 8
            index = slotIndex + probeOffset
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ScatterMap<*, *>) return false
        // With equal sizes, finding every entry of this map in other with an equal value shows the
        // two key sets match.
        if (other.size != size) return false
        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ScatterMap<Any?, Any?>
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val c: LongArray = control
        // slot counts longs, not slots, and the walk stops at lastIndex.
        val lastIndex = c.size - 2
        var slot = 0
        while (slot <= lastIndex) {
            var slotBits = c[slot]
            // Skip groups that hold no full slot
            if (slotBits.inv() shl 7 and slotBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Gives 7 for the long at lastIndex and 8 for every earlier one, because (slot -
                // lastIndex).inv() is negative only when slot >= lastIndex.
                val actualSlotsInGroup = (8 - (slot - lastIndex).inv().ushr(31))
                (0 until actualSlotsInGroup).forEach {
                    // The low byte of slotBits is the control byte for index (slot shl 3) + it;
                    // slotBits moves right by 8 after each check.
                    if (slotBits and 0xFFL < 0x80L) {
                        val index = (slot shl 3) + it
                        val key = k[index]
                        val value = v[index]

                        // A null value requires other to hold the key with a null value too,
                        // because get returns null both for that case and for a missing key.
                        if (value == null) {
                            if ((otherMap[key] != null) || !otherMap.contains(key)) return false
                        } else if (value != otherMap[key]) {
                            return false
                        }
                    }
                    slotBits = slotBits shr 8
                }
                // A group of fewer than eight is the final one, so the walk ends.
                if (actualSlotsInGroup != 8) return true
            }
            if (slot == lastIndex) return true
            slot++
        }
        return true
    }

    override fun hashCode(): Int {
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val c: LongArray = control
        val lastIndex = c.size - 2
        var result = 0
        var slot = 0
        while (slot <= lastIndex) {
            var slotBits = c[slot]
            // Skip groups that hold no full slot
            if (slotBits.inv() shl 7 and slotBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // For every full slot, add the hashes of its key and value
                // to the current map hash
                val actualSlotsInGroup = (8 - (slot - lastIndex).inv().ushr(31))
                (0 until actualSlotsInGroup).forEach {
                    if (slotBits and 0xFFL < 0x80L) {
                        val index = (slot shl 3) + it
                        // Summing per-entry terms makes the result independent of slot order; a
                        // null key or value adds 0 through Kotlin's Any?.hashCode().
                        result += k[index].hashCode() xor v[index].hashCode()
                    }
                    slotBits = slotBits shr 8
                }
                if (actualSlotsInGroup != 8) return result
            }
            if (slot == lastIndex) return result
            slot++
        }
        return result
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val s = StringBuilder().append("{")
        val k: Array<Any?> = keys
        val v: Array<Any?> = values
        val c: LongArray = control
        val lastIndex = c.size - 2
        var count = 0
        var slot = 0
        while (slot <= lastIndex) {
            var slotBits = c[slot]
            // Skip groups that hold no full slot
            if (slotBits.inv() shl 7 and slotBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val actualSlotsInGroup = (8 - (slot - lastIndex).inv().ushr(31))
                (0 until actualSlotsInGroup).forEach {
                    if (slotBits and 0xFFL < 0x80L) {
                        val index = (slot shl 3) + it
                        val key = k[index]
                        val value = v[index]

                        // Printing (this) for a self-reference keeps toString from recursing
                        // without end.
                        if (key === this) s.append("(this)") else s.append(key)
                        s.append("=")
                        if (value === this) s.append("(this)") else s.append(value)

                        // Comparing count with size puts ", " only between entries, giving for
                        // example {a=1, b=2}.
                        count++
                        if (count < size) s.append(", ")
                    }
                    slotBits = slotBits shr 8
                }
                if (actualSlotsInGroup != 8) break
            }
            if (slot == lastIndex) break
            slot++
        }
        return s.append('}').toString()
    }
}
