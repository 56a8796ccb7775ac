/*
 * Adds one array of Y pixel coordinates to the X coordinates.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class XyRenderPassData extends XSeriesRenderPassData {
    public final FloatValues yCoords = new FloatValues();
}
