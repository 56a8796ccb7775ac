/*
 * Translates an XY series vertically by moving its yCoords. They are shifted by minus the offset
 * at start, moved back by offset times each step delta, and restored from the saved copy on
 * discard.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateXyTransformation<T extends XyRenderPassData> extends TranslateXyTransformationBase<T> {
    private final FloatValues savedYCoords = new FloatValues();

    public TranslateXyTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType, offset);
    }

    @Override
    protected void saveOriginalData() {
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Replaced data arriving mid-animation gets the remaining shift only when valid. The XYY
        // and stacked subclasses call this first, then handle their extra lists.
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float offset = -getOffset();

        TransformationHelpers.offsetData(renderPassData.yCoords, offset);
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
