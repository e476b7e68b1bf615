package school

import app.ui.state.SchoolsUseCase

/**
 * Loads the organization's schools (from the cache, or from the server the first time), so that
 * the menus, the current school and its sections can be built.
 */
class InitOrganizationUseCase(private val schoolsUseCase: SchoolsUseCase) {

    suspend fun execute(): Any = schoolsUseCase.load()
}
