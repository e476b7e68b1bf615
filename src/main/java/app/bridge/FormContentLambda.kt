/*
 * Packs the arguments of one of two composable calls into a single Compose-style restart lambda,
 * so the call can be replayed later with the same captured values. The public constructor used
 * decides the route. Id 0 comes from the button constructor and ends in Buttons.button. Id 1 comes
 * from the constructor taking FrameLayout.LayoutParams and ends in z3.v_2.b. Each shared slot is
 * typed Any? and is recast inside content, so what a slot holds depends entirely on id.
 */
package app.bridge

import android.widget.FrameLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.buttons.Buttons
import app.checks.ValueChecks
import kotlin.jvm.internal.Lambda

/**
 * Kept private so that id and slot contents are always set together by one of the two public
 * constructors; a mismatched pair would fail with ClassCastException in content.
 */
public class FormContentLambda private constructor(
    val id: Int,
    val onClickOrState: Any?,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionOrParams: Any?,
    val elevationOrNavigator: Any?,
    val shapeOrOnCreated: Any?,
    val borderOrOnDispose: Any?,
    val colorsOrClient: Any?,
    val paddingOrChromeClient: Any?,
    val contentOrFactory: Function<*>,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Button route: fixes id at 0 and stores null in the borderOrOnDispose slot, which this route
     * hands to ValueChecks.check instead of casting.
     */
    constructor(
        onClick: Function0<*>,
        modifier: Modifier,
        enabled: Boolean,
        interactionSource: v.m_2,
        elevation: ElevationSpec,
        shape: c0.H_2,
        colors: ButtonColorSpec,
        contentPadding: app.ui.layout.P_2,
        content: Function3<*, *, *, *>,
        changed: Int,
        defaults: Int
    ) : this(0, onClick, modifier, enabled, interactionSource, elevation, shape, null, colors, contentPadding, content, changed, defaults)

    constructor(
        state: z3.C_2,
        params: FrameLayout.LayoutParams,
        modifier: Modifier,
        enabled: Boolean,
        navigator: z3.B_2,
        onCreated: Function1<*, *>,
        onDispose: Function1<*, *>,
        client: z3.b_2,
        chromeClient: z3.a_2,
        factory: Function1<*, *>,
        changed: Int,
        defaults: Int
    ) : this(1, state, modifier, enabled, params, navigator, onCreated, onDispose, client, chromeClient, factory, changed, defaults)

    /**
     * Both routes take their flags from the captured changed and defaults, so a replay repeats the
     * original call's flags.
     */
    fun content(composer: Composer, int: Int) {
        when (id) {
            0 -> {
                val onClick = onClickOrState as Function0<*>
                val interactionSource = interactionOrParams as v.m_2
                val elevation = elevationOrNavigator as ElevationSpec
                val shape = shapeOrOnCreated as c0.H_2
                ValueChecks.check(borderOrOnDispose)
                val colors = colorsOrClient as ButtonColorSpec
                val contentPadding = paddingOrChromeClient as app.ui.layout.P_2
                val content = contentOrFactory as Function3<*, *, *, *>
                // ORs in the lowest bit before Compose's updateChangedFlags; for example, a
                // captured changed of 6 becomes 7 here.
                val flags = updateChangedFlags(changed or 1)
                Buttons.button(onClick, modifier, enabled, interactionSource, elevation, shape, colors, contentPadding, content, composer, flags, defaults)
            }
            else -> {
                val state = onClickOrState as z3.C_2
                val params = interactionOrParams as FrameLayout.LayoutParams
                val navigator = elevationOrNavigator as z3.B_2
                val onCreated = shapeOrOnCreated as Function1<*, *>
                val onDispose = borderOrOnDispose as Function1<*, *>
                val client = colorsOrClient as z3.b_2
                val chromeClient = paddingOrChromeClient as z3.a_2
                val factory = contentOrFactory as Function1<*, *>
                val flags = updateChangedFlags(changed or 1)
                z3.v_2.b(state, params, modifier, enabled, navigator, onCreated, onDispose, client, chromeClient, factory, composer, flags, defaults)
            }
        }
    }

    override fun invoke(composer: Composer, int: Int) {
        content(composer, int)
    }
}
