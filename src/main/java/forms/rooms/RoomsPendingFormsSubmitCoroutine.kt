package forms.rooms

import app.paging.AdapterUpdate
import com.branelor.forms.ui.RoomsPendingFormsFragment
import transforms.filter

internal class RoomsPendingFormsSubmitCoroutine(
    private val fragment: RoomsPendingFormsFragment
) : suspend (AdapterUpdate) -> Unit {
    override suspend operator fun invoke(value: AdapterUpdate) {
        // Non-pending forms are dropped from each page before reaching the adapter.
        fragment.adapter.submitData(
            value.filter(PendingFormFilter())
        )
    }
}
