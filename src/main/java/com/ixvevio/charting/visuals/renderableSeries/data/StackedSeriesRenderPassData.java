/*
 * Adds the previous series' Y coordinates to the XY data.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class StackedSeriesRenderPassData extends XyRenderPassData {
    public final FloatValues prevSeriesYCoords = new FloatValues();
}
