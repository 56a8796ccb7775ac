/*
 * Grows high-low render data out of a zero line point by point, in a wave that sweeps across the
 * series. Preparation passes both lists to offsetRelativeToZeroLine with the zero-line coordinate.
 * Each step then moves the lists by the base wave formula, measured against their saved copies.
 * Discard copies the saved high and low values back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveHlTransformation<T extends HlRenderPassData> extends WaveTransformationBase<T> {
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();

    public WaveHlTransformation(Class<T> renderPassDataType, double zeroLineValue, float waveWidth) {
        super(renderPassDataType, zeroLineValue, waveWidth);
    }

    @Override
    protected void saveOriginalData() {
        // The super call sets the zero-line coordinate that getZeroLineCoordinate later hands to
        // the preparation.
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.highCoords, savedHighCoords);
        transformValues(delta, renderPassData.lowCoords, savedLowCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(savedHighCoords, renderPassData.highCoords);
    }
}
