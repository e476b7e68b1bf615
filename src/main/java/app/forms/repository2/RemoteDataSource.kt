package app.forms.repository2

import app.result.Result
import c7.SubmitFormV2Body

/** The Forms V2 server calls: a form's elements, the active surveys, e-mail verification and submit. */
interface RemoteDataSource {
    suspend fun getFormElements(formId: String): Result<*>

    suspend fun getActiveSurveys(
        organizationId: String,
        userId: Long,
        token: String?,
        page: Int,
        pageSize: Int,
        searchQuery: String,
    ): Result<*>

    suspend fun sendEmailVerification(email: String, name: String): Result<*>

    suspend fun submitForm(formId: String, organizationId: String, body: SubmitFormV2Body): Result<*>

    suspend fun verifyOtp(email: String, otp: String): Result<*>
}
