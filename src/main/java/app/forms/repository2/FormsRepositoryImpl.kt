/*
 * Loads form elements and active surveys, sends email and OTP verification requests, and submits
 * answers through FormsApi, turning each response into a Success or a Failure. Every public method
 * follows the same order: call the API inside try, then return failureResult() on an exception, on
 * a non-successful HTTP response or on a null body, and only then map the body. getFormElements
 * turns raw element DTOs into typed question models, numbers them with a running counter that
 * skips sections, and sorts them by position. getActiveSurveys maps survey DTOs and works out page
 * totals from the last-page link.
 */
package app.forms.repository2

import app.result.Success
import app.result.Failure
import app.result.ErrorDetail
import android.net.Uri

import app.result.Result
import app.athletics.submit.AnswerFormEncoder
import app.athletics.submit.FormsApi
import app.athletics.submit.FormsMapper

import model.DateTimeQuestion
import model.ESignatureQuestion
import model.EmailQuestion
import model.FileUploadQuestion
import c7.FormV2
import c7.FormsV2List
import model.MultipleChoice
import model.MultipleChoiceDropdown
import model.PhoneNumberQuestion
import model.ScaleQuestion
import model.SectionQuestion
import model.SingleChoiceDropdown
import c7.SingleSelection
import c7.SubmitFormV2Body
import c7.ValidationResult

import com.branelor.api.models.PagingMeta
import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyAttributesDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyDataDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyAttributesDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyDataDTO

import app.extensions.isTrue

import utils.hasContent
import app.extensions.orZero

/**
 * Keeps no mutable state between calls. formsApi serves every method. formsMapper builds choice
 * lists and the short-answer fallback in getFormElements. formsMultipartDataMapper is used only by
 * submitForm to encode answers into multipart parts.
 */
