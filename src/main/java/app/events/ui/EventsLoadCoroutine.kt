/*
 * Hands one PagingData generation to the events adapter; submitData suspends while that generation
 * is active.
 */
package app.events.ui

import androidx.paging.PagingData
import app.calendar.EventUI as EventUi
import com.branelor.media.events.ui.EventsFragment

class EventsLoadCoroutine(
    private val fragment: EventsFragment,
) {
    suspend fun invokeSuspend(pagingData: PagingData<EventUi>) {
        fragment.adapter.submitData(pagingData)
    }
}
