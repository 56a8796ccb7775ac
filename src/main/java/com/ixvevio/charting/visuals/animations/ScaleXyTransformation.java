/*
 * Scales a plain XY series' Y coordinates out of the zero line. yCoords is snapshotted, moved by
 * its original distance times each frame's delta, rescaled by the current progress when new data
 * arrives, and restored from the snapshot on discard.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleXyTransformation<T extends XyRenderPassData>
        extends ScaleTransformationBase<T> {
    /**
     * The only source the frames read; the XYY, XYZ and stacked subclasses add their own arrays on
     * top of it.
     */
    private final FloatValues originalYCoords = new FloatValues();

    public ScaleXyTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.yCoords, originalYCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Subclasses call this first and then rescale their own arrays.
        if (!renderPassData.isValid()) {
            return;
        }

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float zeroLineCoordinate = getZeroLineCoordinate();
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        transformValues(iDelta, this.renderPassData.yCoords, originalYCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);
    }
}
