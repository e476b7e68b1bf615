package base

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.ui2.hideKeyboard as hideSoftKeyboard
import app.ui2.observeWhenStarted as collectWhenStarted
import app.ui2.showSnackbar as showAppSnackbar

/** The helpers the chat screens call from this package. */

/** Hides the soft keyboard from [view]'s window. */
fun hideKeyboard(view: View) = view.hideSoftKeyboard()

/** Collects this flow into [observer] while [owner] is at least started. */
fun <T> Flow<T>.observeWhenStarted(owner: LifecycleOwner, observer: suspend (T) -> Unit) =
    collectWhenStarted(owner, observer = observer)

/** Shows [message] in a snackbar on this view. */
fun View.showSnackbar(message: String) = showAppSnackbar(message)

/** Hands each query typed in this search view to [onQuery] while [lifecycle] is at least started. */
fun SearchView.observeSearchQuery(lifecycle: Lifecycle, onQuery: (String) -> Unit) {
    val queries = callbackFlow {
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            override fun onQueryTextChange(newText: String?): Boolean {
                trySend(newText.orEmpty())
                return true
            }
        })
        awaitClose { setOnQueryTextListener(null) }
    }
    lifecycle.coroutineScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { queries.collect { onQuery(it) } }
    }
}

/**
 * Asks whether to download the file [fileName] ([mimeType]); Download then asks [launcher] for
 * what the download needs (its permission), whose answer starts it.
 */
fun Fragment.showConfirmDialog(launcher: ActivityResultLauncher<Unit?>, fileName: String, mimeType: String) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.attachment_download)
        .setMessage("$fileName ($mimeType)")
        .setPositiveButton(R.string.attachment_download) { _, _ -> launcher.launch(null) }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
