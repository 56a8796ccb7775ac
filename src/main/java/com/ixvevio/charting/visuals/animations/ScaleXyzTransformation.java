/*
 * Extends the XY scale animation to the Z values of an XYZ series. Y coordinates scale around the
 * zero line as in the XY version. Z is not measured from that line: preparation sets every Z value
 * to 0, and each frame adds to it from the original Z via offsetDataBy.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyzRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyzTransformation<T extends XyzRenderPassData>
        extends ScaleXyTransformation<T> {

    /**
     * Original Z values. Every frame offsets Z from them by the delta, and discard copies them
     * back.
     */
    private final FloatValues originalZCoords = new FloatValues();

    public ScaleXyzTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.zCoords, originalZCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Fresh Z is scaled from 0, as the start and the frames scale it: z' = z * progress.
        super.onInternalRenderPassDataChanged();
        TransformationHelpers.offsetDataBy(renderPassData.zCoords, renderPassData.zCoords, getCurrentTransformationValue() - 1f);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();
        // Z starts at 0, not at the zero line coordinate, so the frames build it up from nothing.
        TransformationHelpers.fill(renderPassData.zCoords, 0f);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        super.applyTransformationInternal(iDelta);
        TransformationHelpers.offsetDataBy(renderPassData.zCoords, originalZCoords, iDelta);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();
        TransformationHelpers.copyData(originalZCoords, renderPassData.zCoords);
    }

}
