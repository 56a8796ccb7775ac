/*
 * Scales the high and low coordinates of a high-low series out of a zero line. The screen
 * coordinate of offsetYAt, computed in the base saveOriginalData, is that zero line, and the short
 * constructor uses data value 0. Snapshots of both arrays feed every frame, and
 * discardTransformation copies them back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class ScaleHlTransformation<T extends HlRenderPassData>
        extends ScaleTransformationBase<T> {
    /**
     * Untransformed coordinates that transformValues reads on every frame, so each frame adds a
     * share of the original distance from the zero line, not of the already scaled value.
     */
    private final FloatValues originalHighCoords = new FloatValues();
    private final FloatValues originalLowCoords  = new FloatValues();

    public ScaleHlTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    public ScaleHlTransformation(final Class<T> renderPassDataClass) {
        this(renderPassDataClass, 0d);
    }

    @Override
    protected void saveOriginalData() {
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.lowCoords, originalLowCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, originalHighCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        float offsetY = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.lowCoords, offsetY);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.highCoords, offsetY);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        transformValues(iDelta, renderPassData.highCoords, originalHighCoords);
        transformValues(iDelta, renderPassData.lowCoords, originalLowCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(originalLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(originalHighCoords, renderPassData.highCoords);
    }

}
