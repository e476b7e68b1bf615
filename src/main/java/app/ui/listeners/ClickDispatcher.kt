package app.ui.listeners

import android.view.View
import athleticsbinding.AthleticScoreItemBindingImpl
import attachmentbinding.AttachmentViewBindingImpl
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.r_2
import coroutines.CoroutineBuilders
import diningbinding.DiningMenuItemBindingImpl
import documentsbinding.DocumentFolderItemBindingImpl
import eventsbinding.EventItemBindingImpl
import formsbinding.FormV2ItemBindingImpl
import formsnav.OpenFormDirections
import indexing.IndexChecks
import lifecyclescope.ViewModelScopes
import mainbinding.ActivityMainBindingImpl
import mainstate.ActiveMode
import mainstate.EnterActiveModeTask
import staffbinding.StaffMemberItemBindingImpl
import staffnav.OpenStaffMemberDirections

/**
 * Click listener shared by many views. [kind] selects how [target] handles the click,
 * and [tag] identifies the clicked view to that handler.
 */
class ClickDispatcher(
    @JvmField val tag: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as AttachmentAdapterEventListener).onCallbackClick(tag)
            1 -> {
                val model = (target as ActivityMainBindingImpl).viewModel
                if (model != null) {
                    // With no view model bound the click does nothing. Otherwise it toggles: an
                    // active mode is left directly, while entering it runs as a coroutine in the
                    // view model's scope.
                    if (model.uiState.value.mode is ActiveMode) model.exitActiveMode() else CoroutineBuilders.launch(ViewModelScopes.scopeOf(model), null, null, EnterActiveModeTask(model, null), 3)
                }
            }
            2 -> {
                val binding = target as AttachmentViewBindingImpl
                // Tag 1 steps to the previous attachment and tag 2 to the next one. Any other tag
                // is ignored.
                when (tag) {
                    1 -> {
                        // Nothing changes if no view model is bound or no attachment is selected.
                        // A missing list is treated as empty.
                        val model = binding.viewModel ?: return
                        val list = model.attachments.d() ?: emptyList()
                        val current = model.currentAttachment
                        val selected = current.d() ?: return
                        // If the selection isn't in the list, indexOf gives -1 and the step is
                        // only taken when hasPrevious accepts that index.
                        val idx = list.indexOf(selected).takeIf { IndexChecks.hasPrevious(it) }
                        if (idx != null) {
                            val previous = idx - 1
                            current.i(list[previous])
                            // After stepping back, previous is disabled once the new index has
                            // nothing before it.
                            if (!IndexChecks.hasPrevious(previous)) {
                                model.previousEnabled.i(false)
                            }
                        }
                        // This runs even when no step was taken, so next is always enabled after a
                        // back click on a selected attachment.
                        model.nextEnabled.i(true)
                    }
                    2 -> {
                        val model = binding.viewModel ?: return
                        val list = model.attachments.d() ?: emptyList()
                        val current = model.currentAttachment
                        val selected = current.d() ?: return
                        // The index must be below the last position, so idx + 1 is in range. With
                        // 3 items, idx 0 or 1 steps forward and idx 2 does not. A selection not in
                        // the list (-1) steps to item 0.
                        val idx = list.indexOf(selected).takeIf { it < list.size - 1 }
                        if (idx != null) {
                            current.i(list[idx + 1])
                            model.previousEnabled.i(true)
                        } else {
                            // Already at the last attachment
                            model.nextEnabled.i(false)
                        }
                    }
                }
            }
            3 -> (target as athleticsevents.AthleticsAdapterEventListener).onCallbackClick(tag)
            4 -> (target as calendarevents.CalendarFragmentEventListener).onCallbackClick(tag)
            5 -> (target as canvasevents.CalendarFragmentEventListener).onCallbackClick(tag)
            6 -> {
                val binding = target as DocumentFolderItemBindingImpl
                // Tags 1 and 2 do the same thing. Both open the bound folder, but only when both
                // the folder and the view model are bound.
                when (tag) {
                    1 -> {
                        val folder = binding.folder
                        val vm = binding.viewModel
                        if (vm != null && folder != null) {
                            vm.openFolder(folder.folderId)
                        }
                    }
                    2 -> {
                        val folder = binding.folder
                        val vm = binding.viewModel
                        if (vm != null && folder != null) {
                            vm.openFolder(folder.folderId)
                        }
                    }
                }
            }
            7 -> {
                val binding = target as AthleticScoreItemBindingImpl
                // Each tag sends the bound score on its own event. The score may be null, but the
                // event fires only if the view model and event exist.
                when (tag) {
                    1 -> {
                        val clicked = binding.score
                        binding.viewModel?.scoreSelectedEvent?.i(clicked)
                    }
                    2 -> {
                        val clicked = binding.score
                        binding.viewModel?.scoreDetailsEvent?.i(clicked)
                    }
                    3 -> {
                        val clicked = binding.score
                        binding.viewModel?.scoreOptionsEvent?.i(clicked)
                    }
                }
            }
            8 -> {
                val binding = target as DiningMenuItemBindingImpl
                val menu = binding.menu
                // This updates the selected menu with k rather than i, unlike the item events
                // above.
                binding.viewModel?.selectedMenu?.k(menu)
            }
            9 -> {
                val binding = target as EventItemBindingImpl
                when (tag) {
                    1 -> {
                        val clicked = binding.event
                        binding.viewModel?.eventSelectedEvent?.i(clicked)
                    }
                    2 -> {
                        val clicked = binding.event
                        binding.viewModel?.eventDetailsEvent?.i(clicked)
                    }
                    3 -> {
                        val clicked = binding.event
                        binding.viewModel?.eventOptionsEvent?.i(clicked)
                    }
                }
            }
            10 -> {
                val binding = target as FormV2ItemBindingImpl
                val form = binding.form
                binding.navigator?.let { f -> f.navigate(OpenFormDirections(form, true)) }
            }
            11 -> (target as formquestionevents.FormQuestionEventListener).onCallbackClick(tag)
            // Kind 12 is deliberately a no-op, so it does not fall through to the calendar branch.
            12 -> Unit
            13 -> (target as forkidsevents.ForMyKidsFlexBoxEventListener).onCallbackClick(tag)
            14 -> {
                val binding = target as StaffMemberItemBindingImpl
                // Navigation happens only when both the navigator and the staff member are bound.
                // The index is passed through as is.
                val index = binding.index
                val navigator = binding.navigator
                val staffMember = binding.staffMember
                if (navigator != null && staffMember != null) {
                    navigator.navigate(OpenStaffMemberDirections(staffMember, index))
                }
            }
            15 -> (target as announcementitemevents.AnnouncementListItemClickEventListener).onCallbackClick(tag)
            16 -> (target as announcementflexevents.AnnouncementsFlexBoxEventListener).onCallbackClick(tag)
            17 -> (target as announcementlistevents.AnnouncementsListEventListener).onCallbackClick(tag)
            else -> {
                // Any kind outside 0–17 casts the target to D_2, so such kinds must only be used
                // with that target.
                val listener = target as D_2
                var month = r_2.b(tag, listener.d.z0.z)
                val calendar = listener.d
                val constraints = calendar.y0
                val start = constraints.y
                // Keep the chosen month inside the calendar's bounds
                if (month.a(start) < 0) {
                    month = start
                } else {
                    val end = constraints.z
                    if (month.a(end) > 0) {
                        month = end
                    }
                }
                // The clamped month is applied before calling m0(1), so the second call sees the
                // new month.
                calendar.l0(month)
                calendar.m0(1)
            }
        }
    }
}
