package app.schools.menu

import com.branelor.media.organization.ui.SchoolsMenuViewModel
import kotlinx.coroutines.flow.FlowCollector
import provider.ResourceProvider

/**
 * Writes each name it receives into the schools menu's name and the texts that show it (the
 * organization subtitle and the instruction dialog's title and message). An empty name leaves
 * them as they were.
 */
internal class SchoolLabelsCollector(
    private val viewModel: SchoolsMenuViewModel,
    private val resourceProvider: ResourceProvider,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isEmpty()) return
        val context = resourceProvider.context
        viewModel.organizationName.value = value
        viewModel.organizationSubtitle.value = SchoolsMenuViewModel.formatTemplate(context.getString(2132017967), value)
        viewModel.confirmMessage.value = SchoolsMenuViewModel.formatTemplate(context.getString(2132017984), value)
        viewModel.cancelMessage.value = SchoolsMenuViewModel.formatTemplate(context.getString(2132017383), value)
    }
}
