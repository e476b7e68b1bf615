/*
 * Adapts the form sync repository to the email wrapper interface, with kind choosing which
 * underlying call each method makes. Each repository result is reduced to a Success holding its
 * value or a bare Failure.
 */
package forms.v2.visibility

import app.result.Success
import app.result.Failure
import app.forms3.FormSyncRepository
import app.home.feed.formsCache
import app.result.Result
import c7.SubmitFormV2Body
import c7.ValidationResult
import app.extensions.isSuccess

class FormsV2RepositoryAdapter(
    private val formsV2Repository: FormSyncRepository,
    private val kind: Int // picks which repository call the methods below make
) : EmailRepositoryWrapper {
    override suspend fun fetchFormsByKey(formKey: String, portalId: String): Result<Boolean> {
        // Kind 0 sends an email verification; any other kind, such as 1 or 2, verifies a one-time
        // code instead.
        val result = when (kind) {
            0 -> {
                formsV2Repository.formsRepository.sendEmailVerification(formKey, portalId)
            }
            else -> {
                formsV2Repository.formsRepository.verifyOtp(formKey, portalId)
            }
        }

        return if (result.isSuccess()) {
            // A sent code counts as true; a checked code is true only when the server accepted it.
            Success((result as Success<*>).value.let { it !is ValidationResult || it.isValid })
        } else {
            Failure()
        }
    }

    override suspend fun fetchFormById(formId: String): Result<Any?> {
        // The split differs from fetchFormsByKey: kind 1 reads the cache, and every other kind,
        // including 0, fetches form elements through the repository. So an adapter with kind 1
        // verifies codes and reads cached forms.
        return when (kind) {
            1 -> {
                // forms already held in memory, looked up by id
                val form = formsV2Repository.featureDelegate.formsCache.forms[formId]
                // A missing id yields Failure rather than a success holding null.
                if (form == null) {
                    Failure()
                } else {
                    Success(form)
                }
            }
            else -> {
                val result = formsV2Repository.formsRepository.getFormElements(formId)
                if (result.isSuccess()) {
                    Success((result as Success<*>).value)
                } else {
                    Failure()
                }
            }
        }
    }

    /**
     * Ignores kind, so every adapter submits the same way.
     */
    override suspend fun updateForm(registrationId: String, accountId: String, submitFromBody: SubmitFormV2Body): Result<Any?> {
        val result = formsV2Repository.formsRepository.submitForm(registrationId, accountId, submitFromBody)
        return if (result.isSuccess()) {
            Success((result as Success<*>).value)
        } else {
            Failure()
        }
    }
}
