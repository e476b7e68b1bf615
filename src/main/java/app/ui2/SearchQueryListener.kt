/*
 * Debounces SearchView input: each change or submit cancels the job in queryRef, then launches one
 * in scope that waits 300 ms and passes the text, with null turned empty, to searchAction, so only
 * input left alone for 300 ms is searched.
 */
package app.ui2

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(
    val queryRef: Ref.ObjectRef<Job?>,
    val scope: LifecycleCoroutineScope,
    val searchAction: (String) -> Unit,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        val query = query.orEmpty()
        // Cancels the previous job and starts a new one for this query.
        queryRef.element?.cancel(null)
        queryRef.element = scope.launch {
            delay(300L)
            searchAction.invoke(query)
        }
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        onQueryTextSubmit(newText)
        return false
    }
}
