/*
 * Scales a spline XYY series out of a zero line, moving six arrays: yCoords, yaCoords and ybCoords
 * for the first line and y1Coords, ya1Coords and yb1Coords for the second. Like the spline XY
 * animation, it extends ScaleTransformationBase directly, so each override walks all six arrays
 * itself in the same order. saveOriginalData takes the snapshots after the base computes the zero
 * line. Frames add each snapshot's distance from that line times the delta, and
 * discardTransformation copies the snapshots back.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineScaleXyyTransformation<T extends SplineXyyRenderPassData>
        extends ScaleTransformationBase<T> {
    /**
     * One snapshot per live array. Each pairing in transformValues and copyData has to match by
     * name, or one array would be moved by another's distances.
     */
    private final FloatValues originalYCoords   = new FloatValues();
    private final FloatValues originalYaCoords  = new FloatValues();
    private final FloatValues originalYbCoords  = new FloatValues();
    private final FloatValues originalY1Coords  = new FloatValues();
    private final FloatValues originalYa1Coords = new FloatValues();
    private final FloatValues originalYb1Coords = new FloatValues();

    public SplineScaleXyyTransformation(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass, offsetYAt);
    }

    @Override
    protected void prepareDataToTransformation() {
        // A single zero line serves both lines, so they grow from the same baseline.
        float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ya1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yb1Coords, zeroLineCoordinate);
    }

    @Override
    protected void applyTransformationInternal(float iDelta) {
        transformValues(iDelta, renderPassData.yCoords, originalYCoords);
        transformValues(iDelta, renderPassData.yaCoords, originalYaCoords);
        transformValues(iDelta, renderPassData.ybCoords, originalYbCoords);
        transformValues(iDelta, renderPassData.y1Coords, originalY1Coords);
        transformValues(iDelta, renderPassData.ya1Coords, originalYa1Coords);
        transformValues(iDelta, renderPassData.yb1Coords, originalYb1Coords);
    }

    @Override
    protected void discardTransformation() {
        // Restores all six arrays, undoing the preparation and every frame's offset.
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(originalYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(originalYbCoords, renderPassData.ybCoords);
        TransformationHelpers.copyData(originalY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(originalYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(originalYb1Coords, renderPassData.yb1Coords);
    }

    @Override
    protected void saveOriginalData() {
        // super runs first, so the zero line reflects the current Y coordinate calculator before
        // any frame measures distances from it.
        super.saveOriginalData();
        TransformationHelpers.copyData(renderPassData.yCoords, originalYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, originalYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, originalYbCoords);
        TransformationHelpers.copyData(renderPassData.y1Coords, originalY1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, originalYa1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, originalYb1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // With invalid data all six arrays stay as supplied; otherwise each is rescaled by the
        // absolute progress.
        if (!renderPassData.isValid()) {
            return;
        }

        applyTransformationOnRenderPassDataChanged(renderPassData.yCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yaCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ybCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.y1Coords);
        applyTransformationOnRenderPassDataChanged(renderPassData.ya1Coords);
        applyTransformationOnRenderPassDataChanged(renderPassData.yb1Coords);
    }
}
