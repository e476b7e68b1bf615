package corebinding

/** The question card's layout (have_question_view) binds as the input card. */
typealias HaveQuestionViewBinding = app.databinding5.InputCardBinding
