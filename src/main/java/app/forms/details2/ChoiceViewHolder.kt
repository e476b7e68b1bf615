/*
 * Binds one AttachmentEntity into a card-style checkbox row. It sets the binding's item, restyles
 * the radio button from the owning FormQuestionAdapter's brandColor when one is set, and sends
 * clicks to that adapter's itemClick as an OnItemClickedCommand. The adapter creates this holder
 * for view type 3 and calls bindChoice on every bind, so styling and the listener are reapplied
 * for each row.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.models.sections.AttachmentEntity
import app.ui.binding2.CheckBoxCardBase
import app.extensions.isNotNullOrEmpty

class ChoiceViewHolder(
    val adapter: FormQuestionAdapter,
    val binding: CheckBoxCardBase
) : RecyclerView.ViewHolder(binding.root) {
    fun bindChoice(item: AttachmentEntity) {
        binding.item = item

        //theme color
        if (adapter.brandColor.isNotNullOrEmpty()) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            // Both entries use the brand color, so the button background keeps it whether the
            // button is checked or not.
            val colors = intArrayOf(
                Color.parseColor(adapter.brandColor),
                Color.parseColor(adapter.brandColor)
            )
            val colorStateList = ColorStateList(states, colors)

            // The check mark is white when checked and transparent otherwise.
            val states2 = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )
            val colors2 = intArrayOf(
                Color.WHITE,
                Color.TRANSPARENT
            )
            val colorStateList2 = ColorStateList(states2, colors2)
            binding.radioButton.backgroundTintList = colorStateList
            val generalDrawable =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_radio_general_normal)
            val generalDrawableChecked =
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_check_white)
            generalDrawable?.setTintList(colorStateList)
            generalDrawableChecked?.setTintList(colorStateList2)

            // As a compound drawable, the layer stack receives the button's states, so the check
            // mark layer shows only while the button is checked. Negative insets let each layer
            // extend past the drawable's bounds.
            val layers = arrayOf(generalDrawable, generalDrawableChecked)
            val layerDrawable = LayerDrawable(layers)
            layerDrawable.setLayerInset(0, -50, -32, -200, -100)
            layerDrawable.setLayerInset(1, -43, -22, -3, -18)
            binding.radioButton.setCompoundDrawablesRelative(
                null,
                null,
                layerDrawable,
                null
            )
        }
        // The listener is set on every bind so that a recycled row reports the item it currently
        // shows, not an earlier one.
        binding.radioButton.setOnClickListener {
            adapter.itemClick.invoke(
                Commands.Click.FormQuestion.OnItemClickedCommand(
                    item
                )
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
