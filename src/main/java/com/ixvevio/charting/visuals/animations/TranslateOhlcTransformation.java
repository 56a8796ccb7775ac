/*
 * Animates open-high-low-close render data along Y, applying one shared offset to all four
 * coordinate lists in step. Animation start shifts each list by minus the offset, and every later
 * step adds offset times the step delta. Data swapped in mid-run gets only the shift still
 * outstanding. The four saved copies let discardTransformation restore the data as it was before
 * the run.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class TranslateOhlcTransformation<T extends OhlcRenderPassData> extends TranslateXyTransformationBase<T> {
    /**
     * There is one saved copy per coordinate list; each is filled by saveOriginalData and copied
     * back by discardTransformation.
     */
    private final FloatValues savedOpenCoords = new FloatValues();
    private final FloatValues savedHighCoords = new FloatValues();
    private final FloatValues savedLowCoords = new FloatValues();
    private final FloatValues savedCloseCoords = new FloatValues();

    public TranslateOhlcTransformation(Class<T> renderPassDataType, float offset) {
        super(renderPassDataType, offset);
    }

    @Override
    protected void saveOriginalData() {
        TransformationHelpers.copyData(renderPassData.openCoords, savedOpenCoords);
        TransformationHelpers.copyData(renderPassData.highCoords, savedHighCoords);
        TransformationHelpers.copyData(renderPassData.lowCoords, savedLowCoords);
        TransformationHelpers.copyData(renderPassData.closeCoords, savedCloseCoords);
    }

    @Override
    protected void onInternalRenderPassDataChanged() {
        // Invalid data returns early with all four lists untouched; otherwise every list gets the
        // same remaining shift, so open, high, low and close stay aligned.
        if (!renderPassData.isValid()) return;

        applyTransformationOnRenderPassDataChanged(renderPassData.openCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.highCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.lowCoords);
        applyTransformationOnRenderPassDataChanged(renderPassData.closeCoords);
    }

    @Override
    protected void prepareDataToTransformation() {
        // The same negated offset goes to every list; for example, an offset of 12 shifts each of
        // the four by -12.
        float offset = -getOffset();

        TransformationHelpers.offsetData(renderPassData.openCoords, offset);
        TransformationHelpers.offsetData(renderPassData.highCoords, offset);
        TransformationHelpers.offsetData(renderPassData.lowCoords, offset);
        TransformationHelpers.offsetData(renderPassData.closeCoords, offset);
    }

    @Override
    protected void applyTransformationInternal(float delta) {
        // Each list moves by the same offset times delta, so a candle's four values keep their
        // positions relative to one another.
        transformValues(delta, renderPassData.openCoords, savedOpenCoords);
        transformValues(delta, renderPassData.highCoords, savedHighCoords);
        transformValues(delta, renderPassData.lowCoords, savedLowCoords);
        transformValues(delta, renderPassData.closeCoords, savedCloseCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedOpenCoords, renderPassData.openCoords);
        TransformationHelpers.copyData(savedHighCoords, renderPassData.highCoords);
        TransformationHelpers.copyData(savedLowCoords, renderPassData.lowCoords);
        TransformationHelpers.copyData(savedCloseCoords, renderPassData.closeCoords);
    }
}
