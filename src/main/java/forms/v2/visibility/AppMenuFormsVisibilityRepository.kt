/*
 * Loads one page of forms flagged for the school app menu, for the current school and locale. It
 * passes the sync result through as a forms list on success and as a bare Failure otherwise.
 */
package forms.v2.visibility

import app.result.Success
import app.result.Failure
import app.forms3.FormSyncRepository
import app.result.Result
import c7.FormsV2List
import app.locale2.CurrentLocaleUseCase as GetCurrentLocaleUseCase
import school.CurrentSchoolUseCase
import app.extensions.isSuccess

class AppMenuFormsVisibilityRepository(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val formsV2Repository: FormSyncRepository,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
) : AppMenuFormsVisibility {
    override suspend fun loadAppMenuVisibility(
        cursor: Int,
        searchLimit: Int,
    ): Result<FormsV2List> {
        // Passes null for the portal argument, where the mobile variant passes a portal id; cursor
        // and searchLimit go straight through for paging.
        val result = formsV2Repository.syncForms(
            "visible_on_school_app_menu",
            currentSchoolUseCase().id,
            null,
            cursor,
            searchLimit,
            getCurrentLocaleUseCase.getCurrentLocale().code
        )

        // Any non-success becomes a new Failure with no arguments, so nothing from the sync result
        // is carried over.
        return if (result.isSuccess()) {
            Success((result as Success<FormsV2List>).value)
        } else {
            Failure()
        }
    }
}
