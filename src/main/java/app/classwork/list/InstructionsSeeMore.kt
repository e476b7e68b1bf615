package app.classwork.list

import android.view.View

/**
 * Told by the item's instructions whether they run past their collapsed lines: the collapse
 * button shows when the instructions or the attachments can expand.
 */
class InstructionsSeeMore(private val holder: ClassworkViewHolder) : (Boolean) -> Unit {

    override fun invoke(expandable: Boolean) {
        holder.binding.bCollapse.visibility =
            if (expandable || holder.binding.attachments.canExpand) View.VISIBLE else View.GONE
    }
}
