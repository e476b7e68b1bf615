/*
 * Wraps the forms API and turns its nullable response bodies into non-null models inside Success,
 * or into Failure(ErrorDetail.Unknown). Each method takes the same path: call the API inside try,
 * return Failure on any exception, on a non-successful response or on a null body, and otherwise
 * map the body. Mapping swaps missing values for empty strings, empty lists or maps, and numeric
 * or boolean helpers. The methods share only the injected api and mapper, so they can be called in
 * any order. Every failure collapses into the same Unknown detail, so callers cannot tell a thrown
 * exception from an HTTP error.
 */
package forms.provider.repository

import app.result.Success
import app.result.Failure
import app.extensions.isTrue
import api.FormsApi
import app.submission.model.Attachment
import app.submission.model.AttachmentListMapper
import model.ElementAttributes
import model.ElementChoices
import model.ElementConfig
import model.ElementReference
import model.ElementRelationships
import model.FormAttributes
import model.FormDetails
import model.FormElement
import model.FormListItem
import model.FormOwner
import model.FormsPage
import model.IncludedAttributes
import model.IncludedItem
import model.RelatedLink
import model.SectionRelation
import app.result.ErrorDetail
import app.result.Result
import app.utils.StringUtils

/**
 * Holds no mutable state; all four methods use api, while mapper is used only when submitting
 * answers.
 */
