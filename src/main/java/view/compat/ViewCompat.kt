/*
 * Holds stateless helpers in a companion object and leaves drag and activity-result callbacks to
 * subclasses. loadInitialsImage builds an initials placeholder and passes a filtered photo URL to
 * Glide with a circle-crop transform. The check functions return nothing when the input is valid;
 * otherwise they throw IndexOutOfBoundsException, or IllegalArgumentException for a reversed
 * range. dispatchKeyEventCompat routes a key event by the kind of window callback it gets. It
 * keeps its reflective lookups in four companion fields, fills them on first need and reuses them
 * after that. Abstract members must be overridden; the open ones default to zero, nothing or null.
 */
package view.compat

import app.ui2.dpToPx
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as InsetsResult
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.KeyEventDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop as GlideTransform
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Locale
import app.ui2.DispatchersProvider
import app.ui.listeners2.ToastConfig

/**
 * Shared helpers for index checks, key event dispatch, proxies and initials images,
 * plus overridable drag and activity result callbacks.
 */
abstract class ViewCompat {
    companion object {
        /**
         * Initials are the first character of Uri followed by the first character of Bitmap,
         * uppercased in the default locale. For example, "anna" and "lee" give "AL", and "anna"
         * with null gives "A".
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun loadInitialsImage(view: ImageView, imageUrl: String?, Uri: String?, Bitmap: String?) {
            val context = view.context
            // firstOrNull keeps an empty string from throwing: it adds nothing to the initials,
            // just as null does.
            val firstName = (if (Uri != null) Uri.firstOrNull() else null) ?: ""
            val lastName = (if (Bitmap != null) Bitmap.firstOrNull() else null) ?: ""
            val initials = "$firstName$lastName".uppercase(Locale.getDefault())
            // URLs matching either resource string are treated as having no photo
            val photoUrlFromResources = when {
                imageUrl == null -> null
                // The match is case-sensitive because ignoreCase is false, and either resource
                // string anywhere in the URL counts as a match.
                imageUrl.contains(context.resources.getString(2132017238), false) -> null
                imageUrl.contains(context.resources.getString(2132017237), false) -> null
                else -> imageUrl
            }

            // A null or filtered URL reaches Glide as an empty string, not as null.
            val result = photoUrlFromResources ?: ""

            Glide.with(context)
                .load(result)
                .transform(GlideTransform())
                .placeholder(
                    ToastConfig(
                        DispatchersProvider.toastBuilder().apply {
                            // The placeholder is a builder from DispatchersProvider.toastBuilder,
                            // wrapped in ToastConfig, with its text size taken from dpToPx(24).
                            textSize = dpToPx(24)
                            val roboto = ResourcesCompat
                                .getFont(context, 2131296264)
                            // When getFont returns null, the builder keeps the typeface it already
                            // had.
                            if (roboto != null) typeface = roboto

                            color = ContextCompat.getColor(
                                context,
                                2131099709
                            )
                            // The text can be empty when both name strings are null or empty.
                            text = initials
                            gravity = 0
                        }
                    )
                )
                .into(view)
        }

        /**
         * Valid indexes are 0 through size - 1. With size 3, the values 0..2 pass and -1 or 3
         * throw; with size 0, every index throws.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Uses the same 0 through size - 1 rule as checkElementIndex.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkIndexInRange(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * The range also allows size itself, for a position just past the last element. With size
         * 3, the values 0..3 pass; with size 0, only 0 passes.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Uses the same 0 through size rule as checkPositionIndex.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkPositionBound(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. For example, (4, 3, size 3) passes the bounds check and
         * then throws IllegalArgumentException. An empty range such as (1, 1) is accepted.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkSubListRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }

            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Uses the same bounds-then-order rule as checkSubListRange.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkSubListBounds(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }

            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Dispatches a key event through the full dispatch chain.
         */
        fun dispatchKeyEventCompat(
            delegate: KeyEventDispatcher.Component?,
            receiver: View?,
            window: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            // With no delegate the event counts as not handled.
            delegate ?: return false

            // On SDK 28 and above, the component's own superDispatchKeyEvent handles the event and
            // all routing below is skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                return delegate.superDispatchKeyEvent(event)
            }

            // For an activity, the steps run in order and stop at the first that handles the
            // event. They are: the action bar's menu handling (only when the window has feature 8
            // and the key is MENU), the window, dispatchBeforeHierarchy on the decor view, and
            // finally KeyEvent.dispatch back to the activity.
            if (window is Activity) {
                val activity = window as Activity
                activity.onUserInteraction()
                val window = activity.getWindow()
                if (window.hasFeature(8)) {
                    val actionBar = activity.getActionBar()
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The lookup runs once. The flag is set even when the method is missing,
                        // so a failed lookup is not retried and onMenuKeyEventMethod stays null.
                        if (!menuKeyChecked) {
                            try {
                                onMenuKeyEventMethod =
                                    actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (noSuchMethodEx: NoSuchMethodException) {
                                // Ignore
                            }
                            menuKeyChecked = true
                        }

                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                // A null or false return and any access or invocation exception
                                // all fall through to the window dispatch below.
                                val handled = method.invoke(actionBar, event) as Boolean?
                                if (handled != null && handled) {
                                    return true
                                }
                            } catch (accessEx: IllegalAccessException) {
                                // Ignore
                            } catch (invocationEx: InvocationTargetException) {
                                // Ignore
                            }
                        }
                    }
                }

