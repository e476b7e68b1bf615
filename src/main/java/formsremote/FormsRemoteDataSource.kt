package formsremote

/** The Forms V2 server's data source under the name the DI code builds it by (createFormsRepository). */
typealias FormsRemoteDataSource = app.forms.repository2.FormsRepositoryImpl