class FormsRepository(
    private val api: FormsApi,
    private val mapper: AttachmentListMapper,
) {
    /**
     * Builds one FormsPage from the list endpoint; the three string arguments go straight to the
     * API call, with status placed before search.
     */
    suspend fun fetchFormsList(token: String, search: String, status: String): Result<FormsPage> {
        val response = try {
            api.fetchFormsList(token, status, search)
        } catch (e: Exception) {
            // Any exception from the call, including coroutine cancellation since Exception is
            // caught, ends here as Failure rather than propagating.
            return Failure(ErrorDetail.Unknown)
        }
        return if (response.isSuccessful) {
            val responseBody = response.body() ?: return Failure(ErrorDetail.Unknown)
            // The fallback before StringUtils.intOrZero is 1, not 0, so a response without
            // pageInfo does not get zero from this line; the same holds for totalItems below.
            val totalPages = StringUtils.intOrZero(responseBody.pageInfo?.totalPages ?: 1)
            val totalItems = StringUtils.intOrZero(responseBody.pageInfo?.totalItems ?: 1)
            // A null forms list gives an empty page, and each item always gets a FormOwner, filled
            // with empty strings when the owner is absent.
            val data = responseBody.forms?.map {
                FormListItem(
                    id = it.id ?: "",
                    responseStatus = it.responseStatus ?: "",
                    attributes = FormAttributes(
                        name = it.attributes?.name ?: "",
                        roomClassesIds = it.attributes?.roomClassesIds ?: emptyList(),
                        closeDate = it.attributes?.closeDate ?: "",
                        createdAt = it.attributes?.createdAt ?: "",
                        description = it.attributes?.description ?: "",
                        mimeGroup = it.attributes?.mimeGroup ?: "",
                        mimeType = it.attributes?.mimeType ?: "",
                        owner = FormOwner(
                            avatarUrl = it.attributes?.owner?.avatarUrl ?: "",
                            email = it.attributes?.owner?.email ?: "",
                            fullName = it.attributes?.owner?.fullName ?: "",
                            userId = it.attributes?.owner?.userId ?: "",
                        ),
                        publishDate = it.attributes?.publishDate ?: "",
                        status = it.attributes?.status ?: "",
                        url = it.attributes?.url ?: "",
                    ),
                    seenAt = it.seenAt ?: "",
                )
            } ?: emptyList()
            // Absent page tokens become empty strings, so callers must test for emptiness rather
            // than null.
            Success(
                FormsPage(
                    forms = data,
                    nextPageToken = responseBody.nextPageToken ?: "",
                    previousPageToken = responseBody.previousPageToken ?: "",
                    totalPages = totalPages,
                    totalItems = totalItems,
                )
            )
        } else {
            Failure(ErrorDetail.Unknown)
        }
    }

    /**
     * Loads the form's elements through fetchFormElement and pairs them with a lookup map of
     * included items keyed by id.
     */
    suspend fun fetchFormDetails(formId: String): Result<FormDetails> {
        val response = try {
            api.fetchFormElement(formId)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        return if (response.isSuccessful) {
            val responseBody = response.body() ?: return Failure(ErrorDetail.Unknown)
            // Element position is read with longOrZero, while included positions further down use
            // intOrZero, so the two positions have different types.
            val data = responseBody.data?.map { dto ->
                FormElement(
                    id = dto.id ?: "",
                    type = dto.type ?: "",
                    attributes = ElementAttributes(
                        title = dto.elementAttr?.title ?: "",
                        position = StringUtils.longOrZero(dto.elementAttr?.position),
                        config = ElementConfig(
                            description = dto.elementAttr?.config?.description
                                ?: "",
                            requiredAnswer = dto.elementAttr?.config?.requiredAnswer.isTrue(),
                            characterNoLimit = StringUtils.intOrZero(dto.elementAttr?.config?.characterNoLimit),
                            dropdown = dto.elementAttr?.config?.dropdown.isTrue(),
                            leftLabel = dto.elementAttr?.config?.leftLabel
                                ?: "",
                            rightLabel = dto.elementAttr?.config?.rightLabel
                                ?: "",
                            questionQuantity = StringUtils.intOrZero(dto.elementAttr?.config?.questionQuantity),
                            dateTimeType = dto.elementAttr?.config?.dateTimeType
                                ?: "",
                            upperBound = StringUtils.intOrZero(dto.elementAttr?.config?.upperBound),
                        ),
                        titleEditedWithAnswers = dto.elementAttr?.titleEditedWithAnswers.isTrue(),
                        elementType = dto.elementAttr?.elementType ?: "",
                    ),
                    relationships = ElementRelationships(
                        elementChoices = ElementChoices(
                            data = dto.relationshipsDTO?.elementChoicesDTO?.data?.associate {
                                // associate keeps the last entry for a repeated key, and a null id
                                // becomes the key "". For example, two choices with null ids
                                // collapse into one map entry under "", holding the second choice.
                                it.id.orEmpty() to ElementReference(
                                    id = it.id.orEmpty(),
                                    type = it.type.orEmpty(),
                                )
                            } ?: emptyMap(),
                            links = RelatedLink(
                                dto.relationshipsDTO?.elementChoicesDTO?.links?.related
                                    ?: ""
                            ),
                        ),
                        form = ElementReference(
                            id = dto.relationshipsDTO?.form?.id.orEmpty(),
                            type = dto.relationshipsDTO?.form?.type.orEmpty(),
                        ),
                        sectionElements = SectionRelation(
                            links = RelatedLink(
                                dto.relationshipsDTO?.sectionElementsDTO?.linksDTO?.related
                                    ?: ""
                            ),
                        ),
                    ),
                )
            } ?: emptyList()
            // formID defaults to "" when absent, so a successful result does not guarantee a
            // usable id.
            Success(
                FormDetails(
                    formID = responseBody.formID ?: "",
                    data = data,
                    include = responseBody.included?.associate {
                        // The same key rule applies here: duplicate or missing ids overwrite
                        // earlier included items, so the map can hold fewer entries than the
                        // response's included list.
                        it.id.orEmpty() to IncludedItem(
                            id = it.id.orEmpty(),
                            type = it.type.orEmpty(),
                            attributes = IncludedAttributes(
                                title = it.attributes?.title.orEmpty(),
                                position = StringUtils.intOrZero(it.attributes?.position),
                            )
                        )
                    } ?: emptyMap()
                )
            )
        } else {
            Failure(ErrorDetail.Unknown)
        }
    }

    /**
     * Returns the response body as it is, typed as Any, with no mapping; callers must cast it
     * themselves.
     */
    suspend fun fetchFormById(id: String): Result<Any> {
        val response = try {
            api.fetchFormById(id)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        return if (response.isSuccessful) {
            // The return inside the argument leaves with Failure before Success is built, so a
            // null body never becomes Success(null).
            Success(response.body() ?: return Failure(ErrorDetail.Unknown))
        } else {
            Failure(ErrorDetail.Unknown)
        }
    }

    /**
     * Sends the attachments for one form; studentId reaches only the mapper, not the API call
     * directly.
     */
    suspend fun submitAnswers(
        formId: String,
        studentId: String,
        files: ArrayList<Attachment>
    ): Result<Any> {
        val response = try {
            // Mapping sits inside the try, so an exception thrown while building the DTO also
            // becomes Failure instead of escaping.
            val attributes = mapper.toSubmitAnswersDTO(formId, studentId, files)
            // formId is sent as response_id.
            api.submitAnswers(response_id = formId, attributes = attributes)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        // Like fetchFormById, success carries the raw response body typed as Any.
        return if (response.isSuccessful) {
            Success(response.body() ?: return Failure(ErrorDetail.Unknown))
        } else {
            Failure(ErrorDetail.Unknown)
        }
    }
}
