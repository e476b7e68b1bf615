package app.adapters.diff

import android.view.View
import com.branelor.forms.ui.models.FormItemUI
import forms.rooms.FormsAdapter
import forms.rooms.RoomsFormsToDetailsDirections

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
            9 -> {
                val owner = owner as FormItemUI
                val item = arg as FormsAdapter
                // Only forms whose response status equals "pending" (the constant is lowercased
                // before comparison) open details; any other status ignores the click.
                if (owner.responseStatus != "PENDING".lowercase()) return
                val destination = RoomsFormsToDetailsDirections(owner)
                item.viewModel.navigate(destination)
            }

        }
    }
}
