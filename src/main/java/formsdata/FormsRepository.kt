package formsdata

/** The forms page's use case, under the name the forms paging branch casts to. */
typealias FormsRepository = forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
