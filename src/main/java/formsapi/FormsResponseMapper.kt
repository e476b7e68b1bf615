package formsapi

/** The Forms V2 responses' mapper under the name the DI code builds it by (createFormsRepository). */
typealias FormsResponseMapper = app.athletics.submit.FormsMapper
