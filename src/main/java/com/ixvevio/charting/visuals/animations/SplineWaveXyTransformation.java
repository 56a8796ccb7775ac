/*
 * Applies a wave animation to a spline series by changing only the y values of its points and of
 * both control points, leaving x untouched. Copies of the three y arrays are saved after the base
 * class saves its own data. Each frame rebuilds the render arrays from those copies through
 * transformValues, and discardTransformation writes the copies back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineWaveXyTransformation<T extends SplineXyRenderPassData> extends WaveTransformationBase<T> {

    private final FloatValues originalYCoords = new FloatValues();
    private final FloatValues originalYaCoords = new FloatValues();
    private final FloatValues originalYbCoords = new FloatValues();

    public SplineWaveXyTransformation(Class<T> renderPassClass, double zeroLineValue, float waveWidth) {
        super(renderPassClass, zeroLineValue, waveWidth);
    }

    @Override
    protected void prepareDataToTransformation() {
        // Control-point y values get the same zero-line treatment as the point y values, which
        // keeps each segment's control points consistent with its end points.
        final float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        // Each array is computed from its own saved copy with the same delta, so points and
        // control points stay in step.
        transformValues(delta, renderPassData.yCoords, originalYCoords);
        transformValues(delta, renderPassData.yaCoords, originalYaCoords);
        transformValues(delta, renderPassData.ybCoords, originalYbCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(originalYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(originalYbCoords, renderPassData.ybCoords);
    }

    @Override
    protected void saveOriginalData() {

        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.yCoords, originalYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, originalYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, originalYbCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {

        if (!renderPassData.isValid()) {
            return;
        }

        // Returns early while the data is invalid; otherwise the same three y arrays are brought
        // in line with the current animation state.
        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yaCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ybCoords);
    }
}
