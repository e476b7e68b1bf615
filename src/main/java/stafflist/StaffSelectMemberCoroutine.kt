/*
 * Emits as the current selection the pending entry whose name hash matches the given member, or
 * null when the member is null or nothing matches.
 */
package stafflist

import com.branelor.media.staff.ui.StaffViewModel
import app.model.common.LabeledHash

internal suspend fun staffSelectMember(
    viewModel: StaffViewModel,
    member: LabeledHash?
) {
    viewModel.mutableSelection.emit(
        (viewModel.pendingEvents.value ?: emptyList()).toTypedArray().firstOrNull {
            member != null && it.nameHash == member.nameHash
        }
    )
}
