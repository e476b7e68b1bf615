/*
 * A single callback class whose kind picks its behaviour. Kind 0 turns a staff-feed header's
 * filter list into labeled hashes stored as pending events; any other kind passes the value on to
 * member selection.
 */
package stafflist

import com.branelor.media.staff.ui.StaffFragment
import schools.DiningHeaderInfo
import schools.FeedType
import app.model.common.LabeledHash

internal class StaffSelectionLambda(
    private val kind: Int,
    @JvmField val fragment: StaffFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Headers of other feed types are ignored, and a value of the wrong class throws
            // ClassCastException.
            0 -> (value as DiningHeaderInfo)
                .takeIf { it.feedType == FeedType.STAFF }
                ?.let { header ->
                    val viewModel = fragment.viewModel
                    viewModel.pendingEvents.value = header.filterList.map { item ->
                        viewModel.filterMapper.toLabeledHash(item.name, item.id)
                    }
                }

            else -> fragment.viewModel.selectMember(value as LabeledHash)
        }
    }
}
