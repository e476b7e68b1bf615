/*
 * Two-argument function that dispatches on caseId to unrelated bodies, most of which cast the
 * captured value to the type their case expects. Cases 0 and 1 turn a packed K0.j_2 into a K0.i_2
 * through computeOffset. Cases 3 to 5 push a changed set into a recomposer, listener or observer
 * through notifyChanges. Composer cases pass a skip check in composeContent, and cases 13 and 14
 * post a string array and position through dispatchImages. Case 8 updates two T1.S_2 holders, case
 * 10 reads a Bundle into a fragment, and the default case is a counting step that also checks
 * which job an emission comes from.
 */
package app.ui.layout

import F.W1_2
import F.X1_2
import F.Y1_2
import K.D0_2
import K.K0_2
import T1.E2_2
import android.os.Bundle
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ScreenValueCallback
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.chat.ui.MessagesListFragment
import kotlin.jvm.internal.Lambda
import app.ui.layout.k_2

class MultiCaseLambda(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseId) {
            0, 1 -> {
                val offset = computeOffset((p1 as K0.j_2).a, p2 as K0.k_2)
                // Example for case 0: p1.a = 0x0000006400000032 has lower half 50, which
                // computeOffset passes to W.f_2.a; the upper half 100 is not used.
                return K0.i_2(offset)
            }
            2 -> {
                // Only case 2 returns null; the other branches return ef.m_2.a or a computed
                // value.
                S0.d_2.t(captured)
                null
            }
            3, 4, 5 -> {
                notifyChanges(p1 as Set<*>)

                ef.m_2.a
            }
            6 -> {
                val contentColor = p1 as W.o_2
                var content: W.o_2 = p2 as W.m_2

                // Only a W.j_2 is replaced. Its c is called as a factory with W.l_2.b, the
                // captured composer and 0, and that result goes through c_2.t with the same
                // composer. Any other W.m_2 reaches contentColor.b unchanged.
                if (content is W.j_2) {
                    val factory = content.c as (W.o_2, K.n_2, Int) -> W.o_2
                    val composer = captured as K.n_2
                    content = com.bumptech.glide.c_2.t(composer, factory(W.l_2.b, composer, 0))
                }

                contentColor.b(content)
            }
            7, 9, 11, 15, 12, 16 -> {
                val composable = p1 as K.n_2
                val n = (p2 as Number).toInt()

                composeContent(composable, n)

                ef.m_2.a
            }
            8 -> {
                p1 as T1.S_2
                p2 as T1.S_2
                captured as E2_2

                // The two checks are independent. p1 is tested with PREPEND and p2 with APPEND,
                // and each holder that passes takes captured as its a and hands it to its b.g, so
                // both, one or neither may change.
                if (D2.f_2.j0(
                        captured,
                        p1.a,
                        T1.a0_2.PREPEND
                    )
                ) {
                    p1.a = captured
                    p1.b.g(captured)
                }
                if (D2.f_2.j0(
                        captured,
                        p2.a,
                        T1.a0_2.APPEND
                    )
                ) {
                    p2.a = captured
                    p2.b.g(captured)
                }

                ef.m_2.a
            }
            10 -> {
                // p1 is not read here. A missing "new_chat_created" key reads as false, which
                // clears hasScrolled and skips adapter.s().
                val bundle = p2 as Bundle
                val fragment = captured as MessagesListFragment

                fragment.hasScrolled = bundle.getBoolean("new_chat_created", false)
                if (fragment.hasScrolled) {
                    fragment.adapter.s()
                }
                ef.m_2.a
            }
            13, 14 -> {
                val index = p1 as Array<String>
                val position = (p2 as Number).toInt()

                dispatchImages(position, index)
                ef.m_2.a
            }

