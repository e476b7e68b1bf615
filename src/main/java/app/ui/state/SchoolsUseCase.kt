package app.ui.state

import app.core.Delegate
import app.event.EventRepository
import app.event.EventSuspendLambda
import app.event.adapter.EventFlowAdapter
import app.flow.BlockFlow
import app.flow.FlowSource
import app.flow.adapter.FlowAdapter
import app.result.Failure
import app.reason.Reason
import app.result.Result
import app.result.Success
import app.school.SchoolRepository
import app.school.SchoolSuspendLambda
import app.school.SchoolsSource
import app.util.Checks

/**
 * Mode 0 is one 64-bit word of a bit set. Modes 1 and 2 hold an id in bits and a repository in
 * next. Mode 3 holds a Reason, mode 4 a Delegate.
 */
class SchoolsUseCase(private val mode: Int) : SchoolsSource {
    private var bits: Long = 0
    private var next: Any? = null

    init {
        if (mode == 3) {
            next = Reason.REASON_UNKNOWN
        }
    }

    constructor(id: Long, repository: EventRepository) : this(2) {
        this.bits = id
        this.next = repository
    }

    constructor(
        id: Long,
        repository: SchoolRepository
    ) : this(1) {
        this.bits = id
        this.next = repository
    }

    constructor(delegate: Delegate) : this(4) {
        Checks.checkNotNull(delegate)
        this.next = delegate
    }

    // In mode 0 this is a bit set of 64-bit words, chained through [next].
    fun getBit(i: Int): Boolean {
        // Indexes of 64 and up go to the next word with 64 subtracted, so bit 70 is bit 6 of the
        // second word.
        if (i >= Long.SIZE_BITS) {
            // Reading past the last word allocates an empty one.
            ensureChild()
            return (next as SchoolsUseCase).getBit(i - Long.SIZE_BITS)
        } else {
            return bits and (1L shl i) != 0L
        }
    }

    fun setBit(i: Int) {
        if (i >= Long.SIZE_BITS) {
            ensureChild()
            (next as SchoolsUseCase).setBit(i - Long.SIZE_BITS)
        } else {
            bits = bits or (1L shl i)
        }
    }

    fun clearBit(i: Int) {
        // With no next word, clearing past the end does nothing.
        if (i >= Long.SIZE_BITS) {
            (next as SchoolsUseCase?)?.clearBit(i - Long.SIZE_BITS)
        } else {
            bits = bits and (1L shl i).inv()
        }
    }

    private fun ensureChild() {
        if (next == null) {
            next = SchoolsUseCase(0)
        }
    }

    fun insertBit(i: Int, value: Boolean) {
        if (i >= Long.SIZE_BITS) {
            ensureChild()
            (next as SchoolsUseCase).insertBit(i - Long.SIZE_BITS, value)
        } else {
            // Bit 63 is saved before the shift drops it.
            val lastBit = (bits and (1L shl 63)) != 0L
            val mask = (1L shl i) - 1
            // Bits at i and above move up one. Example: 0b1011 with i = 1 becomes 0b10101, and
            // setting bit 1 gives 0b10111.
            bits = bits and mask.inv() shl 1 or (bits and mask)
            if (value) {
                setBit(i)
            } else {
                clearBit(i)
            }
            // The bit shifted out of the top moves into the next word
            if (lastBit || next != null) {
                // The carry is pushed even when 0, so every later word shifts too.
                ensureChild()
                (next as SchoolsUseCase).insertBit(0, lastBit)
            }
        }
    }

    fun removeBit(i: Int): Boolean {
        if (i >= Long.SIZE_BITS) {
            ensureChild()
            return (next as SchoolsUseCase).removeBit(i - Long.SIZE_BITS)
        } else {
            val mask = 1L shl i
            val value = bits and mask != 0L
            var newBits = bits and mask.inv()
            bits = newBits
            // Bits above i move down one. Example: 0b10110 with i = 1 returns true and leaves
            // 0b1010.
            val top = newBits and (mask - 1).inv()
            newBits = newBits and (mask - 1)
            bits = newBits or java.lang.Long.rotateRight(top, 1)

            // Pull the lowest bit of the next word into the top of this one
            val cs = next as SchoolsUseCase?
            if (cs != null) {
                // Bit 63 is always 0 after the rotate, so only a set bit needs writing.
                if (cs.getBit(0)) {
                    setBit(Long.SIZE_BITS - 1)
                }
                (next as SchoolsUseCase).removeBit(0)
            }
            return value
        }
    }

    /**
     * Counts set bits with index below i. Example: 0b1011 with i = 2 gives 2.
     */
    fun countBitsBelow(i: Int): Int {
        val cs = this.next as SchoolsUseCase?
        if (cs == null) {
            return java.lang.Long.bitCount(
                if (i >= Long.SIZE_BITS) bits else bits and ((1L shl i) - 1)
            )
        }
        return if (i < Long.SIZE_BITS) {
            java.lang.Long.bitCount(bits and ((1L shl i) - 1))
        } else {
            java.lang.Long.bitCount(bits) + cs.countBitsBelow(i - Long.SIZE_BITS)
        }
    }

    fun clearAll() {
        bits = 0
        (next as SchoolsUseCase?)?.clearAll()
    }

    /**
     * next must be a SchoolRepository. Returns Success(Unit) once caching returns.
     */
    suspend fun addAll(schoolList: List<*>): Any {
        (next as SchoolRepository).cacheSchools(schoolList)
        return Success(Unit)
    }

    override fun toString(): String {
        return when (mode) {
            // Higher words print first, joined by "xx", in binary without leading zeros.
            0 -> if (next == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                "$next" + "xx" + java.lang.Long.toBinaryString(bits)
            }
            else -> super.toString()
        }
    }

    suspend fun emit(schoolId: Long, enabled: Boolean) {
        (next as SchoolRepository).refreshSchool(schoolId, enabled)
    }

    suspend fun load(): Any {
        return when (mode) {
            1 -> {
                val result: Result<*> = (next as SchoolRepository).loadSchool(bits)
                // A failed school load gives EmptyOutcome.
                if (result !is Success<*>) {
                    Failure()
                } else {
                    Success((result as Success<*>).value)
                }
            }
            else -> {
                val result: Result<*> = (next as EventRepository).loadEvents(bits)
                if (result !is Success<*>) {
                    Failure()
                } else {
                    val list = (result as Success<*>).data as List<*>
                    // A failed load and an empty event list both give EmptyOutcome.
                    if (list.isEmpty()) Failure() else Success(list)
                }
            }
        }
    }

    fun asFlow(): FlowSource {
        return when (mode) {
            // Mode 1 uses the school flow and every other mode the event flow, so next must be the
            // matching repository.
            1 -> FlowAdapter(BlockFlow(SchoolSuspendLambda(next as SchoolRepository, bits, null)), 25)
            else -> EventFlowAdapter(BlockFlow(EventSuspendLambda(next as EventRepository, bits, null)), 4)
        }
    }
}
