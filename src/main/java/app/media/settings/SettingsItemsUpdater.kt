/*
 * Reconciles school selection with filters. Schools in schoolsState whose id equals a filter's
 * nameHash are selected when absent from schoolsLiveData. Each school in schoolsLiveData outside
 * that matched set is deselected.
 */
package app.media.settings

import app.model.common.LabeledHash
import com.branelor.media.settings.ui.SettingsViewModel

suspend fun SettingsViewModel.updateSelectedSchools(
    filters: List<LabeledHash>
) {
    val all = schoolsLiveData.value.orEmpty()
    val selectedState = schoolsState.value.orEmpty()

    selectedState.filter { school ->
        filters.any { it.nameHash == school.id }
    }.let { selectedSchools ->
        selectedSchools.filter { it !in all }.forEach {
            schoolsUseCase.setSchoolSelected(it.id, true) // Select.
        }
        all.filter { it !in selectedSchools } .forEach {
            schoolsUseCase.setSchoolSelected(it.id, false) // De-Select.
        }
    }
}
