package formsapi

/** The Forms V2 answers' encoder under the name the DI code builds it by (createFormsRepository). */
typealias FormElementMapper = app.athletics.submit.AnswerFormEncoder
