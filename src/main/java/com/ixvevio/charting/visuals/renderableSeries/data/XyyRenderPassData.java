/*
 * Adds a second Y array, y1, to the XY data.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class XyyRenderPassData extends XyRenderPassData {
    public final FloatValues y1Coords = new FloatValues();
}
