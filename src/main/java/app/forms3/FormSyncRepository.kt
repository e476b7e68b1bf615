/*
 * Fetches a page of active forms from the remote repository and, on success, stores each form in
 * the delegate's forms cache keyed by its id before returning the same result; a failed result is
 * returned as is and leaves the cache untouched.
 */
package app.forms3

import app.forms.repository2.FormsRepositoryImpl
import app.home.feed.FeatureDelegate
import app.home.feed.formsCache
import app.extensions.isSuccess
import c7.FormsV2List
import javax.inject.Inject
import app.result.Result
import app.result.Success

class FormSyncRepository @Inject constructor(
    private val remote: FormsRepositoryImpl,
    private val local: FeatureDelegate
) {
    val formsRepository: FormsRepositoryImpl get() = remote
    val featureDelegate: FeatureDelegate get() = local

    suspend fun syncForms(
        bearerToken: String,
        organizationId: Long,
        sortBy: String?,
        page: Int,
        pageSize: Int,
        search: String
    ): Result<FormsV2List> {
        val response = remote.getActiveSurveys(
            bearerToken,
            organizationId,
            sortBy,
            page,
            pageSize,
            search
        ) as Result<FormsV2List>

        if (!response.isSuccess()) {
            return response
        }

        // Cache every fetched form under its id
        (response as Success<FormsV2List>).value.forms.forEach { form ->
            local.formsCache.forms[form.id] = form
        }
        // An id already in the cache is overwritten, so the latest fetch wins, and forms missing
        // from this page stay cached.
        return response
    }
}
