/*
 * Packs many unrelated function bodies into one two-argument function. caseIndex picks the body,
 * and target and scope carry its captured values, cast to whatever that body expects. invoke sends
 * cases 0, 3–6 and 8–10 to composeContent with a Composer and its changed flags. Cases 1 and 2 go
 * to measure with a subcompose scope and constraints. Case 7 does load-hint bookkeeping, case 11
 * handles a forms-details result, and every other index runs a notification-settings update.
 * Measure case 1 builds a case-0 instance itself, so those two cases work as a pair. If caseIndex
 * is paired with the wrong target or scope types, the cast fails with ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.layout

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.paging.LoadType
import binding.FormsDetailsBinding
import com.branelor.auth.login.ui.LanguageSelectionFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import content.ContentLambda
import dialog.TextSlotLambda
import events.FlowCollectorLambda
import flows.LifecycleFlows
import forms.QuestionApproval
import kotlin.coroutines.EmptyCoroutineContext
import notifications.NotificationSettingsUpdate
import theme.AppTheme
import toolbar.TopBarModel
import validation.ApprovalChecks

/** One class for several small lambdas; [caseIndex] picks the body that runs. */
class ComposeLambda(
    val caseIndex: Int,
    val target: Any?,
    val scope: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (this.caseIndex) {
            0, 3, 4, 5, 6, 8, 9, 10 -> {
                this.composeContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
            1, 2 -> return this.measure(p1 as SubcomposeMeasureScope, p2 as Constraints)
            7 -> {
                // Both arguments are hint holders, and each call writes only one of them, chosen
                // by the load type captured in target.
                val prependHint = p1 as T1.S_2
                val appendHint = p2 as T1.S_2
                // PREPEND updates p1, and any other load type, REFRESH included, updates p2. For
                // example, target APPEND with a non-null hint in scope sets p2.a to that hint and
                // passes it to p2.b.g, leaving p1 untouched.
                if (this.target as LoadType == LoadType.PREPEND) {
                    val hint = this.scope as T1.E2_2?
                    prependHint.a = hint
                    // A null hint still clears the holder's a field but skips the b.g call.
                    if (hint != null) {
                        prependHint.b.g(hint)
                    }
                } else {
                    val hint = this.scope as T1.E2_2?
                    appendHint.a = hint
                    if (hint != null) {
                        appendHint.b.g(hint)
                    }
                }
                return Unit
            }
            11 -> {
                // The String argument is only type-checked; all the data used below comes from the
                // bundle.
                p1 as String
                val bundle = p2 as Bundle
                // A missing questionId or approvedAt becomes an empty string, so the approval
                // check below gets an empty value rather than null.
                val questionId = bundle.getString("questionId") ?: ""
                val approvedAt = bundle.getString("approvedAt") ?: ""
                // A missing position falls back to 0. A present but non-numeric value makes toInt
                // throw NumberFormatException.
                val questionPosition = bundle.getString("questionPosition")?.toInt() ?: 0
                bundle.getBoolean("sourceDisclosureAgreement")
                val fragment = this.target as RoomsFormsDetailsFragment
                // resolves the view model before the approval check
                fragment.viewModel
                // Only an approved timestamp records a QuestionApproval and sets
                // currentAcceptedAt. In both cases the position is then passed to the two views
                // below.
                if (ApprovalChecks.isApproved(approvedAt)) {
                    fragment.viewModel.questionApprovals.add(
                        QuestionApproval(8, questionId, approvedAt, ApprovalChecks.isApproved(approvedAt)),
                    )
                    val model = fragment.viewModel
                    model.currentAcceptedAt = approvedAt
                }
                val binding = this.scope as FormsDetailsBinding
                binding.scrollView.o(0, questionPosition, false)
                binding.questionList.k0(questionPosition)
                return Unit
            }
            else -> {
                // This branch handles every index not listed above. The old and new lists, the
                // fragment and the dialog in scope are bundled into a NotificationSettingsUpdate.
                // That update is passed to Id.b_2.A together with a value derived from the
                // fragment.
                val old = p1 as List<*>
                val new = p2 as List<*>
                val fragment = this.target as NotificationsSettingsFragment
                Id.b_2.A(
                    com.launchdarkly.sdk.android.J_2.B(fragment),
                    null,
                    null,
                    NotificationSettingsUpdate(fragment, old, new, this.scope as SelectionBottomSheetDialog, null),
                    3,
                )
                return Unit
            }
        }
    }

    /**
     * Runs the composable body chosen by caseIndex; changed carries the caller's change bits,
     * which decide whether the body may be skipped. Each branch must close the groups it opens in
     * reverse order, or the composer's group nesting breaks.
     */
    fun composeContent(
        composer: Composer,
        changed: Int,
    ) {
        // These are locals shared by the branches: the empty modifier, the sentinel that marks an
        // unset remembered slot, and a zero changed-flag value passed to child content.
        val emptyModifier = Modifier
        val empty = Composer.Empty
        val zero = 0
        when (this.caseIndex) {
            0 -> {
                // A masked value of 2 means the caller reported its arguments unchanged. Combined
                // with a skipping composer, the previous output is kept and nothing below runs.
                // Most later branches repeat this check.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                (this.target as (Any?, Any?, Any?) -> Any?).invoke(this.scope as BoxWithConstraintsScopeImpl, composer, zero)
                return
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val holder = this.scope as app.ui3.M_2
                // The group key brackets the remembered state holder so that its slot stays in the
                // same position across recompositions.
                composer.startReplaceableGroup(15454635)
                val stateHolder = sb.h0_2.t(arrayOfNulls<Any>(0), T.k_2.d, T.l_2.z, composer, 4) as T.k_2
                // The registry is re-read and stored on every pass through this body, so a new
                // LocalSaveableStateRegistry value reaches the same remembered holder.
                stateHolder.c = composer.consume(LocalSaveableStateRegistry)
                composer.endReplaceableGroup()
                // The holder is published through holder.b before target runs, so the content
                // invoked next can read it.
                holder.b.value = stateHolder
                (this.target as (Any?, Any?, Any?) -> Any?).invoke(holder, composer, 8)
                return
            }
            4 -> {
                // This branch tests the changed flags with mask 3 instead of 0xb; skipping still
                // requires a skipping composer.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reading the configuration local ties this group to it, so a configuration change
                // recomposes the group and re-reads the string resource below.
                composer.consume(LocalConfiguration)
                val description = composer.consume(LocalContext).resources.getString(2132017665)
                val sized = androidx.compose.foundation.layout.c_2.e(
                    this.target as Modifier,
                    I.h_2.a,
                    Float.NaN,
                    I.h_2.b,
                    Float.NaN,
                )
                composer.startReplaceableGroup(-874813489)
                // The semantics block is rebuilt only when the description changed or the slot is
                // still unset. Otherwise the remembered block is reused, which keeps the modifier
                // chain stable.
                val descriptionChanged = composer.changed(description)
                var semanticsBlock = composer.rememberedValue()
                if (descriptionChanged || semanticsBlock === empty) {
                    semanticsBlock = I.l_2(description, 0)
                    composer.updateRememberedValue(semanticsBlock)
                }
                composer.endReplaceableGroup()
                // The size settings from I.h_2 apply to the caller's modifier first, and the
                // semantics block is appended after them.
                val modifier = sized.then(v0.m_2.a(emptyModifier, semanticsBlock as (Any?) -> Any?))
                val content = this.scope as (Any?, Any?) -> Any?
                composer.startReplaceableGroup(733328855)
                val measurePolicy = w.o_2.c(W.a_2.y, true, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = r0.l_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.f(modifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.c_2.o()
                    throw NullPointerException()
                }
                // When inserting, a new node is created from factory. During recomposition,
                // useNode moves to the existing node instead, so the settings below update it in
                // place.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The measure policy and composition-local map are written into the node on each
                // pass through Ff.E_2.x, using the setters from r0.l_2.
                Ff.E_2.x(composer, measurePolicy, r0.l_2.e)
                Ff.E_2.x(composer, localMap, r0.l_2.d)
                val setCompositeKeyHash = r0.l_2.f
                // The composite key hash is written only when the node is new or the remembered
                // hash differs, which avoids a redundant write on ordinary recompositions.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    p0.G.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                // The modifier is applied through the skippable updater before any children are
                // composed.
                skippableUpdate.invoke(SkippableUpdater<Any?>(composer), composer, zero)
                composer.startReplaceableGroup(2058660585)
                content.invoke(composer, zero)
                composer.endReplaceableGroup()
                // The closing order mirrors the opening order: content group, node, then the two
                // outer groups. Swapping them would break group nesting.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                S0.d_2.t(this.target)
                throw NullPointerException()
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Content composes only while the boolean in target.f is true. When it is false,
                // the rest of the group is deactivated, and activeChanged tells the composer
                // whether the flag just flipped.
                val active = (this.target as p0.s_2).f.value as Boolean
                val content = this.scope as (Any?, Any?) -> Any?
                (composer as K.s_2).W(active)
                val activeChanged = composer.changed(active)
                if (active) {
                    content.invoke(composer, zero)
                } else {
                    composer.deactivateToEndGroup(activeChanged)
                }
                composer.endReusableGroup()
                return
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Lays out title above body in a column with top arrangement and start alignment,
                // the pair for which LayoutDefaults returns its shared policy.
                val title = this.target as String
                val body = this.scope as String
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = LayoutDefaults.rememberCrossAxisAlignment(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = r0.l_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.f(emptyModifier)
                if (composer.applier !is Applier<*>) {
                    com.bumptech.glide.c_2.o()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Ff.E_2.x(composer, measurePolicy, r0.l_2.e)
                Ff.E_2.x(composer, localMap, r0.l_2.d)
                val setCompositeKeyHash = r0.l_2.f
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    p0.G.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(SkippableUpdater<Any?>(composer), composer, zero)
                composer.startReplaceableGroup(2058660585)
                // The title uses typography field a and the body uses field g, both read from the
                // same composition local. Each text slot gets its own group key so the two stay
                // distinct.
                val typography = F.Y1_2.b
                F.W1_2.a(
                    (composer.consume(typography) as F.X1_2).a,
                    Db.p_2.t(composer, -5805816, TextSlotLambda(title, 0)),
                    composer,
                    48,
                )
                F.W1_2.a(
                    (composer.consume(typography) as F.X1_2).g,
                    Db.p_2.t(composer, -1898751503, TextSlotLambda(body, 1)),
                    composer,
                    48,
                )
                p0.G.s(composer, false, true, false, false)
                return
            }
            9 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val fragment = this.target as LanguageSelectionFragment
                val uiState = fragment.viewModel.uiState
                composer.startReplaceableGroup(-1439883919)
                val coroutineContext = EmptyCoroutineContext
                // The current value seeds the remembered state on first composition, so the first
                // frame already has UI state.
                val initial = uiState.value
                composer.startReplaceableGroup(-606625098)
                val collectBlock = K.m1_2(coroutineContext, uiState, null)
                composer.startReplaceableGroup(-1703169085)
                composer.startReplaceableGroup(-492369756)
                var state = composer.rememberedValue()
                // The state is created once for this slot and reused afterwards. Later values must
                // reach result some other way, because this block never re-seeds it.
                if (state === empty) {
                    state = com.bumptech.glide.c_2.w(initial)
                    composer.updateRememberedValue(state)
                }
                composer.endReplaceableGroup()
                val result = state as MutableState<Any?>
                K.T_2.b(uiState, coroutineContext, K.i1_2(collectBlock, result, null), composer)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val permissionsManager = fragment.permissionsManager
                val context = (this.scope as ComposeView).context
                // The permission is checked on every pass through this body, so the value reflects
                // the moment of the latest recomposition.
                val notificationsGranted =
                    permissionsManager.hasPermission(context, "android.permission.POST_NOTIFICATIONS")
                // Event collection is tied to the view's lifecycle owner, not the fragment's.
                LifecycleFlows.collectWithLifecycle(
                    fragment.viewModel.events,
                    fragment.viewLifecycleOwner,
                    null,
                    FlowCollectorLambda(2, null),
                    6,
                )
                // The content receives the collected state, the fragment and the permission result
                // through ContentLambda variant 2.
                AppTheme.provide(
                    Db.p_2.t(composer, -1295495874, ContentLambda(result, fragment, notificationsGranted, 2)),
                    composer,
                    6,
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Two slots capture the top-bar model and one captures the callback in scope. All
                // three go to F.F_2.d along with zero values for its two Long parameters and one
                // Float parameter.
                val topBar = this.target as TopBarModel
                F.F_2.d(
                    Db.p_2.t(composer, -1966314521, w.i0_2(11, topBar)),
                    null,
                    Db.p_2.t(composer, -367165463, w.i0_2(12, this.scope as () -> Any?)),
                    Db.p_2.t(composer, 72275346, w.g0_2(4, topBar)),
                    0L,
                    0L,
                    0.0f,
                    composer,
                    3462,
                    114,
                )
                return
            }
        }
    }

    /**
     * This method holds the measure-time bodies, called from invoke with the subcompose measure
     * scope and the incoming constraints.
     */
    fun measure(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        when (this.caseIndex) {
            1 -> {
                // The measure scope also serves as the density, so the content sees the same
                // density that is used for measuring.
                val boxScope = BoxWithConstraintsScopeImpl(measureScope, constraints)
                val content = ComposeLambda(0, this.target as (Any?, Any?, Any?) -> Any?, boxScope)
                // Subcomposition uses the fixed slot id Unit, so every measure pass recomposes the
                // same slot instead of adding new ones. The resulting measurables go to the policy
                // in scope with the original constraints.
                val measurables = measureScope.subcompose(Unit, S.b_2(-1945019079, content, true))
                return (this.scope as MeasurePolicy).measure(measureScope, measurables, constraints)
            }
            else -> {
                // Any other index wraps target and the measure scope in y.x_2 and lets the lambda
                // in scope produce the result. A return value that is not a MeasureResult fails
                // the cast.
                val lazyScope = y.x_2(this.target as y.q_2, measureScope)
                return (this.scope as (Any?, Any?) -> Any?).invoke(lazyScope, constraints) as MeasureResult
            }
        }
    }

    /**
     * Takes the same three values in reverse order, scope first and caseIndex last, with target
     * typed as a three-argument function.
     */
    constructor(
        scope: Any?,
        target: (Any?, Any?, Any?) -> Any?,
        caseIndex: Int,
    ) : this(caseIndex, target, scope)
}
