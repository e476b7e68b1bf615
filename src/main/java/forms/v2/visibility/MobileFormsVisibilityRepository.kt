/*
 * Loads one page of forms flagged for the school mobile app, scoped to the current school, the
 * given portal and the current locale. It returns the list on success or a bare Failure otherwise.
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

class MobileFormsVisibilityRepository(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val formsV2Repository: FormSyncRepository,
    private val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
) : GetActiveFormsV2OnFormsPageUseCase {
    override suspend fun loadMobileVisibility(
        portalId: String,
        cursor: Int,
        searchLimit: Int,
    ): Result<FormsV2List> {
        // This is the same sync call as the app menu repository except for the visibility key and
        // the portal id, which is passed instead of null.
        val result = formsV2Repository.syncForms(
            "visible_on_school_mobile_app",
            currentSchoolUseCase().id,
            portalId,
            cursor,
            searchLimit,
            getCurrentLocaleUseCase.getCurrentLocale().code
        )

        return if (result.isSuccess()) {
            Success((result as Success<FormsV2List>).value)
        } else {
            Failure()
        }
    }
}
