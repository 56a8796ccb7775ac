/*
 * Runs the wave animation on an XY series' yCoords. Preparation passes them to
 * offsetRelativeToZeroLine with the zero-line coordinate, and each step adds the increment
 * computed from the saved copy. Discard copies the saved values back. The stacked variant extends
 * this class and calls each method before handling its extra list.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveXyTransformation<T extends XyRenderPassData> extends WaveTransformationBase<T> {
    private final FloatValues savedYCoords = new FloatValues();

    public WaveXyTransformation(Class<T> renderPassDataType, double zeroLineValue, float waveWidth) {
        super(renderPassDataType, zeroLineValue, waveWidth);
    }

    @Override
    protected void saveOriginalData() {
        // super goes first, so the zero-line coordinate is computed alongside the saved Y values.
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Invalid data is left as it is; valid data is placed on the wave at the current value.
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.yCoords, savedYCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
    }
}
