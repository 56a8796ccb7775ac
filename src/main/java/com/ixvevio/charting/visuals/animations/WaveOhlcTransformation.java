/*
 * Animates open-high-low-close render data as a wave rising out of a zero line. Point i of every
 * list starts moving once the transformation value passes its own threshold, so candles grow one
 * after another across the series. All four lists are handled identically, using the base class's
 * zero-line coordinate and wave formulas. Saved copies of each list size the step increments and
 * are copied back on discard.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class WaveOhlcTransformation<T extends OhlcRenderPassData> extends WaveTransformationBase<T> {
    /**
     * Saved copies that transformValues reads to size each step's increment, so they must hold the
     * coordinates from before preparation.
     */
    private final FloatValues savedOpenCoords = new FloatValues();
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();
    private final FloatValues savedCloseCoords = new FloatValues();

    public WaveOhlcTransformation(Class<T> renderPassDataType, double zeroLineValue, float waveWidth) {
        super(renderPassDataType, zeroLineValue, waveWidth);
    }

    @Override
    protected void saveOriginalData() {
        // The base call turns the configured zero-line value into a Y coordinate through the
        // data's Y coordinate calculator.
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.openCoords, savedOpenCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.closeCoords, savedCloseCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Invalid data is left unchanged; valid fresh data is placed at its current point along
        // the wave.
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.openCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.closeCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        // The coordinate is read once, so all four lists are measured against the same zero line.
        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.openCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.closeCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.openCoords, savedOpenCoords);
        transformValues(delta, renderPassData.highCoords, savedHighCoords);
        transformValues(delta, renderPassData.lowCoords, savedLowCoords);
        transformValues(delta, renderPassData.closeCoords, savedCloseCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedOpenCoords, renderPassData.openCoords);
        TransformationHelpers.copyData(savedHighCoords, renderPassData.highCoords);
        TransformationHelpers.copyData(savedLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(savedCloseCoords, renderPassData.closeCoords);
    }
}
