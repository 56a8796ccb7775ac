/*
 * Adds a second line, y1, with its own control-point arrays beside the first line's, so both
 * curves of this spline data share the point X coordinates.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class SplineXyyRenderPassData extends SplineXyRenderPassData {
    public final FloatValues y1Coords = new FloatValues();
    public final FloatValues xa1Coords = new FloatValues();
    public final FloatValues ya1Coords = new FloatValues();
    public final FloatValues xb1Coords = new FloatValues();
    public final FloatValues yb1Coords = new FloatValues();
}
