/*
 * Builds an empty-state screen in Compose from string resources and the selected item. A column
 * holds a title, a subtitle and a header, followed by a row showing the selected item's title or a
 * placeholder. Below that come a weighted area filled by ContentLambda and a button. onAction
 * reaches both ContentLambda and the button's ClickLambda, so the list and the button share one
 * callback. The ClickLambda is kept across passes until onAction or isEnabled changes.
 */
package app.styles

import C0.F_2
import F.L_2
import F.N_2
import F.W1_2
import F.X1_2
import F.Y1_2
import K.R0_2
import K.s_2
import K.t1_2
import K.u0_2
import W.o_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.Y_2
import kotlin.jvm.internal.Lambda
import lambdas.ClickLambda
import lambdas.ContentLambda
import p0.E_2
import p0.G
import routing.Router
import sb.V_2
import selection.SelectedItem
import theme.AppTextStyles
import app.ui.layout.W_2
import app.ui.layout.u_2
import x0.A_2

/**
 * onAction and navigator feed ContentLambda, and isEnabled feeds only ClickLambda. content
 * supplies the row's text and is also handed to ContentLambda.
 */
class EmptyStateContent(
    val onAction: Function1<Any?, Any?>,
    val isEnabled: Boolean,
    val content: SelectedItem?,
    val navigator: Router
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p0 must be a K.n_2 that is also an s_2, and p1 must be a Number holding flags; other types
     * fail the casts.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val composer = p0 as K.n_2
        val it = (p1 as Number).toInt()
        // When the flags masked by 11 equal 2 and B() returns true, only P() runs and no content
        // is built on this pass. For example, flags 2 pass the mask test and flags 3 fail it.
        if (((it and 11) == 2) && ((composer as s_2).B())) {
            composer.P()
        } else {
            val companion = W.l_2.b
            val padding16 = 16f
            val columnModifier: o_2 = androidx.compose.foundation.layout.a_2.k(companion, padding16, 0.0f, 2)
                .b(androidx.compose.foundation.layout.c_2.c)
            val composerImpl = composer as s_2
            composerImpl.U(-483455358)
            val verticalArrangement: w.a_2 = w.i_2.c
            val startAlignment: W.e_2 = W.a_2.E
            val columnPolicy: E_2 = u_2.a(verticalArrangement, startAlignment, composerImpl)
            composerImpl.U(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals: u0_2 = composerImpl.p()
            val constructor: r0.k_2 = r0.l_2.b
            val columnContent: S.b_2 = androidx.compose.ui.layout.a_2.f(columnModifier)
            val hasApplier = composerImpl.a is K.e_2
            // selectionTitle stays null when content is null, which makes the row show the
            // placeholder.
            var selectionTitle: String? = null
            if (!hasApplier) {
                com.bumptech.glide.c_2.o()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy: r0.j_2 = r0.l_2.e
            Ff.E_2.x(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals: r0.j_2 = r0.l_2.d
            Ff.E_2.x(composerImpl, columnLocals, setLocals)
            val setHash: r0.j_2 = r0.l_2.f
            if (composerImpl.O || composerImpl.K() != columnHash) {
                G.o(columnHash, composerImpl, columnHash, setHash)
            }
            G.p(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
            // The three texts share fillWidth. Title and header read their styles from the value
            // returned by composerImpl.m(typographyLocal), while the subtitle uses
            // AppTextStyles.body and a color looked up through the Context read from Y_2.b.
            val title = Ff.E_2.y(2132017209, composerImpl)
            val typographyLocal: t1_2 = Y1_2.b
            val titleStyle: A_2 = (composerImpl.m(typographyLocal) as X1_2).f
            val titleWeight: F_2 = F_2.D
            val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
            W1_2.b(
                title, androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0f, 22f, 0.0f, 0.0f, 13), 0L, 0L, null,
                titleWeight, null, 0L, null, J0.g_2(3), 0L, 0, false, 0, 0, null, titleStyle, composerImpl,
                196656, 0, 64988
            )
            val subtitle = Ff.E_2.y(2132017732, composerImpl)
            val subtitleStyle: A_2 = AppTextStyles.body
            val context = composerImpl.m(Y_2.b) as Context
            val subtitleColor = u0.a_2.a.a(context, 2131099799)
            val padding8 = 8f
            W1_2.b(
                subtitle, androidx.compose.foundation.layout.a_2.j(fillWidth, padding16, padding8), subtitleColor, 0L,
                null, null, null, 0L, null, J0.g_2(3), 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl,
                0, 0, 65016
            )
            val header = Ff.E_2.y(2132017599, composerImpl)
            val headerStyle: A_2 = (composerImpl.m(typographyLocal) as X1_2).i
            val headerWeight: F_2 = F_2.I
            val padding32 = 32f
            W1_2.b(
                header, androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0f, padding32, 0.0f, 4f, 5), 0L, 0L, null,
                headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composerImpl,
                196656, 0, 65500
            )
            val spacing10 = 10f
            // spacing10 sets both rowArrangement and listArrangement, so one change affects both.
            val rowArrangement = w.e_2(spacing10, w.h_2(startAlignment, 0))
            val centerVertically: W.f_2 = W.a_2.C
            val rowBackground: o_2 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.b(fillWidth, 48f),
                androidx.compose.ui.graphics.a_2.c(4294177779L),
                B.f_2.a(padding8)
            )
            val padding14 = 14f
            val rowModifier: o_2 =
                androidx.compose.foundation.layout.a_2.l(rowBackground, padding16, padding14, padding16, padding14)
            composerImpl.U(693286680)
            val rowPolicy: E_2 = W_2.a(rowArrangement, centerVertically, composerImpl)
            composerImpl.U(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals: u0_2 = composerImpl.p()
            val rowContent: S.b_2 = androidx.compose.ui.layout.a_2.f(rowModifier)
            // hasApplier was read once for the column and is reused here for the row.
            if (!hasApplier) {
                com.bumptech.glide.c_2.o()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(constructor)
            } else {
                composerImpl.i0()
            }
            Ff.E_2.x(composerImpl, rowPolicy, setMeasurePolicy)
            Ff.E_2.x(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != rowHash) {
                G.o(rowHash, composerImpl, rowHash, setHash)
            }
            G.p(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
            val selection = content
            if (selection != null) {
                selectionTitle = selection.title
            }
            // placeholder is resolved on every pass, even when a title is available.
            val placeholder = Ff.E_2.y(2132017976, composerImpl)
            // Shows the selected item's title, or a placeholder when nothing is selected
            W1_2.b(
                selectionTitle ?: placeholder, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composerImpl, 0, 0, 131070
            )
            composerImpl.t(false)
            composerImpl.t(true)
            composerImpl.t(false)
            composerImpl.t(false)
            val listArrangement = w.e_2(spacing10, w.g_2.y)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1.0 with fill true lets the ContentLambda area take the space left in the
            // column, which pushes the button after it to the end of the column.
            val weightElement = LayoutWeightElement(D2.f_2.k(1.0f, Float.MAX_VALUE), true)
            val padding12 = 12f
            val action = onAction
            // ContentLambda gets the same selection shown in the row and the same onAction used by
            // the button.
            com.bumptech.glide.d_2.d(
                androidx.compose.foundation.layout.a_2.m(weightElement, 0.0f, padding12, 0.0f, 0.0f, 13), null,
                null, false, listArrangement, null, null, false, ContentLambda(16, navigator, selection, action),
                composerImpl, 24576, 238
            )
            val buttonModifier: o_2 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0f, 0.0f, 0.0f, padding32, 7),
                (composerImpl.m(N_2.a) as L_2).d(),
                B.f_2.a(padding12)
            )
            composerImpl.U(-1846078246)
            // A new ClickLambda is built only when g(action) or h(enabled) returns true, or when
            // K() returns K.m_2.y; f0 then stores it, and otherwise the stored one is reused. For
            // example, if only isEnabled goes from true to false and h reports it, ClickLambda(2,
            // action, false) replaces the old one.
            val actionChanged = composerImpl.g(action)
            val enabled = isEnabled
            val changed = actionChanged or composerImpl.h(enabled)
            var rememberedValue = composerImpl.K()
            if (changed || rememberedValue === K.m_2.y) {
                rememberedValue = ClickLambda(2, action, enabled)
                composerImpl.f0(rememberedValue)
            }
            val onClick = rememberedValue as Function0<*>
            composerImpl.t(false)
            // The button receives the remembered onClick, buttonModifier built with padding32 and
            // padding12, and its inner content from EmptyStateSingletons.buttonContent.
            V_2.a(
                onClick, buttonModifier, false, null, null, null, null, null, EmptyStateSingletons.buttonContent,
                composerImpl, 805306368, 508
            )
            G.s(composerImpl, false, true, false, false)
        }
        return Unit
    }
}
