/*
 * Adds arrays of high and low pixel coordinates beside the inherited X coordinates.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class HlRenderPassData extends XSeriesRenderPassData {
    public final FloatValues highCoords = new FloatValues();
    public final FloatValues lowCoords = new FloatValues();
}
