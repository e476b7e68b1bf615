package app.media.pages.usecase

import app.media.pages.PagesRepository
import app.result.Success
import pagemodel.PageItem
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder

/**
 * Loads the pages of the open section of the current school. The repository's two Long arguments
 * are taken to be the school id and the section id, the only two values this use case holds.
 */
class GetPagesUseCase(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val currentSectionHolder: CurrentSectionHolder,
    private val repository: PagesRepository,
) {

    /** Waits for a current school; with no open section, or a repository failure, it fails. */
    suspend operator fun invoke(params: Unit): Result<List<PageItem>> {
        val schoolId = currentSchoolUseCase().id
        val section = currentSectionHolder.currentSection.value
            ?: return Result.failure(IllegalStateException("No section is open"))
        return when (val result = repository.fetchPages(schoolId, section.id)) {
            is Success<*> -> Result.success((result.value as List<*>).filterIsInstance<PageItem>())
            else -> Result.failure(IllegalStateException("Pages could not be loaded: $result"))
        }
    }
}
