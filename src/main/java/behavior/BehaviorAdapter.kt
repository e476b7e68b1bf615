/*
 * Lists behavior notes as time-ago cards: the title goes in timeAgo, the description in
 * secondaryText, and a primary line is built from the note's type and amount. createHolder always
 * makes a BehaviorViewHolder and onBindViewHolder casts each holder back to one, so the two must
 * stay paired.
 */
package behavior

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fenranex.ItemDiffCallback
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import app.ui.binding.TimeAgoCardBinding
import com.branelor.pbis.behavior.model.NoteEntryUI
import kotlin.math.abs

class BehaviorAdapter(
    itemCallback: DiffUtil.ItemCallback<Any>
) : LifecycleListAdapter<NoteEntryUI, LifecycleViewHolder>(itemCallback) {
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val li = LayoutInflater.from(parent.context)
        val binding: TimeAgoCardBinding =
            TimeAgoCardBinding.inflate(li, parent, false)
        return BehaviorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val viewHolder = holder as BehaviorViewHolder
        val item = getItem(position)
        viewHolder.binding.timeAgo.text = item.title
        val type = item.type
        val view = viewHolder.binding.primaryText

        val amount = item.amount
        // Any other type clears primaryText, so a recycled row does not keep the text of the
        // item it showed before.
        when (type) {
            "INCENTIVE_POSITIVE" -> {
                val s = view.context.getString(R.string.behavior_positive, amount)
                view.text = String.format(s)
            }
            "INCENTIVE_NEGATIVE" -> {
                // Negative and reward lines pass abs(amount), so an amount of -3 is formatted as 3
                // and any sign must come from the string resource. Positive entries pass amount
                // unchanged.
                val s = view.context.getString(
                    R.string.behavior_negative,
                    abs(amount)
                )
                view.text = String.format(s)
            }
            "INCENTIVE_REWARD" -> {
                val s = view.context.getString(
                    R.string.behavior_reward,
                    abs(amount)
                )
                view.text = String.format(s)
            }
            else -> view.text = ""
        }
        viewHolder.binding.secondaryText.text = item.description
    }

    companion object {
        /**
         * One shared instance on the companion, typed over Any so it matches the
         * DiffUtil.ItemCallback<Any> the constructor takes.
         */
        val diffCallback: DiffUtil.ItemCallback<Any> =
            ItemDiffCallback(8)
    }
}
