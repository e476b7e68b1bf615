/*
 * A suspend block that handles a section choice. If the choice matches the current section, it
 * only refreshes selectedSectionState when updateChosenSection is set. A section of any feed type
 * except FORMS_V2_DETAIL becomes the current section through the use case. A form section instead
 * fetches the form by id, maps it to FormV2UI and navigates with it. A failed fetch returns
 * without navigating or changing state.
 */
package fenranex

import app.result.Success
import com.branelor.media.sytalix.details.models.FormV2UI
import com.branelor.media.menu.ui.FenraNexViewModel
import c7.FormV2
import kotlinx.coroutines.CoroutineScope
import com.branelor.media.menu.ui.SchoolSection
import schools.DiningHeaderInfo
import schools.FeedType
import app.sytalix.list.FormDetailsArgs as LoginFlowCoroutine

class SectionSelectionCoroutine(
    val model: FenraNexViewModel,
    val newSection: DiningHeaderInfo,
    val updateChosenSection: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentSection = model.currentSectionUseCase.currentSection.value
        // Id and type must both match, so the same id with a different type counts as a new
        // section, and a null current section gives false.
        val isSectionSelected = currentSection?.id == newSection.id && currentSection.type == newSection.type
        if (isSectionSelected) {
            if (updateChosenSection) {
                // A new SchoolSection never equals the previous value, so choosing the current section
                // again still sets a new state.
                model.selectedSectionState.value = SchoolSection(newSection.name)
            }
            return
        }
        val feedType = newSection.type
        // On this path updateChosenSection is ignored and selectedSectionState is left alone.
        if (feedType != FeedType.FORMS_V2_DETAIL) {
            model.currentSectionUseCase.setCurrentSection(
                newSection
            )
            return
        }
        val result = model.getFormV2ByIdUseCase.fetchFormById(newSection.id.toString())
        if (result !is Success<*>) {
            return
        }
        // An unchecked cast that assumes a successful fetch holds a FormV2.
        val forms = (result as Success<*>).value as FormV2
        val formUITmp = FormV2UI(
            forms.id,
            forms.name,
            forms.closeDate,
            forms.uniqueId,
            forms.brandId,
            forms.description
        )
        // Feed types at these enum positions open the form with the flag set
        val ordinal = newSection.type.ordinal
        // For example, ordinal 2 gives false. Reordering FeedType changes this result.
        val isSurvey = ordinal == 0 || ordinal == 1 || ordinal == 3 || ordinal == 13
        model.navigate(
            LoginFlowCoroutine(
                formUITmp,
                isSurvey
            )
        )
        // The form path never calls setCurrentSection, so choosing the same form again fetches and
        // navigates again.
        if (updateChosenSection) {
            model.selectedSectionState.value = SchoolSection(newSection.name)
        }
    }
}
