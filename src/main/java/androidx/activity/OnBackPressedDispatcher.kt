/*
 * Routes back presses to OnBackPressedCallback objects held in deque b. b() sends a press to the
 * pending callback c, else to the latest enabled one, and falls back to Runnable a when none
 * qualifies. d() recomputes whether any callback is enabled, and on API 33 and above, c() passes
 * platform callback d to dispatcher e whenever that summary flips.
 */
package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.collections.BackCallbackDeque

class OnBackPressedDispatcher(val a: Runnable?) {

    val b: BackCallbackDeque<OnBackPressedCallback>

    var c: OnBackPressedCallback? = null

    var e: OnBackInvokedDispatcher? = null

    var d: OnBackInvokedCallback? = null

    /**
     * f is true while d has been handed to e through v_2.a.b and not yet withdrawn; g caches
     * whether any callback in b has a set.
     */
    var f = false
    var g = false

    init {
        this.b = BackCallbackDeque<OnBackPressedCallback>()
        val sDKInt = Build.VERSION.SDK_INT
        // Below API 33 d stays null, so c() never acts; API 34 builds it from four handlers, API
        // 33 from one.
        if (sDKInt >= 33) {
            this.d = if (sDKInt >= 34) {
                x_2.a.a(
                    s_2(this, 0),
                    s_2(this, 1),
                    t_2(this, 0),
                    t_2(this, 1)
                )
            } else {
                v_2.a.a(
                    t_2(this, 2)
                )
            }
        }
    }

    /**
     * Owners already DESTROYED are ignored; the cast makes a lifecycle that is not a
     * LifecycleRegistry throw ClassCastException.
     */
    fun a(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if ((lifecycle as LifecycleRegistry).d === Lifecycle.State.DESTROYED) {
            return
        }
        val lifecycleOnBackPressedCancellable =
            `OnBackPressedDispatcher$LifecycleOnBackPressedCancellable`(
                this,
                lifecycle,
                onBackPressedCallback
            )
        onBackPressedCallback.b.add(lifecycleOnBackPressedCancellable)
        d()
        onBackPressedCallback.c = z_2(0, this)
    }

    fun b() {
        // Uses the pending callback if set, otherwise the most recently added enabled one
        var obj: OnBackPressedCallback? = this.c
        if (obj == null) {
            val backDeque = this.b
            val listIterator = backDeque.listIterator(backDeque.size)
            while (listIterator.hasPrevious()) {
                val onBackPressedCallback = listIterator.previous()
                if (onBackPressedCallback.a) {
                    obj = onBackPressedCallback
                    break
                }
            }
        }
        // Cleared before dispatch so a pending callback is consumed by one press only.
        this.c = null
        if (obj != null) {
            obj.a()
            return
        }
        // With no pending or enabled callback, the fallback runs; with a null a the press is
        // dropped.
        a?.run()
    }

    fun c(isEnabled: Boolean) {
        val invokedDispatcher = this.e
        val onBackInvokedCallback = this.d
        if (invokedDispatcher != null && onBackInvokedCallback != null) {
            // f prevents repeated calls: enabling acts only while f is false, disabling only while
            // f is true.
            if (isEnabled && !this.f) {
                v_2.a.b(
                    invokedDispatcher,
                    0,
                    onBackInvokedCallback
                )
                this.f = true
            } else if (!isEnabled && this.f) {
                v_2.a.c(
                    invokedDispatcher,
                    onBackInvokedCallback
                )
                this.f = false
            }
        }
    }

    fun d() {
        val previousEnabledState = this.g
        val onBackPressedCallbacks = this.b
        this.g = onBackPressedCallbacks.any { it.a }
        // Same as g == previousEnabledState. Example: g was false, one callback's a becomes true,
        // g turns true and c(true) runs.
        if (!g == !previousEnabledState) {
            return
        }
        if (Build.VERSION.SDK_INT >= 33) {
            c(g)
        }
    }
}
