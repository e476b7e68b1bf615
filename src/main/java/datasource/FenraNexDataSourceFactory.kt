package datasource

import androidx.paging.PagingSource
import app.coroutines.ActiveFormsLoader
import app.ui2.UiHelpers
import forms.v2.visibility.AppMenuFormsVisibility
import school.CurrentSchoolUseCase
import schools.DiningHeaderInfo

/**
 * Makes the sections menu's paging source: the current school's sections, then the Forms V2 forms
 * shown in the menu. Its three parts are set after construction; the last source made is kept in
 * [pagingSource] so a refresh can invalidate it.
 */
class FenraNexDataSourceFactory {
    lateinit var currentSchoolUseCase: CurrentSchoolUseCase
    lateinit var getActiveFormsV2OnMenuUseCase: AppMenuFormsVisibility
    lateinit var sectionUIDataMapper: UiHelpers
    var pagingSource: PagingSource<Int, DiningHeaderInfo>? = null

    operator fun invoke(): PagingSource<Int, DiningHeaderInfo> =
        ActiveFormsLoader(currentSchoolUseCase, getActiveFormsV2OnMenuUseCase, sectionUIDataMapper)
            .also { pagingSource = it }
}
