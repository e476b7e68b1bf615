package forms

import androidx.paging.PagingSource
import app.forms4.ActiveFormsPagingSource
import forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
import kotlinx.coroutines.CoroutineScope
import mapping.ActiveFormMapper

/**
 * Makes the paging source of the Forms V2 list for the current search [query]; the last one made
 * is kept in [source] so a new search can invalidate it.
 */
class FormsDataSourceFactory(
    val getActiveFormsV2OnFormsPageUseCase: GetActiveFormsV2OnFormsPageUseCase,
    val mapper: ActiveFormMapper,
) {
    var query: String = ""
    var source: PagingSource<Int, Any>? = null

    fun create(scope: CoroutineScope): PagingSource<Int, Any> =
        ActiveFormsPagingSource(getActiveFormsV2OnFormsPageUseCase, mapper, query).also { source = it }
}
