/*
 * Stores the arguments of one of five composable calls and replays the call when given a Composer.
 * invoke casts the stored fields back to the target's parameter types according to kind. The first
 * constructor fixes kind 4, the third fixes kind 3, and the second takes kind as an argument.
 */
package app.ui3

import F.X1_2
import F.k1_2

import K.Composer
import K.T_2

import T3.TranslationsOnboardingState

import kotlin.jvm.internal.Lambda

import sb.TranslationsOnboarding

/**
 * Several composable call sites with a trailing lambda merged into one class; [kind] selects which call runs.
 */
class DispatchContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Any value outside 0 to 3 falls through to TranslationsOnboarding.Content.
     */
    val kind: Int
    val param0: Any?
    val param1: Any?
    val param2: Any?
    val content: Function<*>?
    val changed: Int
    val flags: Int

    constructor(
        param0: TranslationsOnboardingState?,
        param1: Function1<*, *>?,
        param2: Function0<*>?,
        content: Function1<*, *>?,
        changed: Int,
        flags: Int
    ) : super(2) {
        kind = 4
        this.param0 = param0
        this.param1 = param1
        this.param2 = param2
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * param2 comes first here, matching its first position in the calls for kinds 0 to 2.
     */
    constructor(
        param2: Any?,
        param0: Any?,
        param1: Any?,
        content: Function2<*, *, *>?,
        changed: Int,
        flags: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.param2 = param2
        this.param0 = param0
        this.param1 = param1
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    constructor(
        param2: t5.b_2?,
        param1: t5.b_2?,
        param0: W.o_2?,
        content: Function1<*, *>?,
        changed: Int,
        flags: Int
    ) : super(2) {
        kind = 3
        this.param2 = param2
        this.param1 = param1
        this.param0 = param0
        this.content = content
        this.changed = changed
        this.flags = flags
    }

    /**
     * Every branch passes T_2.f(changed or 1), which always has the lowest bit set, so changed 6
     * gives T_2.f(7). flags is forwarded unchanged. The field types must match the chosen kind, or
     * the casts throw a ClassCastException.
     */
    override fun invoke(composer: Composer, i: Int) {
        when (kind) {
            0 -> yc.e_2.f(param2 as () -> Unit, param0 as W.o_2, param1 as D_2, content as (Composer, Int) -> Unit, composer, T_2.f(changed or 1), flags)
            1 -> Preconditions.f(param2 as F.L_2, param0 as X1_2, param1 as k1_2, content as (Composer, Int) -> Unit, composer, T_2.f(changed or 1), flags)
            2 -> I.m_2.b(param2 as () -> Unit, param0 as W.o_2, param1 as O0.j_2, content as (Composer, Int) -> Unit, composer, T_2.f(changed or 1), flags)
            3 -> Db.p_2.c(param2 as t5.b_2, param1 as t5.b_2, param0 as W.o_2, content as (Any?) -> Unit, composer, T_2.f(changed or 1), flags)
            else -> TranslationsOnboarding.Content(param0 as TranslationsOnboardingState, param1 as (Any?) -> Unit, param2 as () -> Unit, content as (Any?) -> Unit, composer, T_2.f(changed or 1), flags)
        }
    }
}
