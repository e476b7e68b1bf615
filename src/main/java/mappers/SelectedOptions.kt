package mappers

import app.attachments.util.AttachmentUtils
import app.models.sections.AttachmentEntity
import c7.SelectedAnswers

/** The ticked options of a choice question, as its answer sends them. */
fun List<AttachmentEntity>.toEntityList(): SelectedAnswers = with(AttachmentUtils) { this@toEntityList.toEntityList() }
