package app.forms.questions

/** A class form's question row, under the name ClickHandler's variant 2 (its Sign button) casts it to. */
typealias QuestionUI = app.models.groups.QuestionUi
