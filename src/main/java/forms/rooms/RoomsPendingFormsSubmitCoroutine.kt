/*
 * Narrows each PagingData generation to pending forms and submits it to the pending-forms
 * fragment's adapter. Filtering happens lazily as pages load, so the adapter only ever sees items
 * that pass PendingFormFilter.
 */
package forms.rooms

import androidx.paging.PagingData
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.RoomsPendingFormsFragment
import androidx.paging.filter

internal class RoomsPendingFormsSubmitCoroutine(
    private val fragment: RoomsPendingFormsFragment
) : suspend (PagingData<FormItemUI>) -> Unit {
    override suspend operator fun invoke(value: PagingData<FormItemUI>) {
        // submitData suspends while this generation is active; collectLatest in the caller cancels
        // it when newer data arrives.
        fragment.adapter.submitData(
            value.filter(PendingFormFilter())
        )
    }
}
