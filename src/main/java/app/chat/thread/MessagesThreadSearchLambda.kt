/*
 * Filters the recipients held in sendQueueLiveData by a search query and publishes the result on
 * mergedLiveData; observeSearchQuery adds searchQueryLiveData as a source so every new query
 * reruns the filter.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import java.util.Locale

fun MessagesThreadViewModel.MessagesThreadSearchLambda(message: String) {
    val query = message.lowercase(Locale.getDefault()).trim()
    // Only filter once the query has at least three characters
    if (query.length >= 3) {
        // Query " Ann " becomes "ann" and matches any full name containing "ann" in any case.
        mergedLiveData.value = sendQueueLiveData.value?.filter { recipient ->
            recipient.fullName.lowercase(Locale.getDefault()).contains(query)
        }?.toList() ?: emptyList()
    } else {
        mergedLiveData.value = sendQueueLiveData.value
    }
}

fun MessagesThreadViewModel.observeSearchQuery(recipients: List<RecipientUI>?) {
    mergedLiveData.addSource(searchQueryLiveData) {
        MessagesThreadSearchLambda(it)
    }
}