class FormsRepositoryImpl(
    val formsApi: FormsApi,
    val formsMapper: FormsMapper,
    val formsMultipartDataMapper: AnswerFormEncoder
) : RemoteDataSource{

    /**
     * Every failure path returns this same value, so a caller cannot tell a thrown exception from
     * an HTTP error status or a missing body.
     */
    private fun failureResult() = Failure(ErrorDetail)

    /**
     * Passes the fixed string "element_choices" together with the form id. The elements come back
     * in server order, get numbered in that order, and only then are sorted by position.
     */
    override suspend fun getFormElements(formId: String): Result<*> {

        val formResponse = try {
            formsApi.getFormElements(formId, "element_choices")
        } catch (e: Exception) {
            return failureResult()
        }

        if (formResponse.isSuccessful.not()) {
            return failureResult()
        }

        // A missing body counts as a failure, not as an empty form.
        val document = formResponse.body()
            ?: return failureResult()


        // The counter goes up before an element is built, so the first non-section element gets 1.
        // A section takes the number of the last question before it, or 0 if it comes first. For
        // example, SECTION, EMAIL, SECTION, SCALE get 0, 1, 1, 2. The numbers follow server order,
        // so they can be out of sequence once the list is sorted by position.
        var questionCount = 0
        // If get() returns null, the whole chain yields null. The method then returns Success with
        // an empty list rather than a Failure.
        val dataMapped = document.get()?.map { questionInfo ->
            if(questionInfo.elementType != "SECTION")
                questionCount++

            when (questionInfo.elementType) {

                "MULTIPLE_CHOICE" -> {
                        // Becomes a dropdown when the config flag is true or there are more than
                        // four choices. So five choices give a dropdown even with the flag false,
                        // and three choices give one only if the flag is set. A null choice list
                        // counts as zero.
                        if (questionInfo.config?.isDropdown.isTrue() || (questionInfo.elementChoices?.size).orZero() > 4) {
                            MultipleChoiceDropdown(
                                id = questionInfo.id.orEmpty(),
                                title = questionInfo.title.orEmpty(),
                                description = questionInfo.config?.description.orEmpty(),
                                isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                                elementNumber = questionCount,
                                sectionId = questionInfo.sectionId.orZero(),
                                position = questionInfo.position.orZero(),
                                options = formsMapper.toChoices(questionInfo, questionCount)
                            )
                        } else {
                            MultipleChoice(
                                id = questionInfo.id.orEmpty(),
                                title = questionInfo.title.orEmpty(),
                                description = questionInfo.config?.description.orEmpty(),
                                isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                                elementNumber = questionCount,
                                sectionId = questionInfo.sectionId.orZero(),
                                position = questionInfo.position.orZero(),
                                options = formsMapper.toChoices(questionInfo, questionCount)
                            )
                        }
                }


                "E_SIGNATURE" -> {
                    // Signature and file-upload elements carry only the common fields, with no
                    // options or limits.
                    ESignatureQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                    )
                }

                "FILE_UPLOAD" -> {
                    FileUploadQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                    )
                }


                "SCALE" -> {
                    // scaleSize comes from the config's upperBound and is 0 when absent. The
                    // options still come from the mapper with the current question number.
                    ScaleQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                        leftLabel = questionInfo.config?.leftLabel.orEmpty(),
                        rightLabel = questionInfo.config?.rightLabel.orEmpty(),
                        scaleSize = questionInfo.config?.upperBound.orZero(),
                        options = formsMapper.toChoices(questionInfo, questionCount)
                    )
                }


                "SECTION" -> {
                    // Sections are mapped like questions, but the counter was not increased for
                    // them, so they share the number of the preceding question.
                    SectionQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                    )
                }


                "SINGLE_CHOICE" -> {
                    // Unlike multiple choice, single choice ignores the config dropdown flag. Only
                    // a choice count above four switches to a dropdown.
                    if ((questionInfo.elementChoices?.size).orZero() > 4) {
                        SingleChoiceDropdown(
                            id = questionInfo.id.orEmpty(),
                            title = questionInfo.title.orEmpty(),
                            description = questionInfo.config?.description.orEmpty(),
                            isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                            elementNumber = questionCount,
                            sectionId = questionInfo.sectionId.orZero(),
                            position = questionInfo.position.orZero(),
                            options = formsMapper.toChoices(questionInfo, questionCount)
                        )
                    } else {
                        SingleSelection(
                            id = questionInfo.id.orEmpty(),
                            title = questionInfo.title.orEmpty(),
                            description = questionInfo.config?.description.orEmpty(),
                            isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                            elementNumber = questionCount,
                            sectionId = questionInfo.sectionId.orZero(),
                            position = questionInfo.position.orZero(),
                            options = formsMapper.toChoices(questionInfo, questionCount)
                        )
                    }
                }


                "DATE_TIME" -> {
                    // The configured character limit is used only when hasContent() accepts it;
                    // otherwise the limit falls back to 100. A missing dateTimeType defaults to
                    // "date_time".
                    DateTimeQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                        characterLimit = questionInfo.config?.charactersLimit.takeIf { it.hasContent() }
                            ?: 100,
                        dateTimeType = questionInfo.config?.dateTimeType ?: "date_time"
                    )
                }


                "EMAIL" -> {
                    // Uses the same fallback of 100 for the character limit as DATE_TIME.
                    EmailQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                        characterLimit = questionInfo.config?.charactersLimit.takeIf { it.hasContent() }
                            ?: 100,
                    )
                }

                "PHONE_NUMBER" -> {
                    // Here a missing limit becomes 0 through orZero(), not the 100 fallback used
                    // for email and date-time.
                    PhoneNumberQuestion(
                        id = questionInfo.id.orEmpty(),
                        title = questionInfo.title.orEmpty(),
                        description = questionInfo.config?.description.orEmpty(),
                        isRequired = questionInfo.config?.requiredAnswer.isTrue(),
                        elementNumber = questionCount,
                        sectionId = questionInfo.sectionId.orZero(),
                        position = questionInfo.position.orZero(),
                        characterLimit = questionInfo.config?.charactersLimit.orZero(),
                    )
                }

                else -> {
                    // Any other type, including an unknown or null elementType, is handed to the
                    // mapper as a short answer.
                    formsMapper.toShortAnswer(
                        dto = questionInfo,
                        questionCount = questionCount,
                    )
                }
            }

        }?.sortedBy { it.position }

        // sortedBy is stable, so elements with equal positions keep their server order.
        return Success(dataMapped.orEmpty())
    }

    /**
     * Sends the fixed status "SURVEY_STATUS_ACTIVE" and the string "icon" along with paging and
     * search. The API takes userId before organizationId, which is the reverse of this method's
     * parameter order.
     */
    override suspend fun getActiveSurveys(organizationId: String, userId: Long, token: String?, page: Int, pageSize: Int, searchQuery: String): Result<*> {

        val formsDTOResponse = try {
            formsApi.getActiveSurveys(userId, organizationId, token, "SURVEY_STATUS_ACTIVE", page, pageSize, "icon", searchQuery)
        } catch (e: Exception) {
            return failureResult()
        }

        if (formsDTOResponse.isSuccessful.not()) {
            return failureResult()
        }

        val data = formsDTOResponse.body()
            ?: return failureResult()

        // A null item list maps to no forms. A missing icon leaves formWhiteIcon empty.
        val forms = data.get().orEmpty().map { formDTO ->
            FormV2(
                id = formDTO.id.orEmpty(),
                name = formDTO.name.orEmpty(),
                closeDate = formDTO.closeDate.orEmpty(),
                uniqueId = formDTO.uniqueId.orEmpty(),
                brandId = formDTO.brandId.orEmpty(),
                description = formDTO.description.orEmpty(),
                formWhiteIcon = formDTO.icon?.whiteImageUrl.orEmpty()
            )
        }

        // Takes the last page number from the page[number] query parameter of the last link. For
        // example, "?page[number]=7&page[size]=20" gives 7. No link, no query or no such parameter
        // gives 1. An opaque URI, or a value that toInt() rejects such as an empty one, throws
        // here. This is outside any try block, so the exception leaves the method instead of
        // becoming a Failure.
        val lastPage = data.links?.last?.let { lastLink ->
            val uri = Uri.parse(lastLink.href)
            // An opaque URI has no parsable query, so it is rejected before the query is read.
            if (uri.isOpaque) throw IllegalStateException()
            // The key is matched against the raw (still encoded) query and the value is not decoded
            uri.encodedQuery
                ?.split('&')
                ?.firstOrNull { it.substringBefore('=') == "page[number]" }
                ?.substringAfter('=', "")
                ?.toInt()
        } ?: 1
        // Counts the items on the page just fetched, and that count is used as the size of the
        // last page in the estimate below.
        val lastPageItemSize = data.get()?.size.orZero()
        // With a short page and lastPage above 1, the total is lastPage × pageSize minus the
        // missing slots. With pageSize 20, lastPage 3 and 5 items, that is 60 − 15 = 45. With
        // lastPage 1 the total is just the item count. A full page gives pageSize × lastPage, for
        // example 20 × 3 = 60.
        val totalItems = if ( lastPageItemSize < pageSize ) {
            lastPage.takeIf { it > 1 }?.times(pageSize)?.let {
                    it - (pageSize - lastPageItemSize)
            } ?: lastPageItemSize
        } else {
            pageSize * lastPage
        }
        // Builds a PagingMeta from the derived last page and item total, and reads only its
        // totalPages.
        val totalPages = PagingMeta(page = lastPage, total = totalItems).totalPages

        return Success(
            FormsV2List(
                forms = forms,
                totalPages = totalPages
            )
        )
    }

    /**
     * Wraps email and name in the nested data and attributes body. On success it returns the raw
     * response body unchanged inside Success.
     */
    override suspend fun sendEmailVerification(email: String, name: String): Result<*> {

        val verificationResponse = try {
            formsApi.sendEmailVerification(
                EmailVerificationBodyDTO(
                    data = EmailVerificationBodyDataDTO(
                        attributes = EmailVerificationBodyAttributesDTO(
                            email = email,
                            name = name,
                        )
                    )
                )
            )

        } catch (e: Exception) {
            return failureResult()
        }

        if (verificationResponse.isSuccessful.not()) {
            return failureResult()
        }

        val responseBody = verificationResponse.body()
            ?: return failureResult()

        return Success(responseBody)
    }

    /**
     * Returns the raw response body on success, the same way sendEmailVerification does.
     */
    override suspend fun submitForm(formId: String, organizationId: String, body: SubmitFormV2Body): Result<*> {

        val submitFormResponse = try {
            // Encoding runs inside the try block, so an exception from the encoder also ends in
            // failureResult(). Only the encoded parts are sent, together with the form and
            // organization ids.
            val mapToAnswerFormMultipartyInfo = formsMultipartDataMapper.encodeAnswers(body)

            formsApi.submitForm(
                formId = formId,
                organizationId = organizationId,
                bodyParts = mapToAnswerFormMultipartyInfo.parts
            )
        } catch (e: Exception) {
            return failureResult()
        }

        if (submitFormResponse.isSuccessful.not()) {
            return failureResult()
        }

        val responseBody = submitFormResponse.body()
            ?: return failureResult()

        return Success(responseBody)
    }

    /**
     * Sends the email and code in the same nested body shape as the email verification request.
     */
    override suspend fun verifyOtp(email: String, otp: String): Result<*> {
        val verifyOtpResponse = try {
            formsApi.verifyOtp(
                OTPVerificationBodyDTO(
                    data = OTPVerificationBodyDataDTO(
                        attributes = OTPVerificationBodyAttributesDTO(
                            email = email,
                            otpCode = otp,
                        )
                    )
                )
            )
        } catch (e: Exception) {
            return failureResult()
        }

        if (verifyOtpResponse.isSuccessful.not()) {
            return failureResult()
        }

        val responseBody = verifyOtpResponse.body()
            ?: return failureResult()

        // An HTTP-successful reply whose success flag is false or null still returns Success, with
        // isValid set to false. Failure is only for exceptions, error statuses or a missing body.
        return Success(
            ValidationResult(
                isValid = responseBody.success.isTrue()
            )
        )
    }

}
