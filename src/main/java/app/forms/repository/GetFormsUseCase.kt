package app.forms.repository

import app.result.Result
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsListResponse

/**
 * One page of the user's class forms: [formKey] is the search text, [cursor] the page token ("" for
 * the first page) and [scope] the status filter.
 */
interface GetFormsUseCase {
    suspend operator fun invoke(formKey: String, cursor: String, scope: String): Result<FormsListResponse>
}
