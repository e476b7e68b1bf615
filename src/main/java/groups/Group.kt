// Joined to its one class: ItemDiffCallback's list 17, the class form's questions (QuestionsAdapter).
package groups

typealias Group = app.models.groups.QuestionUi
