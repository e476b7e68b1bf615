package com.branelor.media.forms.provider.repository

import app.forms.Form
import app.forms.FormField
import app.forms.FormItem
import app.media.forms.api.FormsApi
import app.selectiondialog.MappingUtils
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.media.forms.provider.repository.api.models.FormResponse
import com.branelor.media.forms.provider.repository.api.models.SubmitFormResponse
import com.google.gson.JsonObject
import util.safeCallResult

/**
 * The Media forms section's form: loaded from and submitted to the section's forms link.
 */
class FormsRepository(
    val mappingUtils: MappingUtils,
    val api: FormsApi,
) {

    /** The form at [url]; a response without a form is an error. */
    suspend fun getForm(url: String): Resource<Form> {
        val result = safeCallResult { api.getForm(url) }
        if (result !is ApiResultSuccess) return ApiResultError(null, (result as ApiResultError).message, result.errorCode)
        val form = result.data?.form ?: return ApiResultError(null, "No form")
        return ApiResultSuccess(toForm(form))
    }

    /** Sends [answers] (keyed by field name) to the form at [url]. */
    suspend fun submitForm(url: String, answers: JsonObject): Resource<SubmitFormResponse> =
        safeCallResult { api.submitForm(url, answers) }

    private fun toForm(form: FormResponse) = Form(
        id = form.id ?: 0L,
        name = form.name.orEmpty(),
        url = form.url.orEmpty(),
        version = form.version.orEmpty(),
        fields = form.fields.orEmpty().map { field ->
            FormField(
                id = field.id ?: 0L,
                name = field.name.orEmpty(),
                // A type this app doesn't know is asked as plain text.
                fieldType = field.fieldType ?: FormFieldTypes.INPUT_FIELD,
                label = field.label.orEmpty(),
                description = field.description.orEmpty(),
                items = field.items.orEmpty().map { FormItem(it.name.orEmpty(), it.id ?: 0L) },
            )
        },
        introTitle = form.introTitle.orEmpty(),
        introDescription = form.introDescription.orEmpty(),
        fontColor = form.fontColor.orEmpty(),
    )
}
