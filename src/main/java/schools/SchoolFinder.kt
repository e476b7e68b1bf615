package schools

/** Finds a school by id among those its [repository] loads (EmitDispatcher kind 11). */
class SchoolFinder(val repository: SchoolsLoader)

/** The organization's schools: [Completed][outcome.Completed] with them, or why they could not be had. */
fun interface SchoolsLoader {
    suspend fun loadSchools(): Any
}
