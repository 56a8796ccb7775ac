/*
 * Animates a spline band with two outlines rising out of a zero line, handling all six Y arrays
 * alike: the main outline and its two control-point arrays for each line. saveOriginalData copies
 * all six into the saved fields, prepareDataToTransformation flattens the live arrays onto the
 * zero line, and applyTransformationInternal passes each live array with its saved copy to the
 * base class's transformValues. discardTransformation copies the saved values back, and the change
 * handler re-runs the base class step on each array.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SplineWaveXyyTransformation<T extends SplineXyyRenderPassData> extends WaveTransformationBase<T> {

    /**
     * Snapshots filled by saveOriginalData, each paired with the live array of the same name;
     * discardTransformation restores from them.
     */
    private final FloatValues savedYCoords = new FloatValues();
    private final FloatValues savedYaCoords = new FloatValues();
    private final FloatValues savedYbCoords = new FloatValues();

    private final FloatValues savedY1Coords = new FloatValues();
    private final FloatValues savedYa1Coords = new FloatValues();
    private final FloatValues savedYb1Coords = new FloatValues();

    public SplineWaveXyyTransformation(Class<T> renderPassDataClass, double zeroLineValue, float waveWidth) {
        super(renderPassDataClass, zeroLineValue, waveWidth);
    }

    @Override
    protected void prepareDataToTransformation() {
        // offsetRelativeToZeroLine adds zero-line minus value to each element, so every point
        // lands on the zero line: 30 with a zero line at 100 becomes 30 + 70 = 100. The saved
        // arrays must be filled before this runs, or they would hold the flat line too.
        final float zeroLineCoordinate = getZeroLineCoordinate();

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yaCoords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ybCoords, zeroLineCoordinate);

        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.y1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.ya1Coords, zeroLineCoordinate);
        TransformationHelpers.offsetRelativeToZeroLine(renderPassData.yb1Coords, zeroLineCoordinate);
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
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, savedYaCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, savedYbCoords);

        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, savedYa1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, savedYb1Coords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // An invalid pass leaves all six arrays untouched.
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
