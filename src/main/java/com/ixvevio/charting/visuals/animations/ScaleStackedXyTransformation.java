/*
 * Extends the XY scale animation to the coordinates of the series beneath in a stack, so both
 * edges of a stacked band move together. Each override first calls the XY version and then repeats
 * that step for prevSeriesYCoords, using its own snapshot and the same zero line.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleStackedXyTransformation<T extends StackedSeriesRenderPassData>
        extends ScaleXyTransformation<T> {
    /**
     * Snapshot of the lower series' coordinates. transformValues reads it each frame, and discard
     * copies it back.
     */
    private final FloatValues originalPrevSeriesYCoords = new FloatValues();

    public ScaleStackedXyTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.prevSeriesYCoords, originalPrevSeriesYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();
        // Rescaled with the same current progress as yCoords, so the band's edges stay at one
        // scale after a data change.
        applyTransformationOnRenderPassDataChanged(renderPassData.prevSeriesYCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.prevSeriesYCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        super.applyTransformationInternal(iDelta);
        transformValues(iDelta, this.renderPassData.prevSeriesYCoords, originalPrevSeriesYCoords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();
        TransformationHelpers.copyData(originalPrevSeriesYCoords, renderPassData.prevSeriesYCoords);
    }
}
