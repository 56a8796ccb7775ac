/*
 * Gives touch-driven chart modifiers a common base with default handlers; a subclass overrides
 * only the handlers for the touches it consumes and returns true from them.
 */
package com.ixvevio.charting.modifiers;

import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

/**
 * A chart modifier that the chart hands its touches to. Each handler answers whether it handled
 * the touch; the base handles none.
 */
public abstract class TouchModifierBase {

    protected TouchModifierBase() {
    }

    public boolean onTouchDown(ModifierTouchEventArgs args) {
        return false;
    }

    public boolean onTouchUp(ModifierTouchEventArgs args) {
        return false;
    }
}
