/*
 * Adds the spline control points a and b as separate X and Y arrays to the XY coordinates; in the
 * tests they hold one entry per segment, one fewer than the points.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class SplineXyRenderPassData extends XyRenderPassData {
    public final FloatValues xaCoords = new FloatValues();
    public final FloatValues yaCoords = new FloatValues();
    public final FloatValues xbCoords = new FloatValues();
    public final FloatValues ybCoords = new FloatValues();
}
