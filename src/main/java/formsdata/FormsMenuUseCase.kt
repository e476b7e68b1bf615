package formsdata

/** The menu's forms use case, under the name the sections menu paging branch casts to. */
typealias FormsMenuUseCase = forms.v2.visibility.AppMenuFormsVisibility
