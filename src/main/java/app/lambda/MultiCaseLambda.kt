/*
 * Bundles several unrelated no-argument actions in one class. invoke switches on caseId and casts
 * the three untyped slots to types that depend on the case. Cases 0, 1 and 7 compute a value
 * directly, and cases 2 to 6 hand off to runAction, which switches on the same id, then return
 * Unit. Case 8 and any other id go to cleanedCertificates. A caseId paired with the wrong kinds of
 * objects fails with a ClassCastException only when the lambda is invoked.
 */
package app.lambda

import activity.PermissionLauncher
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.P0_2
import androidx.core.content.ContextCompat
import geometry.Points
import java.net.URL
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.jvm.internal.Lambda
import layout.KeyIndex
import media.MediaFile
import media.SaveRequest
import navigation.EntryState
import navigation.StackEntry
import net.Endpoint
import net.PeerHandshake
import net.PinSet
import node.MeasureOwner
import node.NodeDelegate
import node.PassState
import node.PlacePass
import position.LayoutPosition
import reveal.RevealNode
import runtime.StateValue
import scroll.ScrollNode
import span.IndexSpan
import storage.Saver
import sync.Idle
import sync.Loaded
import unit.PackedSize
import views.PoolingViews

/** Several no-argument lambdas in one class; [caseId] picks the body. */
class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /** Certificate chain, cleaned when a cleaner is configured. */
    fun cleanedCertificates(): List<*> = when (caseId) {
        // 8: first = pin set, second = peer chain, third = host name
        8 -> {
            // In case 8 the cleaner is optional. If there is none, or clean returns null, the peer
            // chain in second is used as it is.
            val cleaner = (first as PinSet).cleaner
            val certificates = cleaner?.clean(third as String, second as List<Certificate>)
                ?: second as List<Certificate>
            // Every element is cast to X509Certificate, so a chain holding any other Certificate
            // type throws here rather than being filtered out.
            certificates.map { it as X509Certificate }
        }
        // first = pin set, second = handshake, third = endpoint
        else -> {
            // Outside case 8 a cleaner is required, and the !! throws NullPointerException when
            // the pin set has none. The host is taken from the endpoint's URL rather than from a
            // passed string.
            val cleaner = (first as PinSet).cleaner!!
            val chain = (second as PeerHandshake).peerCertificates()
            cleaner.clean((third as Endpoint).url.host, chain)
        }
    }

    fun runAction() {
        when (caseId) {
            // 2: places the children of a pass; first = pass, second = measure owner, third = node delegate
            2 -> {
                val pi = first as PlacePass
                // The counter is set back to zero at the start of each placement pass.
                pi.delegate.placeCounter = 0
                run {
                    val list = pi.delegate.layoutNode.childVector()
                    var index = 0
                    val size = list.size
                    // The do-while runs its body once before testing the index, so the size check
                    // keeps an empty child vector from being read.
                    if (size > 0) {
                        val content = list.content
                        do {
                            val value = content[index] as androidx.compose.ui.node.a_2
                            val lookaheadPassDelegate = value.V.placePass!!
                            // First sweep: each child's current order is saved into previousOrder,
                            // and placeOrder is set to Integer.MAX_VALUE. Any child still at
                            // MAX_VALUE after placement was therefore not placed in this pass. A
                            // usage of 2 is moved to 3.
                            lookaheadPassDelegate.previousOrder = lookaheadPassDelegate.placeOrder
                            lookaheadPassDelegate.placeOrder = Integer.MAX_VALUE
                            if (lookaheadPassDelegate.usage == 2) {
                                lookaheadPassDelegate.usage = 3
                            }
                            index += 1
                        } while (index < size)
                    }
                    Unit
                }
                // The state goes to STARTED only after the orders are reset and to DONE only after
                // the final sweep, so the two states bracket the whole pass.
                pi.setState(PassState.STARTED)
                val childDelegate = pi.coordinator().childDelegate
                // When the coordinator has a child delegate, its usedByParent flag is copied to
                // each child delegate under the node in third before placing. The same flags are
                // cleared to false afterwards, so they hold the copied value only while
                // placeChildren runs.
                if (childDelegate != null) {
                    val usedByParent = childDelegate.usedByParent
                    run {
                        val list = (third as NodeDelegate).layoutNode.childList()
                        var index = 0
                        val size = list.size
                        while (index < size) {
                            val child = (list[index] as androidx.compose.ui.node.a_2).U.outer.findChildDelegate()
                            if (child != null) {
                                child.usedByParent = usedByParent
                            }
                            index += 1
                        }
                    }
                }
                val currentPlacementScope = second as MeasureOwner
                // Placement itself happens here, through the measure result of the owner in
                // second, between the two usedByParent passes and the two order sweeps.
                currentPlacementScope.result().placeChildren()
                // coordinator() is called again here instead of reusing the result of the earlier
                // null check.
                if (pi.coordinator().childDelegate != null) {
                    run {
                        val list = (third as NodeDelegate).layoutNode.childList()
                        var index = 0
                        val size = list.size
                        while (index < size) {
                            val child = (list[index] as androidx.compose.ui.node.a_2).U.outer.findChildDelegate()
                            if (child != null) {
                                child.usedByParent = false
                            }
                            index += 1
                        }
                    }
                }
                run {
                    val list = pi.delegate.layoutNode.childVector()
                    var index = 0
                    val size = list.size
                    if (size > 0) {
                        val content = list.content
                        do {
                            val value = content[index] as androidx.compose.ui.node.a_2
                            val lookaheadPassDelegate = value.V.placePass!!
                            // Example: a child with previousOrder 4 whose placeOrder is still
                            // MAX_VALUE gets markNotPlaced. A child at MAX_VALUE both before and
                            // after was not placed either time and is left alone.
                            val i2 = lookaheadPassDelegate.previousOrder
                            val i3 = lookaheadPassDelegate.placeOrder
                            // Placed before but not in this pass
                            if (i2 != i3 && i3 == Integer.MAX_VALUE) {
                                lookaheadPassDelegate.markNotPlaced()
                            }
                            index += 1
                        } while (index < size)
                    }
                    Unit
                }
                pi.setState(PassState.DONE)
            }
            // 3: detaches the listeners from the view; first = view, second = attach listener, third = pool listener
            3 -> {
                val view: View = first as AbstractComposeView
                // The attach listener is removed from the view itself, and the pool listener from
                // the holder PoolingViews keeps for that same view.
                view.removeOnAttachStateChangeListener(
                    second as androidx.appcompat.view.menu.g_2
                )
                val listener = third as P0_2
                val holder = PoolingViews.listenerHolder(view)
                holder.listeners.remove(listener)
            }
            // 4: completes the pending transitions; second = entry state, third = fragment
            4 -> {
                val directory = second as EntryState
                val args0 = third as androidx.fragment.app.y_2
                // The flow's current value is read once and iterated. Each entry is marked
                // complete whether or not the log line is written.
                val entries = directory.transitions.flow.value as Iterable<StackEntry>
                for (entry in entries) {
                    // Logging is gated on the FragmentManager tag at verbose level 2, but the
                    // message is written under the FragmentNavigator tag.
                    if (Log.isLoggable(
                            "FragmentManager",
                            2
                        )
                    ) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $args0 viewmodel being cleared",
                        )
                    }
                    directory.markComplete(entry)
                }
            }
            // 5: first = result callback, second = loaded result, third = state callback
            5 -> {
                (first as Function1<Any?, Any?>).invoke(
                    (second as Loaded).value
                )
                (third as Function1<Any?, Any?>).invoke(
                    Idle
                )
            }
            // first = context, second = save request, third = permission launcher
            else ->
                if (Build.VERSION.SDK_INT < 30) {
                    // Below API 30 the legacy write permission is checked before saving. From API
                    // 30 on, the save runs without a check.
                    val context = first as Context
                    val hasPermission =
                        ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        )
                    // checkSelfPermission returns 0 when granted and -1 when denied. A denial
                    // launches the permission request, a grant saves, and any other return value
                    // does nothing.
                    if (hasPermission != -1) {
                        if (hasPermission == 0) {
                            val request = second as SaveRequest
                            Saver.save(
                                context,
                                (request.source as MediaFile).location,
                                request.target
                            )
                        }
                    } else {
                        (third as PermissionLauncher).launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                } else {
                    val context2 = first as Context
                    val request = second as SaveRequest
                    Saver.save(
                        context2,
                        (request.source as MediaFile).location,
                        request.target
                    )
                }
        }
    }

    override fun invoke(): Any? = when (caseId) {
        // 0: builds the item provider; first = content state, second = list state, third = item scope
        0 -> {
            // The content is read from the state value at each invocation, so every new provider
            // uses the latest content.
            val value = (first as StateValue).value as ListContent
            val state = second as ListState
            // The key index pairs the list state's current index range with that same content
            // value.
            val index = KeyIndex(state.position.rangeState.value as IndexSpan, value)
            ItemProvider(state, value, third as ItemScope, index)
        }
        // 1: rectangle to reveal, shifted by the scroll offset; first = node, second = coordinates, third = rectangle source
        1 -> {
            val node = first as RevealNode
            // When localRect returns null, the case returns null without touching the scroll node.
            val m = RevealNode.localRect(node, second as LayoutPosition, third as Function0<*>)
            if (m != null) {
                val cb = node.responder as ScrollNode
                // A viewport size equal to 0L is treated as the scroll node not yet being placed,
                // so the request throws instead of computing an offset against it.
                if (PackedSize.sameSize(cb.viewportSize, 0L)) {
                    throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                val coordinates = cb.scrollOffsetFor(m, cb.viewportSize)
                // The x and y of the scroll offset are negated before reaching translate. For
                // example, an offset of (10, 30) passes -10 and -30.
                m.translate(
                    com.bumptech.glide.d_2.e(-Points.x(coordinates), -Points.y(coordinates)),
                )
            } else null
        }
        // Cases 2 to 6 only run side effects through runAction and return Unit.
        2 -> {
            runAction()
            Unit
        }
        3 -> {
            runAction()
            Unit
        }
        4 -> {
            runAction()
            Unit
        }
        5 -> {
            runAction()
            Unit
        }
        6 -> {
            runAction()
            Unit
        }
        // 7: warning text; first = url text, second = tracking kind, third = url
        7 -> {
            // Locale.US keeps the message's formatting independent of the device locale. The third
            // placeholder shows only the host of the URL in third, while the first shows the text
            // in first as given.
            val locale = Locale.US
            String.format(
                locale,
                "You are using a url \"%s\" instead of a host to setup %s tracking. You should use instead a valid host name: \"%s\"",
                first as String,
                second as String,
                (third as URL).host,
            )
        }
        // Case 8 and any other id both land in cleanedCertificates, which itself separates case 8
        // from the rest.
        8 -> cleanedCertificates()
        else -> cleanedCertificates()
    }
}
