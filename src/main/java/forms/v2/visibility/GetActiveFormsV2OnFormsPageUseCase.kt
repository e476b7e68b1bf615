package forms.v2.visibility

import app.result.Result
import c7.FormsV2List

/** One page of the active Forms V2 forms shown on the school's Forms page. */
interface GetActiveFormsV2OnFormsPageUseCase {
    suspend fun loadMobileVisibility(portalId: String, cursor: Int, searchLimit: Int): Result<FormsV2List>
}
