/*
 * Runs one of two composable bodies, chosen by kind. Kind 0 builds a q_2 factory from the s1_2
 * state once and wraps it in an OccurrenceFilter inside an a0_2. It may run a prefetch step, then
 * passes a policy built from the factory and the measure lambda to X_2.b. Any other kind calls
 * label. label derives one duration and delay, drives a fade and a scale with them, applies both
 * through a layer modifier and calls the content lambda under that modifier. The fields hold
 * different types for each kind, so each branch casts them to what it needs.
 */
package app.ui3

import F.E0_2
import F.n1_2
import F.p1_2
import F.q1_2

import K.Composer
import K.R0_2
import K.T_2
import K.s1_2
import K.u0_2

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import p0.X_2
import p0.a0_2

import s.g0_2

/**
 * Two composable bodies merged into one class; [kind] selects which one runs.
 */
class AnimatedBoxLambda(val kind: Int, content: D_2?, label: W.o_2?, val modifier: Any?, val extra: Any?) :
    Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    /**
     * This field is untyped because kind 0 reads it as a nullable D_2, while the other kind only
     * hands it to S0.d_2.t.
     */
    val content: Any? = content
    val label: Any? = label

    /**
     * Kind 0 expects p1 to be a T.f_2, p2 a Composer and p3 a Number. Every other kind expects p1
     * to be the content lambda, so a mismatched kind fails with a ClassCastException at the first
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val empty = K.m_2.y
        when (kind) {
            0 -> {
                val holder = p1 as T.f_2
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // In kind 0, extra must be an s1_2. The other kind reads the same field as an
                // E0_2.
                val itemsState = extra as s1_2
                val composerImpl = composer as K.s_2
                composerImpl.U(-492369756)
                var rememberedFactory = composerImpl.K()
                // The factory is built only when K() returns the empty sentinel. Otherwise the
                // value K() returns is reused, so itemsState is read into a factory just once.
                if (rememberedFactory === empty) {
                    val provider = x.p_2(itemsState, 1)
                    rememberedFactory = q_2(holder, provider)
                    composerImpl.f0(rememberedFactory)
                }
                composerImpl.t(false)
                val contentFactory = rememberedFactory as q_2
                composerImpl.U(-492369756)
                var rememberedLayoutState = composerImpl.K()
                if (rememberedLayoutState === empty) {
                    // The filter uses the factory's b as each item's key, so at most seven items
                    // per key survive.
                    val filter = OccurrenceFilter(contentFactory)
                    rememberedLayoutState = a0_2(filter)
                    composerImpl.f0(rememberedLayoutState)
                }
                composerImpl.t(false)
                val layoutState = rememberedLayoutState as a0_2
                val prefetch = content as D_2?
                composerImpl.U(-1523807258)
                // When content is null, the prefetch call is skipped.
                if (prefetch != null) {
                    yc.e_2.q(prefetch, contentFactory, layoutState, composerImpl, 576)
                }
                composerImpl.t(false)
                val layoutModifier = label as W.o_2
                val measureContent = modifier as (Composer, Int) -> Unit
                composerImpl.U(511388516)
                // The non-short-circuit or makes both g calls run every time. The policy is
                // rebuilt when either returns true or when K() still returns the sentinel.
                val changedInputs = composerImpl.g(contentFactory) or composerImpl.g(measureContent)
                var policy = composerImpl.K()
                if (changedInputs || policy === empty) {
                    policy = w.s_2(2, contentFactory, measureContent)
                    composerImpl.f0(policy)
                }
                composerImpl.t(false)
                X_2.b(layoutState, layoutModifier, policy as (Composer, Int) -> Unit, composerImpl, 8, 0)
            }
            else -> label(p1 as (Composer, Int) -> Unit, p2 as Composer, (p3 as Number).toInt())
        }
    }

    /**
     * If bits 0xe of changed are clear, 4 is added when i(content) is true and 2 otherwise, so 0
     * becomes 4 or 2.
     */
    private fun label(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        val empty = K.m_2.y
        var changed = changed
        if ((changed and 0xe) == 0) {
            changed = changed or (if ((composer as K.s_2).i(content)) 4 else 2)
        }
        // Only when the masked flags equal exactly 18 may B() lead to P() and an early return. For
        // example, 22 and 0x5b gives 18, which qualifies, while 20 and 0x5b gives 16, which does
        // not.
        if ((changed and 0x5b) == 18) {
            val skipping = composer as K.s_2
            if (skipping.B()) {
                skipping.P()
                return
            }
        }
        S0.d_2.t(this.content)
        S0.d_2.t(label)
        // Both operands are null, so visible is true and duration is 150.
        val visible = Intrinsics.areEqual(null as Any?, null as Any?)
        val duration = if (visible) 150 else 75
        val delay: Int
        if (visible) {
            // modifier must be a List here, and only its non-null entries are counted.
            val items = modifier as List<*>
            val nonNullItems = ArrayList<Any?>(items.size)
            val count = items.size
            for (index in 0 until count) {
                val item = items[index]
                if (item != null) {
                    nonNullItems.add(item)
                }
            }
            // Exactly one non-null entry gives a delay of 0, and any other count gives 75. For
            // example, [a, null] yields 0 and [a, b] yields 75.
            delay = if (nonNullItems.size != 1) 75 else 0
        } else {
            delay = 0
        }
        val fadeSpec = g0_2(duration, delay, s.A_2.b)
        S0.d_2.t(this.content)
        val enterTransition = F.v_2(3, null, extra as E0_2)
        val composerImpl = composer as K.s_2
        composerImpl.U(1016418159)
        composerImpl.U(-492369756)
        var rememberedFade = composerImpl.K()
        if (rememberedFade === empty) {
            rememberedFade = s.e_2.a(if (!visible) 1.0f else 0.0f)
            composerImpl.f0(rememberedFade)
        }
        composerImpl.t(false)
        val fadeAnimatable = rememberedFade as s.d_2
        T_2.c(visible, p1_2(fadeAnimatable, visible, fadeSpec, enterTransition, null), composerImpl)
        // alpha and scale are read from each animatable's c after the T_2.c calls, and their
        // z.value is converted to Float below.
        val alpha = fadeAnimatable.c
        composerImpl.t(false)
        val scaleSpec = g0_2(duration, delay, s.A_2.a)
        composerImpl.U(2003504988)
        composerImpl.U(-492369756)
        var rememberedScale = composerImpl.K()
        if (rememberedScale === empty) {
            rememberedScale = s.e_2.a(if (!visible) 1.0f else 0.8f)
            composerImpl.f0(rememberedScale)
        }
        composerImpl.t(false)
        val scaleAnimatable = rememberedScale as s.d_2
        T_2.c(visible, q1_2(scaleAnimatable, visible, scaleSpec, null), composerImpl)
        val scale = scaleAnimatable.c
        composerImpl.t(false)
        // The scale value fills both of the first two float arguments, and alpha comes third.
        val layerModifier = androidx.compose.ui.graphics.a_2.i(W.l_2.b, (scale.z.value as Number).toFloat(),
            (scale.z.value as Number).toFloat(), (alpha.z.value as Number).toFloat(), 0.0f, null, false, 131064)
        S0.d_2.t(this.content)
        val boxModifier = v0.m_2.a(layerModifier, n1_2(0))
        composerImpl.U(733328855)
        val measurePolicy = w.o_2.c(W.a_2.y, false, composerImpl)
        composerImpl.U(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap: u0_2 = composerImpl.p()
        r0.m_2.s_3.javaClass
        val nodeFactory = r0.l_2.b
        val modifierUpdate = androidx.compose.ui.layout.a_2.f(boxModifier)
        // a must be a K.e_2. Otherwise c_2.o() runs and a NullPointerException is thrown before
        // X() is reached.
        if (composerImpl.a !is K.e_2) {
            com.bumptech.glide.c_2.o()
            throw NullPointerException()
        }
        composerImpl.X()
        // When O is true, nodeFactory goes to o; otherwise i0() is called.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory)
        } else {
            composerImpl.i0()
        }
        Ff.E_2.x(composerImpl, measurePolicy, r0.l_2.e)
        Ff.E_2.x(composerImpl, localMap, r0.l_2.d)
        val setKeyHash = r0.l_2.f
        // The key hash is written through p0.G.o only when O is true or K() returns a different
        // value.
        if (composerImpl.O || composerImpl.K() != compoundKeyHash) {
            p0.G.o(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
        }
        p0.G.p(0, modifierUpdate, R0_2(composerImpl), composerImpl, 2058660585)
        // Only bits 0xe of changed reach content, so 22 becomes 6.
        content.invoke(composerImpl, changed and 0xe)
        composerImpl.t(false)
        composerImpl.t(true)
        composerImpl.t(false)
        composerImpl.t(false)
    }
}
