/*
 * Maps an integer action code to a click listener for a given target, so one factory serves
 * navigation, refresh, toggle and text-field actions across several screens. The target is cast
 * only inside the listener, so a code paired with the wrong target type throws a
 * ClassCastException on click, not when the listener is built. Every branch returns a listener,
 * including the fallback for unknown codes.
 */
package app.media.settings

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import app.paging.FragmentCallback
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.z_2

fun ClickActionListener(
    action: Int,
    target: Any
): View.OnClickListener? {

    return when(action) {
        0 -> View.OnClickListener {
            with(target as MessagesNotificationsFragment) {
                findNavController().navigateUp()
            }
        }
        1 -> View.OnClickListener {
            with(target as TimezoneListFragment) {
                findNavController().navigateUp()
            }
        }
        2 -> View.OnClickListener {
            with(target as StreamsFragment) {
                streamsViewModel.refresh()
                adapter.p(FragmentCallback(5, this))
            }
        }
        3 -> View.OnClickListener { view ->
            ExpandableAttachmentList.toggleExpanded(target as ExpandableAttachmentList)
        }
        4 -> View.OnClickListener {
            with(target as MaterialDatePicker<*>) {
                k1.isEnabled =
                    (t0() as z_2).y != null
                i1.toggle()
                // Switch between the two input modes.
                X0 = if (X0 != 1) 1 else 0
                z0(i1)
                x0()
            }
        }
        5 -> View.OnClickListener {
            (target as td.c_2).i?.let { editText ->
                editText.text?.clear()
                target.q()
            }
        }
        6 -> View.OnClickListener {
            (target as td.i_2).u()
        }
        else -> View.OnClickListener {
            (target as td.s_2).f?.let { pwdEditText ->
                // Keep the cursor where it was across the toggle
                val cursorPosition = pwdEditText.selectionEnd
                // A masked field is shown in plain text by clearing the transformation method;
                // otherwise the password mask is put back.
                if (pwdEditText.transformationMethod is PasswordTransformationMethod) {
                    target.f.transformationMethod = null
                } else {
                    target.f.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when the field has no selection, so restoring is skipped in
                // that case.
                if(cursorPosition >= 0) {
                    target.f.setSelection(cursorPosition)
                }
                target.q()
            }
        }
    }
}
