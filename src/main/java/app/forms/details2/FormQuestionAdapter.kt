/*
 * Feeds a list of AttachmentEntity answers to a RecyclerView, using one fixed row layout chosen by
 * the constructor's viewType. ListAdapter diffs submitted lists with ItemDiffCallback.
 * onCreateViewHolder maps the type to a holder, and onBindViewHolder fills it. Card rows hand off
 * to ChoiceViewHolder.bindChoice, while checkbox rows are styled here with the same brand-color
 * steps. Both kinds read brandColor and itemClick back from this adapter, so clicks leave as
 * OnItemClickedCommand values.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.forms.details2.OptionClick as DispatchingLambda
import app.models.sections.AttachmentEntity
import app.models.sections.FormQuestion
import app.ui.binding2.CheckBoxCardBase
import app.ui.binding2.CheckBoxItemBase
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import app.extensions.isNotNullOrEmpty

class FormQuestionAdapter(
    private val viewType: Int,
    question: FormQuestion,
    val brandColor: String,
    viewModel: FormV2DetailsViewModel,
    val itemClick: DispatchingLambda
) : ListAdapter<AttachmentEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Every position returns the same constructor value, so a list never mixes row kinds. The
     * value must be 1 or 3, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the two holder types built in onCreateViewHolder are handled; any other holder is
        // left unbound.
        when (holder) {
            is ChoiceViewHolder -> {
                val data = getItem(position)
                holder.bindChoice(data)
            }
            is OptionViewHolder -> {
                val data = getItem(position)
                holder.binding.item = data

                //theme color
                if (holder.adapter.brandColor.isNotNullOrEmpty()) {
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // The same brand color is used for the checked and unchecked states.
                    val colors = intArrayOf(
                        Color.parseColor(holder.adapter.brandColor),
                        Color.parseColor(holder.adapter.brandColor)
                    )
                    val colorStateList = ColorStateList(states, colors)

                    // White applies in the checked state, transparent otherwise.
                    val states2 = arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors2 = intArrayOf(
                        Color.WHITE,
                        Color.TRANSPARENT
                    )
                    val colorStateList2 = ColorStateList(states2, colors2)
                    holder.binding.radioButton.backgroundTintList = colorStateList
                    val generalDrawable =
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_radio_general_normal)
                    val generalDrawableChecked =
                        ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_check_white)
                    generalDrawable?.setTintList(colorStateList)
                    generalDrawableChecked?.setTintList(colorStateList2)

                    // Layer 0 is the brand-tinted ring. Layer 1 is the check mark, which is white
                    // in the checked state and transparent otherwise. Negative insets make each
                    // layer larger than the drawable bounds.
                    val layers = arrayOf(generalDrawable, generalDrawableChecked)
                    val layerDrawable = LayerDrawable(layers)
                    layerDrawable.setLayerInset(0, -50, -32, -200, -100)
                    layerDrawable.setLayerInset(1, -43, -22, -3, -18)
                    holder.binding.radioButton.setCompoundDrawablesRelative(
                        null,
                        null,
                        layerDrawable,
                        null
                    )
                }

                // The listener is replaced on each bind and captures data, so a recycled row
                // dispatches the item it now shows.
                holder.binding.radioButton.setOnClickListener {
                    holder.adapter.itemClick.invoke(
                        Commands.Click.FormQuestion.OnItemClickedCommand(
                            data
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // View type 1 inflates CheckBoxItemBase into an OptionViewHolder, and type 3 inflates
        // CheckBoxCardBase into a ChoiceViewHolder. attachToParent is false because RecyclerView
        // adds the row itself.
        return when (type) {
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                OptionViewHolder(
                    this,
                    CheckBoxItemBase.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                ChoiceViewHolder(
                    this,
                    CheckBoxCardBase.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                throw IllegalStateException("Illegal view type")

            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<AttachmentEntity>()
    }
}
