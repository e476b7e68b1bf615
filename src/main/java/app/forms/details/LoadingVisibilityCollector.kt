package app.forms.details

import android.view.View
import app.databinding.ScreenBindingBase
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that shows or hides the progress indicator based on a boolean loading state.
 */
class LoadingVisibilityCollector(
    private val fragment: RoomsFormsDetailsFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(loading: Boolean) {
        val binding = fragment.getBinding() as ScreenBindingBase
        binding.progressIndicatorContainer.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
