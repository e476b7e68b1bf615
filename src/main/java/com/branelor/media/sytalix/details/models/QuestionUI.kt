package com.branelor.media.sytalix.details.models

import app.attachment.model.AttachmentUI

/**
 * A question of a forms V2 form as its screen lists it (app.models.sections.FormQuestion); each
 * kind of question is one of the section models, under the name the screen's adapter gives it.
 */
interface QuestionUI {
    typealias TextQuestion = app.models.sections.TextQuestion
    typealias SectionElement = app.models.sections.OptionalField
    typealias SingleSelectionQuestion = app.models.sections.SingleSelectionQuestion
    typealias SingleOptionQuestion = app.models.sections.SingleSelectionQuestion
    typealias MultipleSelectionQuestion = app.models.sections.ListQuestion
    typealias MultipleOptionQuestion = app.models.sections.CheckboxQuestion
    typealias ScaleQuestion = app.models.sections.ScaleQuestion
    typealias PhoneNumberQuestion = app.models.sections.PhoneNumberQuestion
    typealias EmailQuestion = app.models.sections.EmailQuestion
    typealias DateTimeQuestion = app.models.sections.DateTimeQuestion
    typealias ESignatureQuestion = app.models.sections.RequiredTextField
    typealias FileUploadQuestion = app.models.sections.RequiredListField
}

/**
 * A file question's files, for its row to show without being bound again; [errorMessage], when
 * not blank, is shown under them.
 */
data class AttachmentsPayload(val attachments: List<AttachmentUI>, val errorMessage: String)
