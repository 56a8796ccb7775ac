/*
 * Extends the Y translation to stacked series by moving the previous series' Y coordinates
 * together with the series' own Y coordinates. Every override runs the parent step first and then
 * does the matching work on prevSeriesYCoords with the same offset. As a result, both lists are
 * shifted, stepped and restored by equal amounts throughout the animation.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateStackedXyTransformation<T extends StackedSeriesRenderPassData> extends TranslateXyTransformation<T> {
    private final FloatValues savedPrevSeriesYCoords = new FloatValues();

    public TranslateStackedXyTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType, offset);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();

        applyTransformationOnRenderPassDataChanged(renderPassData.prevSeriesYCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        float offset = -getOffset();

        TransformationHelpers.offsetData(renderPassData.prevSeriesYCoords, offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        super.applyTransformationInternal(delta);

        transformValues(delta, renderPassData.prevSeriesYCoords, savedPrevSeriesYCoords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();

        // Restores the list by clearing it and then appending the saved items from index 0 up to
        // the saved size, so it ends with exactly the saved length.
        renderPassData.prevSeriesYCoords.clear();
        renderPassData.prevSeriesYCoords.add(savedPrevSeriesYCoords.getItemsArray(), 0, savedPrevSeriesYCoords.size());
    }
}
