package app.forms.details2

import com.branelor.media.sytalix.details.FormV2DetailsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the view model's flow; each new value cancels the handling of the previous one.
 */
suspend fun FormV2DetailsFragment.ViewModelFlowCollector() =
    viewModel.loadingFlag.collectLatest { ProgressVisibilityCollector(it) }
