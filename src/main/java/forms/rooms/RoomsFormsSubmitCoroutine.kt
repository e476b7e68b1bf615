package forms.rooms

import app.paging.AdapterUpdate
import com.branelor.forms.ui.RoomsFormsFragment

internal class RoomsFormsSubmitCoroutine(
    private val fragment: RoomsFormsFragment,
) : suspend (AdapterUpdate) -> Unit {
    /**
     * submitData suspends until a newer page update replaces this one.
     */
    override suspend operator fun invoke(value: AdapterUpdate) {
        fragment.adapterForms.submitData(value)
    }
}
