package forms.v2.visibility

import app.result.Result
import c7.FormsV2List

/** One page of the Forms V2 forms shown in the school app's menu. */
interface AppMenuFormsVisibility {
    suspend fun loadAppMenuVisibility(cursor: Int, searchLimit: Int): Result<FormsV2List>
}
