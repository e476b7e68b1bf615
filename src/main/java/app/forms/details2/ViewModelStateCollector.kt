/*
 * Keeps the submit button in step with enabledSubmitButton, using INVISIBLE so the button still
 * reserves its layout space.
 */
package app.forms.details2

import android.view.View
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun FormV2DetailsFragment.ViewModelStateCollector() {
    viewModel.enabledSubmitButton.collectLatest { enableSubmit ->
        binding.submitButton.visibility = if (enableSubmit) View.VISIBLE else View.INVISIBLE
    }
}
