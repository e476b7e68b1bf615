package app.adapters.diff

import android.view.View
import com.branelor.auth.login.ui.adapters.CountryCode
import app.documents.DocumentItem
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.media.dining.ui.DiningFragment
import app.webview.support.DiningTitle
import com.branelor.core.ui.webview.WebViewFragment
import androidx.navigation.fragment.findNavController
import fenranex.FenraNexAdapter
import app.organization.model.Section
import fenranex.SectionSelectionCoroutine
import com.branelor.forms.ui.models.FormItemUI
import forms.rooms.FormsAdapter
import forms.rooms.RoomsFormsToDetailsDirections
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import schools.School
import app.schools.menu.FunctionPredicate
import app.schools.menu.SaveSchoolCoroutine
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolViewHolder2

// Click listener shared by many screens; [kind] selects the action, [owner] and [arg] carry its inputs.
class DispatchClickListener(
    val kind: Int,
    val owner: Any,
    val arg: Any
) : View.OnClickListener {
    /**
     * Each branch casts owner and arg to the types it expects, so a listener built with a kind
     * that doesn't match its owner and arg throws ClassCastException on the first click rather
     * than at construction.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val owner = owner as CountryCodeViewHolder
                val item = arg as CountryCode
                owner.secandelyCallbacks.invoke(item)
            }

            16 -> {
                val owner = owner as (DocumentItem) -> Unit
                val item = arg as DocumentFolder
                owner.invoke(DocumentItem(item))
            }

            17 -> {
                val owner = owner as DiningFragment
                val item = arg as DiningTitle
                owner.findNavController().navigate(
                    R.id.webview,
                    WebViewFragment.createArguments(
                        item.url.ifEmpty { "https://www.usda.gov/non-discrimination-statement" },
                        item.title
                    )
                )
            }

            22 -> {
                val owner = owner as FenraNexAdapter
                val item = arg as Section
                owner.viewModel.viewModelScope.launch(block = SectionSelectionCoroutine(owner.viewModel, item, true))
            }

            9 -> {
                val owner = owner as FormItemUI
                val item = arg as FormsAdapter
                // Only forms whose response status equals "pending" (the constant is lowercased
                // before comparison) open details; any other status ignores the click.
                if (owner.responseStatus != "PENDING".lowercase()) return
                val destination = RoomsFormsToDetailsDirections(owner)
                item.viewModel.navigate(destination)
            }

            21 -> {
                // The side menu's schools panel (fenranex): the tapped school becomes the current one.
                val owner = owner as fenranex.SchoolsMenuAdapter
                val item = arg as School
                owner.organizationViewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.organizationViewModel, item).run() }
            }

            23 -> {
                val owner = owner as SchoolsMenuAdapter
                val item = arg as School
                owner.viewModel.viewModelScope.launch { SaveSchoolCoroutine(owner.viewModel, item).run() }
                // The dialog is dismissed right after the save is launched, without waiting for
                // the coroutine to finish.
                owner.dialog.dismiss()
            }

            24 -> {
                val owner = owner as SchoolViewHolder2
                val item = arg as School
                val viewModel = owner.binding.viewModel ?: return
                val schools = viewModel.selectedSchools
                // Selection is matched by id, not by identity, so an equal school from another
                // load still counts as selected.
                val isSelected = schools.any { it.id == item.id }
                if (isSelected) {
                    val onClick: (Any?) -> Any? = { (it as School).id == item.id }
                    // Removal uses the same id match through a predicate, so every entry with that
                    // id is removed.
                    schools.removeIf(FunctionPredicate(onClick))
                } else {
                    schools.add(item)
                }
            }

        }
    }
}
