/*
 * Slides a spline XY series in along Y, working on the main Y array and the two control-point
 * arrays ya and yb. saveOriginalData copies all three into the saved fields,
 * prepareDataToTransformation moves the live ones down by the offset, and
 * applyTransformationInternal passes each live array with its saved copy to transformValues.
 * discardTransformation copies the saved values back, and on a valid data change the base class
 * step is re-run on each array.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyTranslateYTransformation<T extends SplineXyRenderPassData> extends TranslateXyTransformationBase<T> {

    private final FloatValues savedYCoords = new FloatValues();
    private final FloatValues savedYaCoords = new FloatValues();
    private final FloatValues savedYbCoords = new FloatValues();

    public SplineXyTranslateYTransformation(Class<T> renderPassDataClass, float offset) {
        super(renderPassDataClass, offset);
    }

    @Override
    protected void prepareDataToTransformation() {
        final float offset = getOffset();

        // The offset is subtracted, so an offset of 50 moves a Y of 200 to 150 before the
        // animation starts.
        TransformationHelpers.offsetData(renderPassData.yCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.yaCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.ybCoords, -offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.yCoords, savedYCoords);
        transformValues(delta, renderPassData.yaCoords, savedYaCoords);
        transformValues(delta, renderPassData.ybCoords, savedYbCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(savedYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(savedYbCoords, renderPassData.ybCoords);
    }

    @Override
    protected void saveOriginalData() {
        // Only the three Y arrays are copied here; this override does not call the base save step.
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, savedYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, savedYbCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid())
            return;

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yaCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ybCoords);
    }
}
