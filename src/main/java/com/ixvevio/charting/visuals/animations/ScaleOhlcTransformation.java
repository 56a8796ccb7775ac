/*
 * Scales the open, high, low and close coordinates of an OHLC series out of a zero line, the
 * screen coordinate of offsetYAt. saveOriginalData snapshots the four arrays, and
 * applyTransformationInternal moves each array by its original distance from the zero line times
 * the frame's delta. onInternalRenderPassDataChanged rescales newly supplied values by the current
 * progress, and discardTransformation copies the snapshots back. Every step handles all four
 * arrays in the same order.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleOhlcTransformation<T extends OhlcRenderPassData>
        extends ScaleTransformationBase<T> {
    /**
     * transformValues loops over a snapshot's size and writes by index into the live array, so
     * each live array must be at least as long as its snapshot.
     */
    private final FloatValues originalOpenCoords  = new FloatValues();
    private final FloatValues originalHighCoords  = new FloatValues();
    private final FloatValues originalLowCoords   = new FloatValues();
    private final FloatValues originalCloseCoords = new FloatValues();

    public ScaleOhlcTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.openCoords, originalOpenCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, originalHighCoords);
        TransformationHelpers.copyData(renderPassData.lowCoords, originalLowCoords);
        TransformationHelpers.copyData(renderPassData.closeCoords, originalCloseCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // With invalid data nothing is rescaled, so the four arrays stay as supplied.
        if (!renderPassData.isValid()) {
            return;
        }

        applyTransformationOnRenderPassDataChanged(renderPassData.openCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.closeCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float offsetY = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.openCoords, offsetY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, offsetY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, offsetY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.closeCoords, offsetY);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        transformValues(iDelta, renderPassData.openCoords, originalOpenCoords);
        transformValues(iDelta, renderPassData.highCoords, originalHighCoords);
        transformValues(iDelta, renderPassData.lowCoords, originalLowCoords);
        transformValues(iDelta, renderPassData.closeCoords, originalCloseCoords);
    }

    @Override
    protected void discardTransformation() {
        // Restores every array from its snapshot, undoing both the preparation and each frame's
        // accumulated offset.
        TransformationHelpers.copyData(originalOpenCoords, renderPassData.openCoords);
        TransformationHelpers.copyData(originalHighCoords, renderPassData.highCoords);
        TransformationHelpers.copyData(originalLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(originalCloseCoords, renderPassData.closeCoords);
    }
}
