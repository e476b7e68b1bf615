package forms.v2.visibility

import app.result.Result
import c7.SubmitFormV2Body

/**
 * The Forms V2 calls of the details and e-mail validation screens: e-mail verification (send the
 * code / check it), a form's elements, and the submission.
 */
interface EmailRepositoryWrapper {
    suspend fun fetchFormsByKey(formKey: String, portalId: String): Result<Boolean>

    suspend fun fetchFormById(formId: String): Result<Any?>

    suspend fun updateForm(registrationId: String, accountId: String, submitFromBody: SubmitFormV2Body): Result<Any?>
}
