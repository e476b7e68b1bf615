package app.forms4

import forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
import mapping.ActiveFormMapper

/** The forms source for a search the forms paging branch may not have (none: every form). */
fun ActiveFormsPagingSource(
    useCase: GetActiveFormsV2OnFormsPageUseCase,
    mapper: ActiveFormMapper,
    search: String?,
): ActiveFormsPagingSource = ActiveFormsPagingSource(useCase, mapper, search.orEmpty())
