/*
 * Moves high-low render data into place along Y by shifting the high and low coordinate lists
 * together. On animation start both lists are shifted by minus the offset, and each step shifts
 * them back by offset times the step delta. Data replaced mid-animation is shifted only by the
 * part of the offset not yet undone. Copies taken in saveOriginalData let discardTransformation
 * put the saved coordinates back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateHlTransformation<T extends HlRenderPassData> extends TranslateXyTransformationBase<T> {
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();

    public TranslateHlTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType, offset);
    }

    @Override
    protected void saveOriginalData() {
        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Invalid data is left untouched, so only valid fresh data receives the outstanding shift.
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        // Both lists get the same negated offset; for example, an offset of 40 shifts each by -40
        // before the first step.
        float offset = -getOffset();

        TransformationHelpers.offsetData(renderPassData.highCoords, offset);
        TransformationHelpers.offsetData(renderPassData.lowCoords, offset);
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
