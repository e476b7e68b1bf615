/*
 * Checks the e-signature e-mail validation view model against a fake forms API reached through the
 * real repository chain. The fake records every address a code is sent to and answers each code
 * check by comparing it with one fixed code. The code "fail" makes the fake throw instead. Each
 * test calls a view-model method, then idles the Robolectric main looper so queued main-thread
 * work finishes before results are read.
 */
package com.branelor.media.sytalix.details

import android.os.Looper
import app.athletics.submit.AnswerFormEncoder
import app.athletics.submit.FormsApi
import app.athletics.submit.FormsMapper
import app.forms.repository2.FormsRepositoryImpl
import app.forms3.FormSyncRepository
import app.home.feed.FeatureDelegate
import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.SubmitFormResponse
import com.branelor.media.sytalix.provider.repository.remote.api.models.VerificationResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import forms.v2.visibility.FormsV2RepositoryAdapter
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * E-mail check for an e-signature: the code is sent to the address, and only a code the
 * server accepts validates it; a rejected code or a failed call reports false.
 */
@RunWith(RobolectricTestRunner::class)
class ESignatureEmailValidationViewModelTest {

    /**
     * The constructor's code is the only one verifyOtp reports as accepted.
     */
    private class VerificationApi(private val code: String) : FormsApi {
        /**
         * Holds one entry per sendEmailVerification call, in call order, repeats kept.
         */
        val sentTo = mutableListOf<String>()

        override suspend fun sendEmailVerification(body: EmailVerificationBodyDTO): Response<VerificationResponseDTO> {
            sentTo += body.data.attributes.email
            return Response.success(VerificationResponseDTO(success = true))
        }

        /**
         * "fail" throws an IOException, which stands for a failed call. Any other code gets a
         * successful response whose success flag is true only on an exact match: with "123456",
         * the code "654321" gives success=false.
         */
        override suspend fun verifyOtp(body: OTPVerificationBodyDTO): Response<VerificationResponseDTO> =
            if (body.data.attributes.otpCode == "fail") throw java.io.IOException("offline")
            else Response.success(VerificationResponseDTO(success = body.data.attributes.otpCode == code))

        /**
         * The form calls play no part in these tests, so any of them throws and fails the test if
         * it is reached.
         */
        override suspend fun getFormElements(formId: String, include: String) =
            throw UnsupportedOperationException()
        override suspend fun getActiveSurveys(
            organizationId: Long, sort: String, search: String?, status: String, page: Int, pageSize: Int,
            include: String, locale: String,
        ): Response<JSONAPIDocument<List<FormsResponseDTO>>> = throw UnsupportedOperationException()
        override suspend fun submitForm(formId: String, organizationId: String, bodyParts: List<MultipartBody.Part>): Response<SubmitFormResponse> =
            throw UnsupportedOperationException()
    }

    private val api = VerificationApi("123456")
    private val sync = FormSyncRepository(FormsRepositoryImpl(api, FormsMapper(), AnswerFormEncoder()), FeatureDelegate())
    /**
     * Both adapters wrap the same sync repository, so every call the view model makes reaches the
     * single fake API.
     */
    private val viewModel = ESignatureEmailValidationViewModel(FormsV2RepositoryAdapter(sync, 0), FormsV2RepositoryAdapter(sync, 1))

    /**
     * Runs one validation and returns the posted result. The !! fails the test if nothing was
     * posted to emailValidated.
     */
    private fun validated(email: String, code: String): Boolean {
        viewModel.validateEmail(email, code)
        // Without idling, emailValidated may still hold the previous result or none.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.emailValidated.value!!.content
    }

    @Test
    fun codeIsSentToTheTypedAddress() {
        viewModel.verifyEmail("ann@example.org", "form-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ann@example.org"), api.sentTo)
    }

    @Test
    fun onlyTheAcceptedCodeValidatesTheAddress() {
        assertEquals(true, validated("ann@example.org", "123456"))
        // The server answers success=false here, which must be reported as false.
        assertEquals(false, validated("ann@example.org", "654321"))
        // The thrown IOException must end as false rather than escape the view model.
        assertEquals(false, validated("ann@example.org", "fail"))
    }
}
