/*
 * Stores the arguments of one of nine composable calls and replays the chosen one, by kind, with
 * the Composer it receives. Two constructors fix kind 1 and kind 0, and the third takes kind as an
 * argument. The two Int fields swap roles between branches, so a caller must fill them as its kind
 * expects.
 */
package app.ui3

import F.r1_2
import Hb.CompoundButtonBindingAdapter
import K.Composer
import K.T_2
import Vd.UiSupport
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import kotlin.jvm.internal.Lambda
import p0.X_2
import p0.a0_2
import sb.TranslationsOnboarding

/**
 * Several composable call sites merged into one class; [kind] selects which call runs.
 */
class DispatchLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val kind: Int
    /**
     * target, state and callback are untyped because each kind casts them differently. For
     * example, state is an x.l_2 in kind 0 and a String in kind 6 and in the fallback branch.
     */
    val target: Any?
    val flags: Int
    val state: Any?
    val callback: Any?
    val changed: Int

    constructor(target: Any?, flags: Int, state: A_2?, callback: Function2<*, *, *>?, changed: Int) : super(2) {
        kind = 1
        this.target = target
        this.flags = flags
        this.state = state
        this.callback = callback
        this.changed = changed
    }

    /**
     * Here state comes first, and flags comes before changed.
     */
    constructor(state: Any?, target: Any?, callback: Any?, flags: Int, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.state = state
        this.target = target
        this.callback = callback
        this.flags = flags
        this.changed = changed
    }

    constructor(state: x.l_2?, target: Any?, flags: Int, callback: Any?, changed: Int) : super(2) {
        kind = 0
        this.state = state
        this.target = target
        this.flags = flags
        this.callback = callback
        this.changed = changed
    }

    /**
     * Kinds 0 and 1 send T_2.f(changed or 1) and pass flags as an ordinary argument. All later
     * kinds send T_2.f(flags or 1) and pass changed last. For example, kind 4 with flags 0 and
     * changed 3 calls X_2.b(..., T_2.f(1), 3).
     */
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> yc.e_2.t(state as x.l_2, target, flags, callback, composer, T_2.f(changed or 1))
            1 -> yc.e_2.g(target, flags, state as A_2, callback as (Composer, Int) -> Unit, composer, T_2.f(changed or 1))
            2 -> {
                // In kind 2, state is not cast; it is only handed to S0.d_2.t before the call.
                S0.d_2.t(state)
                Preconditions.c(target as W.o_2, callback as Function3<Any?, Composer, Int, Unit>, composer, T_2.f(flags or 1), changed)
            }
            3 -> Preconditions.l(state as r1_2, target as W.o_2, callback as Function3<Any?, Composer, Int, Unit>, composer, T_2.f(flags or 1), changed)
            4 -> X_2.b(state as a0_2, target as W.o_2, callback as (Composer, Int) -> Unit, composer, T_2.f(flags or 1), changed)
            5 -> CompoundButtonBindingAdapter.a(state as () -> Unit, target as O0.j_2, callback as (Composer, Int) -> Unit, composer, T_2.f(flags or 1), changed)
            6 -> UiSupport.a(state as String, target as String, callback as W.o_2, composer, T_2.f(flags or 1), changed)
            7 -> TranslationsOnboarding.Screen(state as (Any?) -> Unit, target as TranslationsOnboardingViewModel, callback as () -> Unit, composer, T_2.f(flags or 1), changed)
            else -> com.bumptech.glide.c_2.c(state as String, target as W.o_2, callback as (Composer, Int) -> Unit, composer, T_2.f(flags or 1), changed)
        }
    }
}
