/*
 * A plain Android View subclass built from a Context alone, adding no drawing of its own.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.view.View;

/**
 * The chart surface that modifiers work on.
 */
public class IxveVioSurface extends View {

    public IxveVioSurface(Context context) {
        super(context);
    }
}
