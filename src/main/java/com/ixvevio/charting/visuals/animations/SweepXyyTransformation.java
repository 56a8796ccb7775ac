/*
 * Extends the path sweep to a second Y series: y1 follows the same indices and the same
 * interpolation fraction as the X and Y arrays, so both lines grow together. Each override runs
 * the parent step first and then does the same to y1.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class SweepXyyTransformation<T extends XyyRenderPassData> extends SweepXyTransformation<T> {

    private final FloatValues savedY1Coords = new FloatValues();

    public SweepXyyTransformation(Class<T> renderPassDataClass) {
        super(renderPassDataClass);
    }

    @Override
    protected final void saveOriginalData() {
        super.saveOriginalData();

        TransformationHelpers.copyData(renderPassData.y1Coords, savedY1Coords);
    }

    @Override
    protected void addAdditionalValueToTransformedData(int idx, float relativeLen) {
        super.addAdditionalValueToTransformedData(idx, relativeLen);

        // With a fraction of 0.4 between y1 values 10 and 20, the partial value is 10 + 10 * 0.4 =
        // 14.
        final float y1Value = savedY1Coords.get(idx - 1);

        setY1ValueAt(idx, y1Value + (savedY1Coords.get(idx) - y1Value) * relativeLen);
    }

    private void setY1ValueAt(int idx, float y1Value) {
        final FloatValues y1Coords = this.renderPassData.y1Coords;
        // Appends or overwrites on the same rule as the parent's setPointAt, which keeps y1 the
        // same length as the live X array.
        if (y1Coords.size() == idx) {
            y1Coords.add(y1Value);
        } else {
            y1Coords.set(idx, y1Value);
        }
    }

    @Override
    protected void addValueToTransformedData(int idx) {
        super.addValueToTransformedData(idx);

        setY1ValueAt(idx, savedY1Coords.get(idx));
    }

    @Override
    protected final void discardTransformation() {
        super.discardTransformation();
        TransformationHelpers.copyData(savedY1Coords, renderPassData.y1Coords);
    }

    @Override
    protected final void prepareDataToTransformation() {
        super.prepareDataToTransformation();
        renderPassData.y1Coords.clear();
        renderPassData.y1Coords.add(savedY1Coords.get(0));
    }
}
