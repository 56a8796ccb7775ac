/*
 * Slides a spline XY series in along X. On top of the base X translation it keeps saved copies of
 * the two control-point arrays xa and xb, shifts them by the full offset when preparing, advances
 * them by each delta and restores them on discard. When the data changes, only the offset still
 * left is re-applied, so the control points stay level with the curve.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyTranslateXTransformation<T extends SplineXyRenderPassData> extends TranslateXTransformation<T> {

    /**
     * Saved control-point arrays, filled after the base class's save step and copied back after
     * its discard step.
     */
    private final FloatValues savedXaCoords = new FloatValues();
    private final FloatValues savedXbCoords = new FloatValues();

    public SplineXyTranslateXTransformation(Class<T> renderPassDataClass, float offset) {
        super(renderPassDataClass, offset);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.xaCoords, savedXaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, savedXbCoords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();

        TransformationHelpers.copyData(savedXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(savedXbCoords, renderPassData.xbCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();

        // This is the shift still left at the current transformation value. For example, an offset
        // of 100 at value 0.25 gives 75.
        final float newValOffset = getOffset() * (1f - getCurrentTransformationValue());

        TransformationHelpers.offsetData(renderPassData.xaCoords, newValOffset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, newValOffset);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        final float offset = getOffset();
        // xa and xb start displaced by the full offset, as the change handler's shift is at value 0.
        TransformationHelpers.offsetData(renderPassData.xaCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        super.applyTransformationInternal(delta);

        // Both control arrays get the same delta, so xa and xb stay in step with each other.
        transformValues(delta, renderPassData.xaCoords);
        transformValues(delta, renderPassData.xbCoords);
    }

}
