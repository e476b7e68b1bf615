package mapping

import c7.FormV2
import com.branelor.media.sytalix.details.models.FormV2UI

/** Maps active Forms V2 forms to the list's UI models; [kind] is the selector the caller passes. */
class ActiveFormMapper(val kind: Int) {
    fun map(forms: List<FormV2>): List<FormV2UI> =
        forms.map {
            FormV2UI(
                id = it.id,
                name = it.name,
                closeDate = it.closeDate,
                uniqueId = it.uniqueId,
                brandId = it.brandId,
                description = it.description,
            )
        }
}