            else -> {
                val n = (p1 as Number).toInt()
                val element = p2 as if_.h_2

                // Counting step: returns n + 1 when the value found by key in captured.C is the
                // same instance as element, else Int.MIN_VALUE. For example, n = 3 gives 4 on a
                // match. The Ff.z_2.z key is handled separately below and returns n or n + 1.
                val key = element.key
                val `object` = (captured as Jf.z_2).C.p0(key)
                if (key === Ff.z_2.z) {
                    val result = `object` as Ff.e0_2?
                    var collector: Ff.e0_2? = element as Ff.e0_2
                    // Stays null if the walk runs out of parents; the check then passes only when
                    // result is also null.
                    var firstEmissionCollector: Ff.e0_2? = null
                    // Walk up the job hierarchy until the collecting job or a non-scope job is reached
                    while (collector != null) {
                        if (collector === result || collector !is Kf.u_2) {
                            firstEmissionCollector = collector
                            break
                        }
                        val coroutine = Ff.n0_2.z.get(collector as Ff.n0_2) as Ff.k_2?
                        collector = coroutine?.parent
                    }

                    // check throws IllegalStateException with this message when the collector the
                    // walk stopped at is not result.
                    check(firstEmissionCollector === result) {
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            firstEmissionCollector + ", expected child of " + result +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    return if (result != null) n + 1 else n
                }
                return if (element !== `object`) Int.MIN_VALUE else n + 1
            }
        }
    }

    /**
     * Case 0 ignores p2 and uses only the lower 32 bits of p1. Any other caseId passes the whole
     * packed value and the direction to W.g_2.a, with 0L as the first argument.
     */
    fun computeOffset(p1: Long, p2: K0.k_2): Long {
        return when (caseId) {
            0 -> {
                // The height is stored in the lower 32 bits of the packed size
                return J0.d_2.a(0, (captured as W.f_2).a(0, (p1 and 0xffffffffL).toInt()))
            }
            else -> {
                val offset = (captured as W.g_2).a(0L, p1, p2)
                return offset
            }
        }
    }

    fun notifyChanges(changed: Set<*>) {
        when (caseId) {
            3 -> {
                val recomposer = captured as K0_2

                // The lock on recomposer.b covers the state test, the additions to recomposer.g
                // and the x() call. f is invoked on x()'s result only after the block exits. Below
                // D0_2.Idle the block yields null, so the changes are dropped and f is never
                // called.
                val currentState = synchronized(recomposer.b) {
                    if ((recomposer.r.value as D0_2) >= D0_2.Idle) {
                        if (changed is M.d_2<*>) {
                            val values = changed.z
                            val size = changed.y
                            for (index in 0 until size) {
                                // Reads the first y slots of the backing array z directly; a null
                                // slot makes !! throw NullPointerException.
                                val value = values[index]!!
                                if (value !is U.K_2 || value.c(1)) {
                                    recomposer.g.add(value)
                                }
                            }
                        } else {
                            for (value in changed) {
                                if (value is U.K_2 && !value.c(1)) continue
                                recomposer.g.add(value)
                            }
                        }
                        recomposer.x()
                    } else {
                        null
                    }
                }

                currentState?.f(ef.m_2.a)
            }
            4 -> {
                // An empty set, or one holding only U.K_2 values whose c(4) is false, is not
                // forwarded.
                if (changed.any { it !is U.K_2 || it.c(4) }) {
                    (captured as Hf.i_2).l(changed)
                }
            }
            else -> {
                val observer = captured as U.D_2
                while (true) {
                    // old is the pending value, and new combines it with changed: null takes
                    // changed itself, a Set is paired with changed through d0, and a List goes
                    // through j1.
                    val pending = observer.b
                    val old = pending.get()
                    val new = when (old) {
                        null -> changed
                        is Set<*> ->
                            Db.p_2.d0(arrayOf(old, changed))
                        is List<*> ->
                            ff.w_2.j1(Db.p_2.c0(changed), old)
                        else -> K.u_2.c("Unexpected notification")
                    }
                    // The inner loop retries the same new while pending still holds old. Once
                    // another thread changes it, the outer loop rereads and rebuilds new. Only
                    // after a successful compareAndSet is U.D_2.a checked and observer.a possibly
                    // invoked.
                    do {
                        if (pending.compareAndSet(old, new)) {
                            if (U.D_2.a(observer)) {
                                observer.a.invoke(t.d_2(13, observer))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    fun composeContent(composable: K.n_2, i: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((i and 0xb) == 2) {
            val composerImpl = composable as K.s_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }

        when (caseId) {
            7 -> {
                val content = captured as AbstractComposeView

                content.a(composable, 8)
            }
            9 -> {
                val parent = captured as TranslationsOnboardingDialogFragment

                sb.V_2.e(ScreenValueCallback(20, parent), null, I0.b_2(15, parent), composable, 0, 2)
            }
            11 -> {
                val value = (captured as z5.k_2).a

                W1_2.b(
                    value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    ((composable as K.s_2).m(Y1_2.b) as X1_2).b, composable, 0, 3120, 55294
                )
            }
            12 -> {
                // k_2(function, 26) is built and stored with f0 only when g reports function
                // changed or K() returns K.m_2.y. Otherwise the stored object is reused as
                // onClick.
                val composerImpl = composable as K.s_2
                composerImpl.U(-672288756)
                val function = captured as () -> Unit

                val changed = composerImpl.g(function)
                var remial = composerImpl.K()
                if (changed || remial === K.m_2.y) {
                    remial = k_2(function, 26)
                    composerImpl.f0(remial)
                }
                val onClick = remial as () -> Unit
                composerImpl.t(false)

                D2.f_2.c(onClick, null, false, null, composerImpl, 0, 14)
            }
            15 -> {
                val value = (captured as k8.a_2).a

                W1_2.b(
                    value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composable, 0, 0, 131070
                )
            }
            else -> {
                // Any caseId other than 7, 9, 11, 12 and 15 lands here.
                val element = HorizontalAlignElement(W.a_2.F)

                W1_2.b(
                    Ff.E_2.y(2132017836, composable), element, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composable, 0, 0, 131068
                )
            }
        }
    }

    fun dispatchImages(i: Int, ss: Array<String>) {
        when (caseId) {
            // Both branches build a K5.b_2 from a fixed Int, the array and the position, then pass
            // it to the captured object's g.f. Only the Int and the captured type differ.
            13 -> {
                (captured as w6.a_2).g.f(K5.b_2(2131361862, ss, i))
            }
            else -> {
                (captured as A7.c_2).g.f(K5.b_2(2131361887, ss, i))
            }
        }
    }
}
