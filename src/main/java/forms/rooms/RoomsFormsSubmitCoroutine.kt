/*
 * Submits one PagingData generation to the fragment's forms adapter. submitData suspends while
 * that generation is active, so the caller must collect with collectLatest.
 */
package forms.rooms

import androidx.paging.PagingData
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.RoomsFormsFragment

internal class RoomsFormsSubmitCoroutine(
    private val fragment: RoomsFormsFragment,
) : suspend (PagingData<FormItemUI>) -> Unit {
    override suspend operator fun invoke(value: PagingData<FormItemUI>) {
        fragment.adapterForms.submitData(value)
    }
}
