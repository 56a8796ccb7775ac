/*
 * Adds the second Y line of an XYY series to the XY scale animation. Each step first runs the XY
 * version for yCoords and then the same operation on y1Coords with its own snapshot, so both lines
 * grow out of one zero line in step.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyyTransformation<T extends XyyRenderPassData>
        extends ScaleXyTransformation<T> {

    /**
     * Snapshot of y1Coords, taken after the base snapshot and copied back on discard.
     */
    private final FloatValues originalY1Coords = new FloatValues();

    public ScaleXyyTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.y1Coords, originalY1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        super.onInternalRenderPassDataChanged();
        // Uses the same absolute progress as yCoords, so a data change mid-animation leaves both
        // lines at the same scale.
        applyTransformationOnRenderPassDataChanged(renderPassData.y1Coords);
    }

    @Override
    protected void prepareDataToTransformation() {
        super.prepareDataToTransformation();

        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        super.applyTransformationInternal(iDelta);
        transformValues(iDelta, this.renderPassData.y1Coords, originalY1Coords);
    }

    @Override
    protected void discardTransformation() {
        super.discardTransformation();
        TransformationHelpers.copyData(originalY1Coords, renderPassData.y1Coords);
    }
}
