package app.sytalix.models

/** A question of the forms V2 list that its row's button selects (an e-signature). */
typealias FormV2SelectableQuestion = app.models.sections.FormQuestion
