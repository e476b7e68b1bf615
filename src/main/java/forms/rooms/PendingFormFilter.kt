/*
 * Predicate that keeps only forms whose responseStatus equals "pending", for use with
 * PagingData.filter.
 */
package forms.rooms

import com.branelor.forms.ui.models.FormItemUI

internal class PendingFormFilter : suspend (FormItemUI) -> Boolean {
    override suspend operator fun invoke(item: FormItemUI): Boolean {
        return item.responseStatus == "PENDING".lowercase()
    }
}
