/*
 * Reacts to typing in the forms search box by switching between the prompt, the empty message and
 * the list, and by pushing the query into the paging source. Queries of three or more characters
 * are applied after an 800 ms pause, held in the fragment's textChangeCountDownJob. Every
 * keystroke cancels the job still pending, so only the last text typed within the pause reaches
 * the source.
 */
package app.sytalix.list

import android.view.View
import androidx.appcompat.widget.SearchView
import app.forms4.ActiveFormsPagingSource
import app.ui2.hideKeyboard
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.StringUtils

class FormsSearchQueryListener(
    private val fragment: FormsV2ListFragment,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        // Requires the search view to be initialized
        fragment.searchView
        fragment.binding.root.hideKeyboard()
        // Returning true marks the submit as handled; the search itself already runs from text
        // changes.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {

        // The job only exists once a search has been scheduled
        val pendingJob = try {
            // Reading it before the first assignment throws, which is mapped to null.
            fragment.textChangeCountDownJob
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (pendingJob != null && pendingJob.isActive) {
            fragment.textChangeCountDownJob.cancel()
        }
        if (query != null) {
            fragment.binding.formsNoPosts.apply {
                // Under three characters the message asks for more typing, so "ab" shows the
                // prompt and hides the list even when items are loaded.
                text = if (query.length < 3) {
                    fragment.getString(R.string.type_to_see_more)
                } else {
                    fragment.getString(R.string.no_forms_posts)
                }
                visibility = if (
                    StringUtils
                        .isEmpty(fragment
                            .adapter
                            .itemCount
                        ) ||
                    (
                        StringUtils.isNotEmpty(query.length) &&
                            query.length < 3
                        )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            fragment.binding.formsRecyclerView.visibility = if (
                !StringUtils
                    .isEmpty(fragment
                        .adapter
                        .itemCount
                    ) &&
                query.length >= 3
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Short queries never start a search. Only when StringUtils treats the length as empty
            // is the query cleared and the current source invalidated, so it reloads with an empty
            // query.
            if (query.length < 3) {
                if (StringUtils.isEmpty(query.length)) {
                    this.fragment
                        .formsViewModel
                        .formsDataSourceFactory
                        .apply {
                            this.query = ""
                            (source as ActiveFormsPagingSource?)?.invalidate()
                        }
                }
            } else {
                fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                    // Wait for typing to pause before searching
                    delay(800L)
                    fragment
                        .formsViewModel
                        .formsDataSourceFactory
                        .apply {
                            this.query = query
                            (source as ActiveFormsPagingSource?)?.invalidate()
                        }
                }
            }
        }
        // Returning false leaves SearchView to run its own default handling as well.
        return false
    }
}
