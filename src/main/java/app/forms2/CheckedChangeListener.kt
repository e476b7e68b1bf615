/*
 * Handles checkbox toggles for two kinds of rows, chosen by mode. Mode 0 updates a form field's
 * list of selected item names and its summary label. Any other mode keeps the school list from
 * ending up with no school selected. target and payload are cast to the types the mode expects, so
 * a mismatched pairing throws ClassCastException.
 */
package app.forms2

import app.extensions.isTrue
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.CompoundButton

import app.forms.FormItem
import app.schools.menu.SchoolViewHolder2
import schools.School

import com.branelor.media.organization.ui.SchoolsMenuViewModel

class CheckedChangeListener(
    private val mode: Int,
    private val target: Any,
    private val payload: Any,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {

            when (mode) {
                0 -> {
                    val holder = target as FormFieldHolder
                    val formItem = payload as FormItem
                    val name = formItem.name
                    val items = holder.items
                    // Checking adds the item's name and unchecking removes it, so items tracks
                    // what is currently checked for this field.
                    if (checked) {
                        items.add(name)
                    } else {
                        items.remove(name)
                    }
                    val fadeIn = AnimationUtils.loadAnimation(
                        holder.listener.context,
                        android.R.anim.fade_in
                    )
                    val label = holder.label
                    fadeIn.apply {
                        // With names picked, the label shows them joined, e.g. "Art, Music"; with
                        // none, it falls back to the field description.
                        if (items.size > 0) {
                            label.text = TextUtils.join(", ", items)
                        } else {
                            label.text = holder.binding.description
                        }
                        label.startAnimation(this)
                    }
                }

                else -> {
                    val holder = target as SchoolViewHolder2
                    val item = payload as School
                    // Checking a school never needs guarding, so only unchecks go on.
                    if (checked) {
                        return
                    }
                    val viewModel: SchoolsMenuViewModel? = holder.binding.viewModel
                    // A null schools list counts as none selected, since isNullOrEmpty is true for
                    // null. noneSelected is null only when the binding has no view model.
                    val noneSelected: Boolean? = viewModel?.let { model ->
                        (model.schools.value as List<School>?)?.filter { it.isSelected }.isNullOrEmpty()
                    }
                    // Keep the checkbox in the school's state when no school would stay selected
                    if (noneSelected.isTrue()) {
                        holder.binding.checkBox.isChecked = item.isSelected
                    }
                }
            }
    }
}
