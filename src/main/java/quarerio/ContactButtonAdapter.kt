/*
 * Shows one button per entry of the map read once from the view model's navigationEvent, keyed by
 * a string resource id with the contact value. Each bind picks an icon and size from the key and
 * attaches a ContactActionListener. Later changes to navigationEvent don't reach this list.
 */
package quarerio

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.databinding2.ButtonBindingBase

import app.ui2.dpToPx

class ContactButtonAdapter(private val viewModel: QuareRioViewModel) :
    RecyclerView.Adapter<ButtonViewHolder>() {

    /**
     * HashMap has no set order, but its keys and values iterate in matching order while unchanged,
     * so one index pairs a key with its value.
     */
    private val items = HashMap<Int, String>()

    init {
        viewModel.navigationEvent.value?.let {
            items.putAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val resId = items.keys.elementAt(position)
        val element = items.values.elementAt(position)
        val hasOddItems = items.size % 2 != 0

        val drawableId = when (resId) {
            R.string.email -> R.drawable.email
            R.string.web -> R.drawable.link
            else -> R.drawable.contact_phone
        }

        // With an odd count, for example 3 items, position 0 gets a 48dp button with its icon set
        // through setIconResource, while all the others get 80dp buttons with the icon drawn above
        // the text.
        if (position == 0 && hasOddItems) {
            holder.binding.button.apply {
                iconPadding = dpToPx(16)
                setIconResource(drawableId)
                height = dpToPx(48)
            }
        } else {
            holder.binding.button.apply {
                iconPadding = dpToPx(8)
                setCompoundDrawablesWithIntrinsicBounds(
                    0, drawableId, 0, 0
                )
                includeFontPadding = false
                setPadding(0, dpToPx(16), 0, dpToPx(16))
                height = dpToPx(80)
            }
        }

        holder.binding.textResId = resId
        holder.binding.button.setOnClickListener(
            ContactActionListener(
                viewModel = viewModel,
                buttonType = resId,
                element = element,
                holder = holder
            )
        )
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        return ButtonViewHolder(
            ButtonBindingBase.inflate(
                LayoutInflater.from(parent.context),
                null, false
            )
        )
    }
}
