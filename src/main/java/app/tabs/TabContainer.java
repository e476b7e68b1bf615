/*
 * Draws a divider through IndicatorDefaults from an optional modifier, width and color, and lets
 * the composer skip the call when none of them has changed. $changed carries three bits of change
 * state per parameter and $default one bit per omitted parameter; a RestartLambda keeps both so
 * the group can re-run.
 */
package app.tabs;

import material.ColorPalette;
import material.IndicatorDefaults;
import material.PaletteLocals;
import material.RestartLambda;

import runtime.ComposerHandle;
import runtime.ComposerState;
import runtime.RestartScope;

import ui.EmptyModifier;
import ui.ModifierChain;

public final class TabContainer {
    public static final TabContainer INSTANCE = new TabContainer();
    public static final float padding = (float)0;

    public final void TabContent(ModifierChain modifier, float width, long color, ComposerHandle $composer, int $changed, int $default) {
        int $dirty = $changed;
        ComposerState composer = (ComposerState) $composer;
        composer.startRestartGroup(-1635594218);
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 0xE) == 0) {
            // Bit 1 of $default means the modifier was omitted and counts as unchanged (6);
            // otherwise the composer is asked, giving 4 for changed and 2 for unchanged.
            $dirty |= composer.changed(modifier) ? 4 : 2;
        }

        if (($changed & 0x70) == 0) {
            $dirty |= (($default & 2) == 0 && composer.changedFloat(width) ? 32 : 16);
        }

        if (($changed & 896) == 0) {
            $dirty |= (($default & 4) == 0 && composer.changedLong(color) ? 256 : 128);
        }

        // Mask 731 keeps the low two state bits of each slot, and equals 146 (2 + 16 + 128) only
        // when all three parameters are reported unchanged; the body is then skipped if the
        // composer allows it.
        if (($dirty & 731) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if (($changed & 1) == 0 || composer.isDefaultsInvalid()) {
                if (($default & 1) != 0) {
                    modifier = EmptyModifier.INSTANCE;
                }

                if (($default & 2) != 0) {
                    width = IndicatorDefaults.thickness;
                    // -113 is ~0x70, which clears the width slot once a default replaces the
                    // value.
                    $dirty &= -113;
                }

                if (($default & 4) != 0) {
                    color = ((ColorPalette)composer.consume(PaletteLocals.LOCAL_PALETTE)).contentColor();
                    // -897 is ~0x380, which clears the color slot.
                    $dirty &= -897;
                }
            } else {
                // When earlier defaults are still valid, the defaults group is skipped but the
                // slot bits are still cleared.
                composer.skipToGroupEnd();
                if (($default & 2) != 0) {
                    $dirty &= -113;
                }

                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
            }

            composer.endDefaults();
            // Passes only the three parameter slots (14, 112 and 896) and drops bit 0.
            IndicatorDefaults.INSTANCE.divider(modifier, width, color, composer, $dirty & 14 | $dirty & 112 | $dirty & 896, 0);
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores a lambda with the original arguments so the composer can re-run this call.
            scope.updateBlock = new RestartLambda(this, modifier, width, color, $changed, $default, 2);
        }

    }
}
