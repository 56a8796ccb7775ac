/*
 * Extends the high-low data with open and close coordinate arrays, giving four value arrays beside
 * X.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class OhlcRenderPassData extends HlRenderPassData {
    public final FloatValues openCoords = new FloatValues();
    public final FloatValues closeCoords = new FloatValues();
}
