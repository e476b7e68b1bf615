package app.ui2

import D2.u
import Ff.e0_2
import Id.A
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlin.jvm.internal.Ref

class SearchQueryListener(
    val queryRef: Ref.ObjectRef<e0_2?>,
    val scope: LifecycleCoroutineScopeImpl,
    val searchAction: (String) -> Unit,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        val query = query.orEmpty()
        // Cancels the previous job and starts a new one for this query.
        queryRef.element?.g(null)
        queryRef.element = scope.A {
            // 300 ms debounce delay before searching.
            u(300L)
            searchAction.invoke(query)
        }
        // False keeps the SearchView's default submit handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every text change is routed through the same debounced search.
        onQueryTextSubmit(newText)
        return false
    }
}
