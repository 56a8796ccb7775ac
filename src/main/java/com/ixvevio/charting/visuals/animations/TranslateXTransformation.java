/*
 * Slides render data along X. Animation start shifts xCoords by the offset, each step shifts them
 * by minus offset times the step delta, and discardTransformation copies the saved X coordinates
 * back. It keeps its own offset and touches no Y list.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateXTransformation<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    /**
     * The sign is opposite to the Y translations: X starts shifted by +offset and is pulled back
     * step by step.
     */
    private final float offset;
    private final FloatValues savedXCoords = new FloatValues();

    public TranslateXTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType);
        this.offset = offset;
    }

    public final float getOffset() {
        return offset;
    }

    @Override
    protected void saveOriginalData() {
        TransformationHelpers.copyData(renderPassData.xCoords, savedXCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Fresh X gets the shift still left at the current value: offset * (1 - value).
        float offset = this.offset * (1f - getCurrentTransformationValue());
        TransformationHelpers.offsetData(renderPassData.xCoords, offset);
    }

    @Override
    public void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        // Invalid data is never prepared, so it never receives the starting shift.
        if (!renderPassData.isValid()) return;

        prepareDataToTransformation();
    }

    protected void prepareDataToTransformation() {
        TransformationHelpers.offsetData(renderPassData.xCoords, offset);
    }

    @Override
    protected void applyTransformation() {
        if (!renderPassData.isValid()) return;

        applyTransformationInternal(getCurrentDelta());
    }

    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.xCoords);
    }

    /**
     * When the deltas add up to 1, the shifts total -offset and cancel the starting +offset; for
     * example, offset 100 with deltas 0.25 and 0.75 gives shifts of -25 and then -75.
     */
    protected void transformValues(float delta, FloatValues values) {
        TransformationHelpers.offsetData(values, -offset * delta);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedXCoords, renderPassData.xCoords);
    }
}
