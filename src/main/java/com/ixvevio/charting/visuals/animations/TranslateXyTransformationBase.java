/*
 * Shared base of the Y translations. It holds the offset, runs the subclass's preparation when an
 * animation starts on valid data, and forwards each step's delta to the subclass, which moves its
 * lists through transformValues.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class TranslateXyTransformationBase<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    private final float offset;

    protected TranslateXyTransformationBase(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType);

        this.offset = offset;
    }

    public final float getOffset() {
        return offset;
    }

    /**
     * Shifts fresh data by minus the part of the offset not yet applied. For example, offset 40 at
     * value 0.25 gives currentOffset 10 and remOffset 30, so the list moves by -30.
     */
    protected void applyTransformationOnRenderPassDataChanged(FloatValues yCoords) {
        float currentOffset = offset * getCurrentTransformationValue();
        float remOffset = offset - currentOffset;
        TransformationHelpers.offsetData(yCoords, -remOffset);
    }

    @Override
    public void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        if (!renderPassData.isValid()) return;

        prepareDataToTransformation();
    }

    protected abstract void prepareDataToTransformation();

    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid()) return;

        applyTransformationInternal(getCurrentDelta());
    }

    protected abstract void applyTransformationInternal(float delta);

    protected void transformValues(float delta, FloatValues values, FloatValues savedValues) {
        TransformationHelpers.offsetData(values, offset * delta);
    }
}