                if (window.superDispatchKeyEvent(event)) {
                    return true
                }

                val decor = window.getDecorView()
                if (KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
                    return true
                }

                // A null decor view passes a null dispatcher state; the activity is both the
                // callback and the target.
                return event.dispatch(activity, if (decor != null) decor.getKeyDispatcherState() else null, activity)
            } else if (window is Dialog) {
                // For a dialog, the key listener read from the private mOnKeyListener field runs
                // first. Then come the window, dispatchBeforeHierarchy on the decor view, and
                // KeyEvent.dispatch back to the dialog.
                val dialog = window as Dialog
                if (!dialogListenerChecked) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        field.setAccessible(true)
                        dialogOnKeyListenerField = field
                    } catch (e: NoSuchFieldException) {
                        // Ignore
                    }
                    // Set whether or not the field was found, so a missing field is looked up only
                    // once.
                    dialogListenerChecked = true
                }

                val field = dialogOnKeyListenerField
                var listener: DialogInterface.OnKeyListener? = null
                if (field != null) {
                    try {
                        // The field is cached, but its value is read on every call because each
                        // dialog holds its own listener.
                        listener = field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        // Ignore
                    }
                }

                if (listener != null && listener.onKey(dialog, event.keyCode, event)) {
                    return true
                }

                // The dialog must have a window; !! throws otherwise.
                val window = dialog.window!!
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }

                val decor = window.decorView
                if (KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) {
                    return true
                }

                return event.dispatch(dialog, if (decor != null) decor.keyDispatcherState else null, dialog)
            } else if (receiver != null && KeyEventDispatcher.dispatchBeforeHierarchy(receiver, event)) {
                return true
            } else {
                return delegate.superDispatchKeyEvent(event)
            }
        }

        /**
         * Reflection cache shared by every call to dispatchKeyEventCompat. Each flag records that
         * its lookup was tried, and a null Method or Field means that lookup failed.
         */
        var menuKeyChecked: Boolean = false
        var onMenuKeyEventMethod: Method? = null
        var dialogListenerChecked: Boolean = false
        var dialogOnKeyListenerField: Field? = null

        /**
         * A null handler returns null without building a proxy. A null type throws through !!, and
         * Proxy.newProxyInstance throws when the type is not an interface. The proxy uses
         * ViewCompat's class loader, and cast checks it against type.
         */
        @Suppress("UNCHECKED_CAST")
        fun createProxy(type: Class<*>?, handler: InvocationHandler?): Any? {
            handler ?: return null
            return type!!.cast(
                Proxy.newProxyInstance(
                    ViewCompat::class.java.getClassLoader(),
                    arrayOf<Class<*>>(type),
                    handler
                )
            )
        }
    }

    /**
     * Both drag-range defaults return 0.
     */
    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    open fun getViewHorizontalDragRange(view: View): Int {
        return 0
    }

    /**
     * The edge and capture notifications do nothing unless overridden.
     */
    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) = Unit

    open fun onEdgeDragStarted(edgeFlags: Int) = Unit

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) = Unit

    /**
     * No defaults exist for clamping, state changes, capture, position or release, so each
     * subclass must supply them.
     */
    abstract fun clampViewPositionVertical(view: View, top: Int): Int

    abstract fun clampViewPositionHorizontal(view: View, left: Int): Int

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun tryCaptureView(pointerId: Int, capturedChild: View): Boolean

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * createIntent and parseResult are required, while createRequestHandle returns null unless
     * overridden.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    open fun createRequestHandle(context: Context, input: Any?): InsetsResult<*>? = null
}
