// Joined to their classes: the class form's question kinds, settings, options and answers
// (app.models.groups), which I5.QuestionUI names so.
package I5

typealias QuestionType = app.models.groups.QuestionType
typealias QuestionConfig = app.models.groups.QuestionConfig
typealias WorldQuizOptionUi = app.models.groups.GroupMember
typealias WorldQuizAnswerUi = app.models.groups.QuestionAnswer
