package app.sytalix.models

/** A question of the forms V2 list that its row's button selects (an e-signature). */
typealias FormV2SelectableQuestion = app.models.sections.FormQuestion

/** A single-selection question of the forms V2 list and its options, as the radio row shows them. */
typealias RadioQuestion = app.models.sections.SingleSelectionQuestion

typealias AnswerOption = app.models.sections.AttachmentEntity

val RadioQuestion.answerOptions: List<AnswerOption> get() = options

var AnswerOption.isChecked: Boolean
    get() = checked
    set(value) {
        checked = value
    }
