package app.forms.details

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that submits form list updates to the adapter.
 */
class FormListCollector(
    private val fragment: RoomsFormsDetailsFragment
) : FlowCollector<List<RoomsFormsDetailItems>> {
    override suspend fun emit(items: List<RoomsFormsDetailItems>) {
        fragment.roomsFormsDetailAdapter.submitList(items)
    }
}
