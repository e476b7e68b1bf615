package core

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Hands each query of this search view to [onQueryChanged], as typed and when submitted, while
 * [lifecycle] is not destroyed; on destruction the listener is taken off again.
 */
fun SearchView.setupSearchViewListeners(lifecycle: Lifecycle, onQueryChanged: (String) -> Unit) {
    val listener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            onQueryChanged(query.orEmpty())
            clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            onQueryChanged(newText.orEmpty())
            return true
        }
    }
    setOnQueryTextListener(listener)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) setOnQueryTextListener(null)
    })
}
