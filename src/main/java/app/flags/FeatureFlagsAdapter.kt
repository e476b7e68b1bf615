package app.flags

import api.FormsApi
import app.forms.repository.GetFormsUseCase
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsListResponse

/**
 * The class forms' calls over the rooms forms API, one per [kind] as the DI code builds them:
 * kind 1 is the list (the filter state's [GetFormsUseCase]); kinds 0, 2 and 3 belong to the form's
 * details screen.
 */
class FeatureFlagsAdapter(
    private val api: FormsApi,
    private val kind: Int,
) : GetFormsUseCase {

    /** One page of the user's forms: [formKey] is the search text, [cursor] the page token, [scope] the status. */
    override suspend fun invoke(formKey: String, cursor: String, scope: String): Result<FormsListResponse> {
        check(kind == 1) { "kind $kind is not the forms list" }
        val response = try {
            api.fetchFormsList(cursor, scope, formKey)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(body) else Failure(ErrorDetail.Unknown)
    }
}
