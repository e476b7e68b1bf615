package submissions

/** A submission history row (app.submit.history), under the name the shared item callback reads it by. */
typealias SubmissionHistoryUi = app.submit.history.SubmissionHistoryUi
