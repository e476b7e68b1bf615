package formsrepository

/** The Forms V2 repository (its server and the forms cache) under the name the DI code builds it by (createFormsRepository). */
typealias FormsRepository = app.forms3.FormSyncRepository
