package app.forms.details2

import app.models.sections.FormDetails
import app.result.Success
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.details.models.FormV2UI
import kotlinx.coroutines.CoroutineScope

/**
 * Loads what the answers are given under: the school's name, or the form brand's name where the
 * forms branding service has one, into the view model's elements, and the form's header (the
 * brand's colour and image) into its form details.
 */
class LoadAnswersCoroutine(
    val viewModel: FormV2DetailsViewModel,
    val form: FormV2UI,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val school = viewModel.getSchoolBranding()
        viewModel.organizationId = school.organizationId.toString()
        viewModel.elements.value = school.name
        val brand = viewModel.getFormV2BrandUseCase(school.organizationId.toString())
        if (brand is Success) {
            val name = brand.value.name
            if (!name.isNullOrBlank()) viewModel.elements.value = name
            // The form's header: the brand's colour and image, the form's name.
            viewModel.formDetails.value = FormDetails(
                brand.value.id ?: school.organizationId.toString(),
                brand.value.primaryColor.orEmpty(),
                brand.value.logo ?: school.logoUrl,
                form.name
            )
        }
    }
}
