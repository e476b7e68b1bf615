/*
 * Holds mutable forms filter settings: an optional loader and query, plus a status filter starting
 * as "all".
 */
package app.forms.repository

import app.ui2.DispatchersProvider

class FormsFilterState(
    val mapper: DispatchersProvider,
    val getFormsUseCase: GetFormsUseCase,
) {
    var loader: FormsLoader? = null
    var query: String? = null
    var statusFilter: String = "ALL".lowercase()
}
