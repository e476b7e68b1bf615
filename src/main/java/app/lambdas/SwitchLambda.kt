/*
 * Packs many one-argument callbacks into one class: level picks the behavior, and the untyped
 * fields flag, viewModel and owner are cast to whatever that behavior needs. invoke is the entry
 * point: levels 0 and 9 go to compute, 2 through 6 go to drawContent, and 11, 20 and every
 * unlisted level go to onError, while the others are handled inline. Each level must be built with
 * fields of the types its branch casts to, or the casts fail at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import app.ui2.showSnackbarForResource
import alignment.CrossAlignment
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.A_2
import androidx.compose.ui.node.a_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.fragment.app.y_2
import androidx.lifecycle.A0_2
import androidx.lifecycle.I_2
import androidx.lifecycle.J_2
import app.attachment.model.AttachmentUI
import app.chat.thread.FlagMessage
import app.chat.thread.MessageDetails
import app.chat.thread.RemoveMessageFlag
import app.databinding.RadioListBinding
import app.databinding3.MessagesThreadBinding
import app.forms.details.FormsDetailsViewModel
import app.models.groups.AnswerUi
import app.models.groups.GroupMember
import app.models.groups.QuestionUi
import app.ui2.UiHelpers
import behavior.NoteAction2
import behavior.NoteViewHolder
import behavior.ReplyToNote
import channels.BufferedQueue
import channels.ChannelSymbols
import channels.FailedResult
import channels.MessageChannel
import collections.CollectionUtils
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.google.android.gms.internal.measurement.m1_2
import composable.ComposableBlock
import coroutinecontext.ExecutionContext
import drawer.DrawerActionLambda
import drawer.DrawerController
import drawer.DrawerPosition
import drawing.DrawingScope
import errorhandling.ExceptionDispatch
import flows.ChannelProducer
import fragmentnav.FragmentScreenNavigator
import functions.IndexedKeyLambda
import graphics.CanvasConversions
import jobs.CoroutineHost
import jobs.Task
import launch.Launcher
import layout.MeasurableItem
import layout.MeasuringScope
import layout.PlaceScope
import layout.PlaceableItem
import lazyitems.IntervalEntry
import lazyitems.ScrollCommand
import lazylist.LazyItemProvider
import lazylist.LazyListItems
import lazylist.ListBuilder
import lazylist.ListBuilderImpl
import lazylist.ListInterval
import lazylist.ListScrollState
import listitems.ItemContentLambda
import listitems.ItemKeyLambda
import lists.ListContent
import modifiers.OffsetDpNode
import modifiers.OffsetLambdaNode
import modifiers.PaddingDpNode
import modifiers.PaddingValuesNode
import modifiers.RowColumnData
import modifiers.RowColumnHelper
import nav.BackStackEntry
import nav.Destination
import nav.NavigateOptions
import nav.ScreenNavigator
import navext.NavFragmentExtensions
import notes.NoteUI
import options.ItemOptions
import rowcolumn.RowColumnMeasureResult
import runtime.DisposeResult
import saveable.HolderEntry
import saveable.SaveOnDisposeResult
import saveable.SavedStateHolder
import screens.ScreenTransition
import screens.ScreenTransitions
import screens.TransitionInput
import scrolling.BringIntoViewNode
import scrolling.ScrollingScope
import semantics.AccessibilityActionData
import semantics.SemanticActions
import semantics.SemanticKeys
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import support.Failures
import units.LayoutDir
import units.PixelOffset
import web.PageContent
import web.WebPageState
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class SwitchLambda(
  @JvmField val level: Int,
  @JvmField val flag: Any?,
  @JvmField val viewModel: Any?,
  @JvmField val owner: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

  /**
   * Level 0 hands the lifecycle owner and the callback to dispatcher.a and returns a DisposeAction
   * over that callback. Every other level registers owner as the live entry for key viewModel and
   * returns a SaveOnDisposeResult holding the entry, the holder and the key.
   */
  fun compute(): DisposeResult {
    when (level) {
      0 -> {
        val dispatcher = flag as A_2
        val lifecycleOwner = viewModel as J_2
        val callback = owner as BackPressCallback
        dispatcher.a(lifecycleOwner, callback)
        return DisposeAction(1, callback)
      }
      else -> {
        val holder = flag as SavedStateHolder
        // A key may be registered only once at a time; a repeat fails with
        // IllegalArgumentException before either map is touched.
        require(!holder.holders.containsKey(viewModel)) { "Key $viewModel was used multiple times " }
        // Dropping the saved state before inserting the live entry means that, after this call,
        // the key is in holders but not in savedStates.
        holder.savedStates.remove(viewModel)
        val entry = owner as HolderEntry
        holder.holders.put(viewModel, entry)
        return SaveOnDisposeResult(entry, holder, viewModel)
      }
    }
  }

  /**
   * Level 11 reports the error through flag, cancels the producer's channel with it, and drains
   * whatever is still receivable, passing each element and the error to owner. Level 20 calls
   * Failures.raise on owner unless flag is the empty marker. Other levels call m1_2.f with flag
   * and viewModel and hand any non-null result to ExceptionDispatch.handle together with context.
   */
  fun onError(error: Throwable) {
    when (level) {
      11 -> {
        (flag as (Throwable) -> Any?).invoke(error)
        val producer = viewModel as ChannelProducer
        (producer.channel as MessageChannel).cancel(error)
        // delivered is non-null only after an element was passed to owner, so the do-while runs
        // until a receive yields nothing usable.
        var delivered: Unit?
        do {
          var element: Any? = (producer.channel as MessageChannel).tryReceive()
          // A FailedResult counts as no element, so the first failed receive ends the drain just
          // as a null one does.
          if (element is FailedResult) {
            element = null
          }
          if (element == null) {
            delivered = null
          } else {
            (owner as (Any?, Throwable) -> Any?).invoke(element, error)
            delivered = Unit
          }
        } while (delivered != null)
      }
      // When flag is not the empty marker, this branch never returns normally: Failures.raise runs
      // on owner, and a NullPointerException is thrown if that call returns.
      20 -> if (flag !== ChannelSymbols.emptyMarker) {
        (viewModel as BufferedQueue).onUndeliveredElement
        Failures.raise(owner)
        throw NullPointerException()
      }
      else -> {
        val onUndelivered = flag as (Any?) -> Any?
        val context = owner as ExecutionContext
        val undelivered = m1_2.f(onUndelivered, viewModel, null)
        if (undelivered != null) {
          ExceptionDispatch.handle(context, undelivered)
        }
      }
    }
  }

  /**
   * Levels 2 to 5 place a single child at an offset or padding inset, with dp values rounded to
   * whole pixels by the measure scope. Any other level places each child of a measured row or
   * column.
   */
  fun drawContent(scope: PlaceScope) {
    when (level) {
      2 -> {
        val node = flag as OffsetDpNode
        val placeable = viewModel as PlaceableItem
        val measureScope = owner as MeasuringScope
        if (node.rtlAware) {
          PlaceScope.placeRelative(scope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
        } else {
          PlaceScope.place(scope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
        }
      }
      3 -> {
        val node = flag as OffsetLambdaNode
        val offset = (node.offset.invoke(viewModel as MeasuringScope) as PixelOffset).packedValue
        // Upper 32 bits hold x, lower 32 bits hold y
        if (node.rtlAware) {
          // Example: a packed value of 0x00000005FFFFFFFF gives x 5 and y -1. The mask keeps the
          // low 32 bits and toInt reads them as signed, while shr 32 keeps the sign of x.
          PlaceScope.placeRelativeWithLayer(scope, owner as PlaceableItem, (offset shr 32).toInt(), (0xffffffffL and offset).toInt())
        } else {
          PlaceScope.placeWithLayer(scope, owner as PlaceableItem, (offset shr 32).toInt(), (0xffffffffL and offset).toInt(), null, 12)
        }
      }
      4 -> {
        val node = flag as PaddingDpNode
        val placeable = viewModel as PlaceableItem
        val measureScope = owner as MeasuringScope
        if (node.rtlAware) {
          PlaceScope.placeRelative(scope, placeable, measureScope.roundToPx(node.start), measureScope.roundToPx(node.top))
        } else {
          PlaceScope.place(scope, placeable, measureScope.roundToPx(node.start), measureScope.roundToPx(node.top))
        }
      }
      5 -> {
        val placeable = flag as PlaceableItem
        val measureScope = viewModel as MeasuringScope
        val node = owner as PaddingValuesNode
        // leftPadding takes the layout direction while topPadding does not, so only the horizontal
        // inset can differ between left-to-right and right-to-left layouts.
        PlaceScope.place(
          scope,
          placeable,
          measureScope.roundToPx(node.paddingValues.leftPadding(measureScope.layoutDirection)),
          measureScope.roundToPx(node.paddingValues.topPadding()),
        )
      }
      else -> {
        val helper = flag as RowColumnHelper
        val result = viewModel as RowColumnMeasureResult
        val layoutDirection = (owner as MeasuringScope).layoutDirection
        // Only children from startIndex up to but excluding endIndex are placed, and
        // mainAxisPositions is indexed from zero for that range. For example, with startIndex 2
        // and endIndex 5, children 2, 3 and 4 read positions 0, 1 and 2.
        for (index in result.startIndex until result.endIndex) {
          // Every child in the range must already have been measured; a null placeable throws
          // NullPointerException here.
          val placeable = helper.placeables[index]!!
          val parentData = (helper.measurables[index] as MeasurableItem).parentData
          val data = parentData as? RowColumnData
          // A child's own RowColumnData alignment wins over the helper's default; children without
          // such parent data fall back to the default.
          val alignment = data?.crossAlignment ?: helper.crossAlignment
          val orientation = helper.orientation
          // Orientation 1 places along x, so the cross size is the height and the cross offset
          // becomes y; any other orientation swaps both roles.
          val crossSize = if (orientation == 1) placeable.height else placeable.width
          // Alignment receives the free cross space: a cross axis of 100 and a child of 40 leaves
          // 60. For orientation 1 the direction passed is always Ltr; otherwise it is the scope's
          // layout direction.
          val crossPosition = alignment.align(result.crossAxisSize - crossSize, if (orientation == 1) LayoutDir.Ltr else layoutDirection)
          val start = result.startIndex
          val positions = result.mainAxisPositions
          if (orientation == 1) {
            PlaceScope.place(scope, placeable, positions[index - start], crossPosition)
          } else {
            PlaceScope.place(scope, placeable, crossPosition, positions[index - start])
          }
        }
      }
    }
  }

  /**
   * Returns Unit for the side-effect levels, true for 7, an entry or null for 12, and a
   * WebPageState for 15. Levels 0, 9 and 14 return whatever compute or ScreenTransitions.select
   * gives.
   */
  override fun invoke(p1: Any?): Any? = when (level) {
    0 -> compute()
    1 -> {
      val delta = (p1 as Number).toFloat()
      // direction is -1 unless reverseDirection is set. So with a delta of 30 the scope scrolls by
      // -30, and a consumed -20 maps back to 20 in the caller's sign.
      val direction = if ((flag as BringIntoViewNode).reverseDirection) 1.0f else -1.0f
      val scrollDelta = direction * delta
      val consumedDelta = (viewModel as ScrollingScope).scrollBy(scrollDelta) * direction
      // Any shortfall, such as 20 consumed out of 30, cancels owner's task with a
      // CancellationException naming both amounts; a full consume leaves the task running.
      if (Math.abs(consumedDelta) < Math.abs(delta)) {
        val job = owner as Task
        val cancellation = CancellationException("Scroll animation cancelled because scroll was not consumed ($consumedDelta < $delta)")
        cancellation.initCause(null)
        job.cancel(cancellation)
      }
      Unit
    }
    2, 3, 4, 5, 6 -> {
      drawContent(p1 as PlaceScope)
      Unit
    }
    7 -> {
      val index = (p1 as Number).toInt()
      val provider = (flag as () -> Any?).invoke() as LazyItemProvider
      // Valid indices run from 0 up to but excluding itemCount. With 5 items, -1 or 5 throws
      // IllegalArgumentException before any scroll is launched.
      if (index < 0 || index >= (provider as LazyListItems).itemCount()) {
        throw IllegalArgumentException("Can't scroll to index $index, it is out of bounds [0, ${(provider as LazyListItems).itemCount()})")
      }
      Launcher.launch(viewModel as CoroutineHost, null, null, ScrollCommand(owner as ListScrollState, index, null), 3)
      true
    }
    8 -> {
      val semantics = p1 as SemanticsReceiver
      val title = flag as String
      SemanticKeys.paneTitle.set(semantics, title)
      val drawer = viewModel as DrawerController
      // The pane title is always set, but the close action is added only while the drawer's
      // current swipe value is Open.
      if (drawer.swipeState.currentValue.value as DrawerPosition == DrawerPosition.Open) {
        val action = DrawerActionLambda(1, drawer, owner as CoroutineHost)
        val key = SemanticActions.closeAction
        val accessibilityAction = AccessibilityActionData(null, action)
        (semantics as SemanticsConfig).set(key, accessibilityAction)
      }
      Unit
    }
    9 -> {
      compute()
    }
    10 -> {
      val drawScope = p1 as DrawingScope
      val holder = flag as AndroidViewHolder
      val layoutNode = viewModel as a_2
      val drawnView: View = owner as AndroidViewHolder
      val canvas = drawScope.drawContext.canvas
      // Nothing is drawn for GONE views. Otherwise S is true only for the span of the draw, and
      // the view draws only when the layout node's G_2 is an AndroidComposeView.
      if (holder.view.visibility != View.GONE) {
        holder.S = true
        val composeView = layoutNode.G_2 as? AndroidComposeView
        if (composeView != null) {
          val nativeCanvas = CanvasConversions.nativeCanvas(canvas)
          composeView.androidViewsHandler
          drawnView.draw(nativeCanvas)
        }
        holder.S = false
      }
      Unit
    }
    11 -> {
      onError(p1 as Throwable)
      Unit
    }
    // Yields null when the entry's destination is not a Destination or navigate returns null, and
    // the same entry when navigate returns that destination. Otherwise it yields the result of
    // A0_2.e for the returned target, with default arguments added to the entry's arguments.
    12 -> {
      val entry = p1 as BackStackEntry
      var result: Any? = null
      val destination = entry.destination as? Destination
      if (destination != null) {
        val navigator = flag as ScreenNavigator
        val target = navigator.navigate(destination, entry.arguments, viewModel as NavigateOptions?)
        if (target != null) {
          if (target == destination) {
            result = entry
          } else {
            val state = navigator.state
            val bundle = target.addDefaultArguments(entry.arguments)
            val controller = state.controller
            result = A0_2.e(controller.context, target, bundle, controller.hostLifecycleState(), controller.entryViewModel)
          }
        }
      }
      result
    }
    // Adds the navigator's observer for owner's entry to the lifecycle reached through
    // fragment.z(), but only when three things hold. A lifecycle owner must be given, no pending
    // operation's first value may equal fragment.W, and the lifecycle must pass a check against
    // CREATED.
    13 -> {
      val lifecycleOwner = p1 as J_2?
      val navigator = flag as FragmentScreenNavigator
      val pendingOps = navigator.pendingOps
      val fragment = viewModel as y_2
      var attached = false
      for (element in pendingOps) {
        if ((element as Pair<*, *>).first == fragment.W) {
          attached = true
          break
        }
      }
      if (lifecycleOwner != null && !attached) {
        val viewOwner = fragment.z()
        viewOwner.d()
        val lifecycle = viewOwner.C
        if (lifecycle.d.a(androidx.lifecycle.A_2.CREATED)) {
          lifecycle.a(navigator.viewObserverFactory.invoke(owner as BackStackEntry) as I_2)
        }
      }
      Unit
    }
    14 -> {
      ScreenTransitions.select(flag as ScreenTransitions, p1 as TransitionInput, viewModel as ScreenTransition, owner as ScreenTransition)
    }
    15 -> {
      val savedStates = p1 as Map<*, *>
      // flag, viewModel and owner are the map keys for the url, the title and the saved view
      // state; a missing key leaves that field null rather than failing.
      val state = WebPageState(PageContent.initial)
      val urlKey = flag as String
      val titleKey = viewModel as String
      val viewStateKey = owner as String
      state.url.value = savedStates[urlKey] as String?
      state.title.value = savedStates[titleKey] as String?
      state.savedViewState = savedStates[viewStateKey] as Bundle?
      state
    }
    16 -> {
      val scope = p1 as ListBuilder
      val items = (flag as ListContent).items
      val itemOptions = viewModel as ItemOptions
      val onItemClick = owner as (Any?) -> Any?
      val size = items.size
      val keys = IndexedKeyLambda(25, ItemKeyLambda.instance, items)
      val content = ItemContentLambda(items, itemOptions, onItemClick)
      val itemContent = ComposableBlock(-632812321, content, true)
      val builder = scope as ListBuilderImpl
      val interval = ListInterval(keys, itemContent)
      val intervals = builder.intervals
      // Negative sizes are rejected, and an empty list adds no interval. Otherwise the entry
      // starts at the running totalSize: with a totalSize of 4 and 3 items, it starts at 4 and
      // totalSize becomes 7.
      if (size < 0) {
        throw IllegalArgumentException("size should be >=0, but was $size")
      }
      if (size != 0) {
        val intervalEntry = IntervalEntry(intervals.totalSize, size, interval)
        intervals.totalSize += size
        intervals.entries.add(intervalEntry)
      }
      Unit
    }
    // The number picks a message-thread action. 1 navigates with the attachment as a one-element
    // array at position 0, 2 requests a download, 3 and 4 flag or unflag the message, 5 and 6 show
    // snackbars, and 7 sends MessageDetails; any other number does nothing.
    17 -> {
      when ((p1 as Number).toInt()) {
        1 -> {
          val fragment = flag as MessagesThreadFragment
          val attachment = viewModel as AttachmentUI
          val controller = NavFragmentExtensions.findNavController(fragment)
          val attachments: Collection<AttachmentUI> = CollectionUtils.listOf(arrayOf(attachment))
          val bundle = Bundle()
          bundle.putParcelableArray("attachments", attachments.toTypedArray() as Array<Parcelable>)
          bundle.putInt("position", 0)
          controller.navigate(2131361955, bundle, null, null)
        }
        2 -> {
          val fragment = flag as MessagesThreadFragment
          val attachment = viewModel as AttachmentUI
          // The URL is stored on the fragment before the download request, which itself receives
          // only the name and the MIME type.
          fragment.pendingDownloadUrl = attachment.url
          UiHelpers.requestDownload(fragment.downloadLauncher, attachment.name, attachment.mimeType)
        }
        3 -> (flag as MessagesThreadFragment).threadViewModel.onAction(FlagMessage(owner as MessageUI))
        4 -> (flag as MessagesThreadFragment).threadViewModel.onAction(RemoveMessageFlag(owner as MessageUI))
        5 -> {
          val fragment = flag as MessagesThreadFragment
          val root = (fragment.binding as MessagesThreadBinding).root
          root.showSnackbarForResource(2132018076, true)
        }
        6 -> {
          val fragment = flag as MessagesThreadFragment
          val root = (fragment.binding as MessagesThreadBinding).root
          root.showSnackbarForResource(2132018077, true)
        }
        7 -> (flag as MessagesThreadFragment).threadViewModel.onAction(MessageDetails(owner as MessageUI))
        else -> {}
      }
      Unit
    }
    // Shows the chosen member's name in the radio list, then emits an AnswerUi pairing the
    // question's id with the member's id.
    18 -> {
      val option = p1 as GroupMember
      (flag as RadioListBinding).selectedText.text = option.name
      (viewModel as FormsDetailsViewModel).answerEvents.emit(AnswerUi((owner as QuestionUi).id, null, option.id, 10))
      Unit
    }
    // Posts a ReplyToNote for the note with the reply input's current text, copied into a String
    // by the template.
    19 -> {
      (flag as NoteAction2).events.post(ReplyToNote(viewModel as NoteUI, "${(owner as NoteViewHolder).binding.replyInput.text}"))
      Unit
    }
    20 -> {
      onError(p1 as Throwable)
      Unit
    }
    else -> {
      // Levels below 0 or above 20 fall back to onError, where they reach its last branch and flag
      // is used as the undelivered-element callback.
      onError(p1 as Throwable)
      Unit
    }
  }
}
