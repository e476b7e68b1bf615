package school

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import schools.DiningHeaderInfo

/**
 * The section of the current school that is open, and the filter chosen in it (null for none).
 */
class CurrentSectionHolder(private val currentSchoolUseCase: CurrentSchoolUseCase) {

    private val mutableCurrentSection = MutableStateFlow<DiningHeaderInfo?>(null)
    val currentSection: StateFlow<DiningHeaderInfo?> = mutableCurrentSection

    /** The open section ([currentSection]), as the shell names it. */
    val sections: StateFlow<DiningHeaderInfo?> get() = currentSection

    private val mutableFilterId = MutableStateFlow<Long?>(null)
    val filterId: StateFlow<Long?> = mutableFilterId

    /** The open section; loading a section's content before one is open is a fault. */
    /** The open section, each time a section is opened (FlowConfig 21 and 22 read its id). */
    fun sectionIdFlow(): Flow<DiningHeaderInfo> = currentSection.filterNotNull()

    fun getCurrentSection(): DiningHeaderInfo = checkNotNull(currentSection.value) { "No section is open" }

    fun setCurrentSection(section: DiningHeaderInfo?, filterId: Long? = null) {
        mutableFilterId.value = filterId
        mutableCurrentSection.value = section
    }

    suspend fun selectSection(sectionId: Long) = invoke(sectionId, null)

    /** Opens the section of the current school with this id; an unknown id opens none. */
    suspend operator fun invoke(sectionId: Long, filterId: Long?) {
        val section = currentSchoolUseCase.invoke().sections.firstOrNull { it.id == sectionId }
        setCurrentSection(section, filterId)
    }

    /**
     * The open section's service ids, one emission per opened section; a section serves its own
     * content, so its pages come from its own id.
     */
    fun config(): Flow<SectionConfig> = currentSection.filterNotNull().map { SectionConfig(pages = it.id) }
}
