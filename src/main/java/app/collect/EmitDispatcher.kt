/*
 * Acts as one FlowCollector whose behavior is fixed by caseId. Each emitted value is cast and
 * handled by the matching branch, which uses owner and argument as the objects it needs. Most
 * branches filter or transform the value and forward the result to owner, treated as a downstream
 * FlowCollector. Other branches act on owner directly: they update ripple and highlight state,
 * clear WebView history, or write view-model fields. owner and argument have no fixed type and
 * every branch casts them, so objects that don't match the caseId throw ClassCastException on the
 * first emit.
 */
package app.collect

import android.webkit.WebView
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import animation.Easings
import animation.TweenAnimation
import app.attachment.model.AttachmentUI
import chatpaging.ListItemMapping
import chatpaging.ThreadItemMapping
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.settings.ui.NotificationsViewModel
import com.branelor.media.settings.ui.SettingsViewModel
import directory.School
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnter
import interaction.HoverExit
import interaction.Interaction
import interaction.PressCancel
import interaction.PressRelease
import interaction.PressStart
import mapping.SourceItemMapper
import app.ui2.UiHelpers
import notification.NotificationGroup
import outcome.Completed
import paging.EmptyPageEventCache
import paging.PagedContent
import paging.SeparatorGenerator
import paging.SeparatorInserter
import paging.SeparatorMode
import paging.SeparatorStep
import paging.TransformedFlow
import requests.TrackedRequest
import app.result.Success
import rooms.FormsGroup
import schools.SchoolFinder
import source.SourceItem
import strings.StringProvider
import support.mapItems
import tasks.TaskController
import updates.TaggedUpdate
import web.BrowserState
import web.ClearHistoryEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.UUID

/**
 * caseId, owner and argument are set once and never reassigned, so each instance takes the same
 * branch on every emit.
 */
