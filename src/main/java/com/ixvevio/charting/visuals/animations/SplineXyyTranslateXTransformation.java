/*
 * Slides a spline series with two outlines in along X. Besides the base X translation it keeps
 * saved copies of four control-point arrays: xa and xb for the first outline, xa1 and xb1 for the
 * second. Each override calls the base class first and then treats all four alike: saved after the
 * base save, shifted by the full offset on prepare, advanced by each delta, restored after the
 * base discard. On a data change only the offset still left is re-applied.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyyTranslateXTransformation<T extends SplineXyyRenderPassData> extends TranslateXTransformation<T> {

    /**
     * Saved copies of the first outline's control points, one per live array of the same name.
     */
    private final FloatValues savedXaCoords = new FloatValues();
    private final FloatValues savedXbCoords = new FloatValues();

    /**
     * Saved copies of the second outline's control points, paired with xa1Coords and xb1Coords.
     */
    private final FloatValues savedXa1Coords = new FloatValues();
    private final FloatValues savedXb1Coords = new FloatValues();

    public SplineXyyTranslateXTransformation(Class<T> renderPassDataClass, float offset) {
        super(renderPassDataClass, offset);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.xaCoords, savedXaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, savedXbCoords);

        TransformationHelpers.copyData(renderPassData.xa1Coords, savedXa1Coords);
        TransformationHelpers.copyData(renderPassData.xb1Coords, savedXb1Coords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();

        TransformationHelpers.copyData(savedXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(savedXbCoords, renderPassData.xbCoords);

        TransformationHelpers.copyData(savedXa1Coords, renderPassData.xa1Coords);
        TransformationHelpers.copyData(savedXb1Coords, renderPassData.xb1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();

        // This is the shift still left at the current transformation value, applied to all four
        // control arrays. For example, an offset of 40 at value 0.25 gives 30.
        final float newValOffset = getOffset() * (1f - getCurrentTransformationValue());

        TransformationHelpers.offsetData(renderPassData.xaCoords, newValOffset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, newValOffset);

        TransformationHelpers.offsetData(renderPassData.xa1Coords, newValOffset);
        TransformationHelpers.offsetData(renderPassData.xb1Coords, newValOffset);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        final float offset = getOffset();

        // Starting every control array at the full offset matches the change handler's shift at
        // value 0; an offset of 40 moves an x of 10 to 50.
        TransformationHelpers.offsetData(renderPassData.xaCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xbCoords, offset);
        TransformationHelpers.offsetData(renderPassData.xa1Coords, offset);
        TransformationHelpers.offsetData(renderPassData.xb1Coords, offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        super.applyTransformationInternal(delta);

        // All four control arrays advance by the same delta, which keeps both spline
        // outlines in step.
        transformValues(delta, renderPassData.xaCoords);
        transformValues(delta, renderPassData.xbCoords);
        transformValues(delta, renderPassData.xa1Coords);
        transformValues(delta, renderPassData.xb1Coords);
    }
}
