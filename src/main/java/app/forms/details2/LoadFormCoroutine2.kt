/*
 * Builds and submits a form's answers from the view model's checklist items. Each valid question
 * is mapped by its concrete type to the matching request answer class. The list is wrapped in a
 * SubmitFormV2Body with the viewed-at date and submitted by the use case under the form id and the
 * given id. The result is published through mutableNavigation as a MessageSentEvent, and the view
 * model state is reset only after a successful submit.
 */
package app.forms.details2

import app.models.sections.*
import events.MessageSentEvent
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import common.success
import extensions.toIndex
import mappers.toEntityList
import requests.*

private suspend fun FormV2DetailsViewModel.loadFormCoroutine(studentUniqueId: String?) {
    // Visible invalid questions are dropped here; hidden invalid ones pass, but the isValid filter
    // below removes them, so only valid questions are sent.
    val questions = checklistItems.value.filterNot { (!it.isHidden) and (!it.isValid()) }
    // A missing form or id falls back to an empty string and does not stop the submit.
    val formId = form?.uniqueId ?: ""
    val studentId = studentUniqueId ?: ""
    val viewedAt = todayDate
    // The labelled lambda defers building the answer list until it is invoked inside the request
    // body.
    val answers = data@{
        questions.filter { question ->
            question.isValid()
        }.map { question ->
            when (question) {
                is TextQuestion -> Text(
                    id = question.id,
                    value = question.answer
                )
                is OptionalField -> Section(
                    id = question.id
                )
                is CheckboxQuestion -> MultipleSelection(
                    value = question.selection().selected.toEntityList(),
                    segmentId = question.id
                )
                is SingleSelectionQuestion -> NumberAnswer(
                    value = question.selectedValue().toIndex(),
                    segmentId = question.id
                )
                is ListQuestion -> MultipleSelection(
                    segmentId = question.id,
                    value =  question.items.filter {
                        it.isSelected
                    }.toEntityList()
                )
                is ScaleQuestion -> Scale(
                    segmentId = question.id,
                    value = question.choices.find { v ->
                        v.title == question.value.toString()
                    }?.id ?: ""
                )
                is PhoneNumberQuestion -> PhoneNumber(
                    value = question.answer,
                    segmentId = question.id
                )
                is EmailQuestion -> Email(
                    value = question.answer,
                    segmentId = question.id
                )
                is DateTimeQuestion -> {
                    // Type "date" sends only the date, "time" adds the zone to the time, and any
                    // other type sends date, time and zone separated by spaces.
                    DateTime(
                        segmentId = question.id,
                        value = when (question.type) {
                            "date" -> question.date
                            "time" -> "${question.time} ${DateTimeQuestion.timeZone()}"
                            else -> "${question.date} ${question.time} ${DateTimeQuestion.timeZone()}"
                        }
                    )
                }
                is RequiredTextField -> ESignature(
                    value = question.text,
                    segmentId = question.id,
                    label = question.label
                )
                is RequiredListField -> FileUpload(
                    segmentId = question.id,
                    value = question.items.map {
                        UploadedFile(
                            id = it.id,
                            fileName = it.fileName,
                            url = it.url,
                            mimeType = it.mimeType,
                            fileSize = it.fileSize,
                            createdAt = it.createdAt,
                            isFlagged = it.isFlagged
                        )
                    }
                )
            }
        }
    }
    val result = SubmitFormV2Body(
        data = SubmitFormV2BodyData(
            attributes = SubmitFormV2BodyDataAttributes(
                answers = answers.invoke()
            )
        ),
        viewedAt = viewedAt
    ).let {
        // The studentId argument is the value loadForm passes, which is the organization id.
        submitFormV2UseCase.submit(formId, studentId, it)
    }
    // On failure the function returns before resetState, so the answers stay in place after the
    // error event.
    if (!result.success) {
        mutableNavigation.value = MessageSentEvent(
            shouldDisplayError = true
        )
        return
    } else {
        mutableNavigation.value = MessageSentEvent(
            shouldDisplayError = false
        )
    }
    resetState()
}

/** Sends the form's answers, under the organization of the school the form belongs to. */
suspend fun FormV2DetailsViewModel.loadForm() =
    loadFormCoroutine(organizationId.ifEmpty { getSchoolBranding().organizationId.toString() })