class EmitDispatcher(
    val caseId: Int,
    val owner: Any?,
    val argument: Any?
) : FlowCollector<Any?> {

    /**
     * Forwarding calls owner's suspend emit inline, so downstream handling finishes before this
     * call returns. Any caseId outside 0 to 14 invokes argument as a suspend function on the value
     * and then forwards the value unchanged.
     */
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // Branch 0 expects only Interaction values; anything else throws here.
                val interaction = value as Interaction
                // Press events go to the ripple methods on owner; every other interaction drives
                // the state layer below.
                when (interaction) {
                    is PressStart -> (owner as ChatRepository).addRipple(interaction, argument as CoroutineScope)
                    is PressRelease -> (owner as ChatRepository).removeRipple(interaction.press)
                    is PressCancel -> (owner as ChatRepository).removeRipple(interaction.press)
                    else -> {
                        // Hover, focus and drag interactions drive the highlight layer
                        val scope = argument as CoroutineScope
                        // isHover is taken from the event just received, not from whichever
                        // interaction ends up on top.
                        val layer = (owner as ChatRepository).stateLayer
                        val isHover = interaction is HoverEnter
                        // Each ending event removes the start event it references, so
                        // layer.interactions holds only interactions still in progress.
                        // Unrecognised types return early and leave currentInteraction untouched.
                        when (interaction) {
                            is HoverEnter -> layer.interactions.add(interaction)
                            is HoverExit -> layer.interactions.remove(interaction.enter)
                            is FocusGained -> layer.interactions.add(interaction)
                            is FocusLost -> layer.interactions.remove(interaction.focus)
                            is DragStart -> layer.interactions.add(interaction)
                            is DragStop -> layer.interactions.remove(interaction.start)
                            is DragCancel -> layer.interactions.remove(interaction.start)
                            else -> return
                        }
                        // The most recently added active interaction wins. For example, hover then
                        // focus makes focus current, and a later FocusLost makes hover current
                        // again.
                        val newInteraction = layer.interactions.lastOrNull()
                        // No animation is launched when the top interaction is unchanged, such as
                        // when an entry below the top is removed.
                        if (layer.currentInteraction != newInteraction) {
                            if (newInteraction != null) {
                                // The target alpha depends on the event just received. Only
                                // HoverEnter, FocusGained or DragStart read a value from
                                // rippleAlpha; any other event yields 0.0f.
                                val targetAlpha = when {
                                    isHover -> layer.rippleAlpha.value.hoveredAlpha
                                    interaction is FocusGained -> layer.rippleAlpha.value.focusedAlpha
                                    interaction is DragStart -> layer.rippleAlpha.value.draggedAlpha
                                    else -> 0.0f
                                }
                                // The fade-in spec is chosen by the interaction now on top. Focus
                                // and drag share the same TweenAnimation(45, Easings.linear, 2);
                                // hover and any other type use RippleTweens.standard.
                                val incomingSpec = when (newInteraction) {
                                    is HoverEnter -> RippleTweens.standard
                                    is FocusGained -> TweenAnimation(45, Easings.linear, 2)
                                    is DragStart -> TweenAnimation(45, Easings.linear, 2)
                                    else -> RippleTweens.standard
                                }
                                // Launching in the scope passed as argument lets the fade run
                                // concurrently, so emit returns without waiting for it.
                                scope.launch(block = HighlightFadeIn(layer, targetAlpha, incomingSpec, null))
                            } else {
                                // currentInteraction is read before it is overwritten below, so
                                // the fade-out spec matches the interaction that just ended. For a
                                // drag, that is TweenAnimation(150, Easings.linear, 2).
                                val previous = layer.currentInteraction
                                val outgoingSpec = when (previous) {
                                    is HoverEnter -> RippleTweens.standard
                                    is FocusGained -> RippleTweens.standard
                                    is DragStart -> TweenAnimation(150, Easings.linear, 2)
                                    else -> RippleTweens.standard
                                }
                                scope.launch(block = HighlightFadeOut(layer, outgoingSpec, null))
                            }
                            // Updated after the launch so the next event is compared against the
                            // new top interaction.
                            layer.currentInteraction = newInteraction
                        }
                    }
                }
            }

            1 -> {
                val layoutInfo = value as WindowLayoutInfo
                // Only the first FoldingFeature is forwarded. A layout with no folding feature
                // emits nothing downstream.
                val foldingFeature = layoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (foldingFeature != null) {
                    (owner as FlowCollector<Any?>).emit(foldingFeature)
                }
            }

            2 -> {
                val update = value as TaggedUpdate
                // Forwards updates tagged with this request's id, compared as the UUID's string
                // form, and any update whose id is null. All other updates are dropped.
                if (update.id == ((argument as TrackedRequest).requestId as UUID).toString() || update.id == null) {
                    (owner as FlowCollector<Any?>).emit(value)
                }
            }

            // The stopped flag is checked for each value. Once it is set, later values are
            // silently dropped and collection itself does not end.
            3 -> if (!(argument as TaskController).stopped) {
                (owner as FlowCollector<Any?>).emit(value)
            }

            // Any value other than ClearHistoryEvent is ignored.
            4 -> if (value == ClearHistoryEvent) {
                val webView = owner as WebView
                webView.clearHistory()
                val state = argument as BrowserState
                // canGoBack and canGoForward are re-read after clearing so the state mirrors the
                // WebView.
                state.canGoBack.value = webView.canGoBack()
                state.canGoForward.value = webView.canGoForward()
            }

            5 -> {
                // A null list is treated as empty, so an empty list is still emitted downstream.
                val items = value as List<SourceItem>? ?: emptyList()
                // The list is presized to the input count, and source order is kept because each
                // item is appended in turn.
                val builder = ArrayList<Any?>(items.size)
                for (item in items) builder.add(SourceItemMapper.toModel(item))
                (owner as FlowCollector<Any?>).emit(builder)
            }

            6 -> (owner as FlowCollector<Any?>).emit(
                (value as PagedContent).mapItems(ListItemMapping(argument as MessagesListViewModel, null))
            )

            7 -> {
                val vm = argument as MessagesThreadViewModel
                // Items are mapped first, so the separator step works on mapped items.
                val mapped = (value as PagedContent).mapItems(ThreadItemMapping(vm, null))
                val generator = SeparatorGenerator(vm, null, 3)
                val separatorMode = SeparatorMode.FULLY_COMPLETE
                // Only the event stream is replaced. The mapped content's uiReceiver and
                // hintReceiver are reused, paired with EmptyPageEventCache.
                val withSeparators = PagedContent(
                    TransformedFlow(mapped.events, SeparatorInserter(separatorMode, SeparatorStep(generator, null, 0)), 2),
                    mapped.uiReceiver,
                    mapped.hintReceiver,
                    EmptyPageEventCache
                )
                (owner as FlowCollector<Any?>).emit(withSeparators)
            }

            // Values other than Success are ignored, so nothing is added or sent.
            8 -> if (value is Success<*>) {
                val vm = owner as MessagesThreadViewModel
                val attachment = argument as Attachment
                // The attachment is added to the view model before sendMessage is called with
                // empty text.
                vm.addAttachment(
                    AttachmentUI(
                        id = attachment.id,
                        fileName = attachment.fileName,
                        url = attachment.public_url,
                        mimeType = attachment.mime_type,
                        isFlagged = attachment.isFlagged
                    )
                )
                vm.sendMessage("")
            }

            9 -> {
                val vm = owner as MessagesThreadDetailsViewModel
                // The emitted value is not read here; the branch acts on the message held by the
                // view model at this moment and does nothing when it is null.
                val message = vm.message.value
                if (message != null) {
                    vm.markRead(message)
                    vm.markUnread(message)
                }
            }

            10 -> {
                val item = value as FormsGroup
                val vm = argument as RoomsFormsViewModel
                // The safe call cancels pageNumber only when it is non-null; it runs before the
                // group name is forwarded.
                vm.formsPager.pageNumber?.cancel()
                (owner as FlowCollector<Any?>).emit(item.groupName)
            }

            11 -> {
                // Converting through Number lets Int and Long ids both compare against School.id
                // as Long.
                val schoolId = (value as Number).toLong()
                // loadSchools is called again for every emitted id.
                val outcome = (argument as SchoolFinder).repository.loadSchools()
                // A non-Completed outcome, or no school with that id, gives a null match and
                // nothing is emitted.
                val match = if (outcome is Completed<*>) {
                    (outcome.data as Iterable<*>).firstOrNull { (it as School).id == schoolId }
                } else {
                    null
                }
                if (match != null) {
                    (owner as FlowCollector<Any?>).emit(match)
                }
            }

            12 -> {
                val query = value as String
                // An empty query leaves every view-model field unchanged.
                if (query.isNotEmpty()) {
                    val vm = owner as SchoolsMenuViewModel
                    vm.schoolName.value = query
                    vm.selectedSchoolName.value = query
                    val context = (argument as StringProvider).context
                    val title = context.getString(2132017970)
                    val template = context.getString(2132017797)
                    // The template is formatted with the query as its only argument and combined
                    // with the title into the summary label.
                    vm.summaryLabel.value = SchoolsMenuViewModel.buildLabel(title, String.format(template, query))
                    vm.nameLabel.value = SchoolsMenuViewModel.buildLabel(context.getString(2132017967), query)
                    vm.detailLabel.value = SchoolsMenuViewModel.buildLabel(context.getString(2132017984), query)
                    vm.extraLabel.value = SchoolsMenuViewModel.buildLabel(context.getString(2132017383), query)
                }
            }

            13 -> {
                val items = value as List<NotificationGroup>
                val vm = argument as NotificationsViewModel
                val selected = ArrayList<NotificationGroup>()
                // Only subscribed groups are kept, in their original order.
                for (item in items) if (item.subscribed) selected.add(item)

                val mapped = ArrayList<Any?>(selected.size)
                // Each kept group is mapped with UiHelpers.mapToLocalModel, preserving order.
                for (item in selected) mapped.add((vm).let { UiHelpers.mapToLocalModel(item) })
                (owner as FlowCollector<Any?>).emit(mapped)
            }

            14 -> {
                val source = value as List<NotificationGroup>
                val vm = argument as SettingsViewModel
                val mapped = ArrayList<Any?>(source.size)
                // Unlike branch 13, every group is mapped with no subscribed filter.
                for (item in source) mapped.add(vm.let { UiHelpers.mapToLocalModel(item) })
                (owner as FlowCollector<Any?>).emit(mapped)
            }

            else -> {
                (argument as suspend (Any?) -> Any?).invoke(value)
                (owner as FlowCollector<Any?>).emit(value)
            }
        }
    }
}
