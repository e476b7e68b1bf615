package app.storage

import kotlinx.coroutines.flow.MutableStateFlow
import schools.School

/** The organization's schools held in memory. */
class SchoolCache {
    val state: MutableStateFlow<List<School>> = MutableStateFlow(emptyList())
}
