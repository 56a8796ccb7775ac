/*
 * Slides a spline series with two outlines in along Y, handling six arrays the same way: the main
 * Y, ya and yb of the first outline and y1, ya1 and yb1 of the second. saveOriginalData copies all
 * six into the saved fields, prepareDataToTransformation moves the live ones down by the offset,
 * and applyTransformationInternal passes each live array with its saved copy to transformValues.
 * discardTransformation restores the saved values, and on a valid data change the base class step
 * is re-run on each array.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineXyyTranslateYTransformation<T extends SplineXyyRenderPassData> extends TranslateXyTransformationBase<T> {

    /**
     * Saved first-outline arrays: savedYCoords pairs with yCoords, savedYaCoords with yaCoords and
     * savedYbCoords with ybCoords.
     */
    private final FloatValues savedYCoords = new FloatValues();
    private final FloatValues savedYaCoords = new FloatValues();
    private final FloatValues savedYbCoords = new FloatValues();

    /**
     * Saved second-outline arrays, paired the same way with y1Coords, ya1Coords and yb1Coords.
     */
    private final FloatValues savedY1Coords = new FloatValues();
    private final FloatValues savedYa1Coords = new FloatValues();
    private final FloatValues savedYb1Coords = new FloatValues();

    public SplineXyyTranslateYTransformation(Class<T> renderPassDataClass, float offset) {
        super(renderPassDataClass, offset);
    }

    @Override
    protected void prepareDataToTransformation() {
        final float offset = getOffset();

        // All six arrays take the same shift, which keeps both outlines and their control points
        // in the same shape; with an offset of 20, a y of 120 starts at 100.
        TransformationHelpers.offsetData(renderPassData.yCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.yaCoords, -offset);
        TransformationHelpers.offsetData(renderPassData.ybCoords, -offset);

        TransformationHelpers.offsetData(renderPassData.y1Coords, -offset);
        TransformationHelpers.offsetData(renderPassData.ya1Coords, -offset);
        TransformationHelpers.offsetData(renderPassData.yb1Coords, -offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        transformValues(delta, renderPassData.yCoords, savedYCoords);
        transformValues(delta, renderPassData.yaCoords, savedYaCoords);
        transformValues(delta, renderPassData.ybCoords, savedYbCoords);

        transformValues(delta, renderPassData.y1Coords, savedY1Coords);
        transformValues(delta, renderPassData.ya1Coords, savedYa1Coords);
        transformValues(delta, renderPassData.yb1Coords, savedYb1Coords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(savedYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(savedYbCoords, renderPassData.ybCoords);

        TransformationHelpers.copyData(savedY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(savedYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(savedYb1Coords, renderPassData.yb1Coords);
    }

    @Override
    protected void saveOriginalData() {
        // Only these six arrays are copied; this override does not call the base save step.
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, savedYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, savedYbCoords);

        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, savedYa1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, savedYb1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid())
            return;

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yaCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ybCoords);

        applyTransformationOnRenderPassDataChanged(renderPassData.y1Coords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ya1Coords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yb1Coords);
    }
}
