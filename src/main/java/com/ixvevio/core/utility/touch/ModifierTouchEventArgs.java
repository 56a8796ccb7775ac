/*
 * Wraps the MotionEvent of one touch in a final field for the modifiers' handlers.
 */
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

/**
 * A touch that the chart hands to its modifiers.
 */
public class ModifierTouchEventArgs {
    public final MotionEvent e;

    public ModifierTouchEventArgs(MotionEvent e) {
        this.e = e;
    }
}
