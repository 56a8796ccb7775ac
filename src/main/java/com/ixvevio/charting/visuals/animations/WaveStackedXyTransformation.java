/*
 * Adds the previous series' Y coordinates to the XY wave, so they follow the same per-point timing
 * as the series' own Y values. Each override defers to the parent for yCoords first. It then
 * applies the matching step to prevSeriesYCoords against that list's own saved copy.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveStackedXyTransformation<T extends StackedSeriesRenderPassData> extends WaveXyTransformation<T> {
    private final FloatValues savedPrevSeriesYCoords = new FloatValues();

    public WaveStackedXyTransformation(Class<T> renderPassDataType, double zeroLineValue, float waveWidth) {
        super(renderPassDataType, zeroLineValue, waveWidth);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();

        applyTransformationOnRenderPassDataChanged(renderPassData.prevSeriesYCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.prevSeriesYCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        super.applyTransformationInternal(delta);

        // The same delta is used as in the parent call, so point i in both lists reaches the same
        // fraction of its saved distance from the zero line.
        transformValues(delta, renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();

        TransformationHelpers.copyData(savedPrevSeriesYCoords, renderPassData.prevSeriesYCoords);
    }
}
