/*
 * Scales a spline XY series out of a zero line, moving yCoords together with the yaCoords and
 * ybCoords arrays. It extends ScaleTransformationBase directly rather than the XY scale animation,
 * so it handles all three arrays itself: snapshots in saveOriginalData, restoration in
 * discardTransformation, and preparation and per-frame deltas in the other overrides.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineScaleXyTransformation<T extends SplineXyRenderPassData>
        extends ScaleTransformationBase<T> {
    /**
     * One snapshot per array. transformValues adds (original - zeroLine) * delta to each, so the
     * three arrays are moved by the same fraction each frame.
     */
    private final FloatValues originalYCoords  = new FloatValues();
    private final FloatValues originalYaCoords = new FloatValues();
    private final FloatValues originalYbCoords = new FloatValues();

    public SplineScaleXyTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.yCoords, originalYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, originalYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, originalYbCoords);
    }

    @Override
    protected void discardTransformation() {
        // Copies all three snapshots back, undoing both the preparation and the accumulated
        // frames.
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(originalYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(originalYbCoords, renderPassData.ybCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        transformValues(iDelta, renderPassData.yCoords, originalYCoords);
        transformValues(iDelta, renderPassData.yaCoords, originalYaCoords);
        transformValues(iDelta, renderPassData.ybCoords, originalYbCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // With invalid data nothing changes; otherwise each array becomes zeroLine + (value -
        // zeroLine) * progress, using the absolute progress rather than a delta.
        if (!renderPassData.isValid()) {
            return;
        }

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yaCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ybCoords);
    }

}
