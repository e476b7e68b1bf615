/*
 * A suspend block that asks the forms repository for forms with the arguments "", 1 and 1. It sets
 * isSectionsEmpty to whether the returned form list is empty. Any result other than Success
 * returns early and leaves the flag unchanged.
 */
package fenranex

import app.result.Success
import com.branelor.media.menu.ui.FenraNexViewModel
import c7.FormsV2List
import kotlinx.coroutines.CoroutineScope

class SectionEmptyCheckCoroutine(val model: FenraNexViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = model.mobileFormsVisibilityRepository.getForms("", 1, 1)
        if (result !is Success<*>) {
            return
        }
        model.isSectionsEmpty.value = ((result as Success<*>).value as FormsV2List).forms.isEmpty()
    }
}
