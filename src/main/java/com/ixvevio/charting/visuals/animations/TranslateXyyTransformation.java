/*
 * Extends the XY translation to data with a second Y list. Every override runs the parent's
 * yCoords handling first and then repeats it for y1Coords. Both lines of the series are therefore
 * shifted, stepped and restored by the same amounts, in the same order.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateXyyTransformation<T extends XyyRenderPassData> extends TranslateXyTransformation<T> {
    private final FloatValues savedY1Coords = new FloatValues();

    public TranslateXyyTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType, offset);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();

        // y1Coords gets the same remaining shift as yCoords, computed from the same current
        // transformation value.
        applyTransformationOnRenderPassDataChanged(renderPassData.y1Coords);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        float offset = -getOffset();

        TransformationHelpers.offsetData(renderPassData.y1Coords, offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        super.applyTransformationInternal(delta);

        transformValues(delta, renderPassData.y1Coords, savedY1Coords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();

        TransformationHelpers.copyData(savedY1Coords, renderPassData.y1Coords);
    }
}
