/*
 * Adds a Z coordinate array to the XY data.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.FloatValues;

public class XyzRenderPassData extends XyRenderPassData {
    public final FloatValues zCoords = new FloatValues();
}
