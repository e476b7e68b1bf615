/*
 * Three-argument function whose caseId picks one composer-driven body. Cases 0 and 1 return a
 * wrapper cached through the composer by rememberValue. Case 2 runs an update sequence on the
 * composer held in an R0_2. Cases 3 and 4 emit content through content(), and the rest hand
 * captured and an argument to other functions. Every branch casts captured to the type it expects,
 * so a caseId paired with the wrong captured value throws ClassCastException.
 */
package app.ui.layout

import F.W1_2
import K.R0_2
import kotlin.jvm.internal.Lambda
import app.ui.layout.H_2
import app.ui.layout.X_2
import app.ui.layout.e0_2
import app.ui.layout.x_2

class ComposeLambdaWrapper(
    @JvmField val caseId: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseId) {
        0, 1 -> rememberValue(p2 as K.n_2)
        2 -> {
            val updaterComposer = (p1 as R0_2).a
            val composer = p2 as K.n_2
            // The hash is read from the composer passed as p2, while the writes below go to the
            // R0_2's composer. p0.G.o runs only when updater.O is true or updater.K() differs from
            // this hash.
            val compositeKeyHash = (composer as K.s_2).P
            val modifier = com.bumptech.glide.c_2.t(composer, captured as W.o_2)
            val updater = updaterComposer as K.s_2
            updater.U(509942095)
            Ff.E_2.x(updater, modifier, r0.l_2.c)
            val hashUpdate = r0.l_2.f
            if (updater.O || updater.K() != compositeKeyHash) {
                p0.G.o(compositeKeyHash, updater, compositeKeyHash, hashUpdate)
            }
            updater.t(false)
            ef.m_2.a
        }
        3 -> {
            content(p1 as X_2, p2 as K.n_2, (p3 as Number).toInt())
            ef.m_2.a
        }
        4 -> {
            content(p1 as X_2, p2 as K.n_2, (p3 as Number).toInt())
            ef.m_2.a
        }
        5 -> {
            // Case 5 and the default branch both call S0.d_2.t on p1 first. They then return
            // whatever their own callee returns, not ef.m_2.a.
            S0.d_2.t(p1)
            b.f_2(20, p3, captured as Hf.e_2, null)
        }
        else -> {
            S0.d_2.t(p1)
            wa.d_2(5, captured as Mf.d_2, p2)
        }
    }

    fun rememberValue(composer: K.n_2): W.o_2 {
        val empty = K.m_2.y
        // Any caseId other than 0 takes the H_2 branch.
        return when (caseId) {
            0 -> {
                val composerImpl = composer as K.s_2
                composerImpl.U(-1608161351)
                val callback = captured as (Any?) -> Unit
                composerImpl.U(1157296644)
                // The wrapper is rebuilt and stored with f0 only when g reports the callback
                // changed or K() returns the K.m_2.y sentinel. Otherwise the object K() returns is
                // reused, so the cast to x_2 relies on that slot holding one.
                val changed = composerImpl.g(callback)
                var value = composerImpl.K()
                if (changed || value === empty) {
                    value = x_2(callback)
                    composerImpl.f0(value)
                }
                composerImpl.t(false)
                val modifier = value as x_2
                composerImpl.t(false)
                modifier
            }
            else -> {
                val composerImpl = composer as K.s_2
                composerImpl.U(-1415685722)
                val source = captured as e0_2
                composerImpl.U(1157296644)
                val changed = composerImpl.g(source)
                var value = composerImpl.K()
                if (changed || value === empty) {
                    value = H_2(source)
                    composerImpl.f0(value)
                }
                composerImpl.t(false)
                val modifier = value as H_2
                composerImpl.t(false)
                modifier
            }
        }
    }

    fun content(textArrangement: X_2, composer: K.n_2, n: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((n and 0x51) == 16) {
            val composerImpl = composer as K.s_2
            if (composerImpl.B()) {
                composerImpl.P()
                return
            }
        }
        // invoke routes only 3 and 4 here; any caseId other than 3 takes the wc.a_2.m branch.
        when (caseId) {
            3 -> {
                val composerImpl = composer as K.s_2
                val textStyle = composerImpl.m(W1_2.a) as x0.A_2
                W1_2.a(
                    x0.A_2.a(16777214, A3.a_2.b, 0L, 0L, 0L, null, textStyle, null, null, null),
                    captured as (K.n_2, Int) -> Unit,
                    composerImpl,
                    0
                )
            }
            else -> {
                wc.a_2.m(captured as z5.k_2, composer, 0)
            }
        }
    }
}
