/*
 * Sets the documents toolbar text: a fixed documents title with the given subtitle when visible,
 * otherwise the current section title and current school name.
 */
package app.documents.coroutines

import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsToolbarCoroutine(fragment: DocumentsFragment, isSubtitleVisible: Boolean, subtitle: String) {
    if (isSubtitleVisible) {
        fragment.binding.toolbar.apply {
            setTitle(fragment.getString(R.string.documents))
            setSubtitle(subtitle)
        }
    } else {
        fragment.binding.toolbar.apply {
            title = fragment.listViewModel.currentSectionUseCase.getCurrentSection().title
            // The explicit this is needed inside apply, since a bare subtitle would name the
            // function parameter, not the toolbar.
            this.subtitle = fragment.listViewModel.currentSchoolUseCase.getCurrentSchool().name
        }
    }
}
