package app.coroutines3

/** The owner whose process ProcessContinuation re-enters with itself. */
interface RefreshSchoolsAction {
    suspend fun process(value: Any?): Any?
}
