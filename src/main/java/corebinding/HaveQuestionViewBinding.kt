package corebinding

/** The question card's layout (have_question_view) binds as the input card. */
typealias HaveQuestionViewBinding = app.databinding5.InputCardBinding

/** The card's character counter ("n/500"), as the question's watcher (ViewTextWatcher 5) names it. */
val HaveQuestionViewBinding.counterText get() = counterView
