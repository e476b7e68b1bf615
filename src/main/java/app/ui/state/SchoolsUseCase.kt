/*
 * Loads one school or a list of events through a repository chosen by mode, either once through
 * load or as a Flow through asFlow. It also forwards caching and refresh calls to a
 * SchoolRepository. Repository results are reduced to a bare Success or Failure.
 */
package app.ui.state

import app.core.Delegate
import app.event.EventRepository
import app.event.EventSuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.Failure
import app.reason.Reason
import app.result.Result
import app.result.Success
import app.school.SchoolRepository
import app.school.SchoolSuspendLambda
import app.school.SchoolsSource
import app.util.Checks
import schools.School

/**
 * Modes 1 and 2 hold an id in bits and a repository in
 * next. Mode 3 holds a Reason, mode 4 a Delegate.
 */
class SchoolsUseCase(private val mode: Int) : SchoolsSource {
    private var bits: Long = 0
    private var next: Any? = null

    init {
        if (mode == 3) {
            // Only mode 3 gets a default here; the secondary constructors fill next after this
            // block has run.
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

    /**
     * next must be a SchoolRepository. Returns Success(Unit) once caching returns.
     */
    suspend fun addAll(schoolList: List<*>): Any {
        (next as SchoolRepository).cacheSchools(schoolList as List<School>)
        return Success(Unit)
    }

    override fun toString(): String {
        return when (mode) {
            else -> super.toString()
        }
    }

    /**
     * Like addAll, this needs next to hold a SchoolRepository, so only mode 1 instances can call
     * it.
     */
    suspend fun emit(schoolId: Long, enabled: Boolean) {
        (next as SchoolRepository).refreshSchool(schoolId, enabled)
    }

    suspend fun load(): Any {
        return when (mode) {
            1 -> {
                val result: Result<*> = (next as SchoolRepository).loadSchool(bits)
                // Any non-Success result becomes a Failure without its details; a Success is
                // wrapped again with the same value.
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
                    val list = (result as Success<*>).value as List<*>
                    // An empty event list counts as Failure even though the repository succeeded.
                    if (list.isEmpty()) Failure() else Success(list)
                }
            }
        }
    }

    /** The schools (or events) as they load ([asFlow]). */
    fun observe(): Flow<Result<*>> = asFlow()

    fun asFlow(): Flow<Result<*>> {
        return when (mode) {
            // Flow builders are cold, so each collector runs the lambda again against the same
            // repository and id.
            1 -> flow(SchoolSuspendLambda(next as SchoolRepository, bits))
            else -> flow(EventSuspendLambda(next as EventRepository, bits))
        }
    }
}
