/*
 * Base for wave animations that raise each point from a zero line to its value with a per-point
 * delay. The zero-line value becomes a Y coordinate when data is saved. At animation start,
 * subclasses prepare their lists and the start's value is applied in one go. Each later step adds
 * the share of the wave covered since the previous value. Point i begins at threshold (1 -
 * waveWidth) * i / size and needs a further waveWidth of value to finish.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class WaveTransformationBase<T extends XSeriesRenderPassData> extends BaseRenderPassDataTransformation<T> {
    private final double zeroLineValue;
    private final float waveWidth;

    private float zeroLineCoordinate;

    protected WaveTransformationBase(Class<T> renderPassDataType, double zeroLineValue, float waveWidth) {
        super(renderPassDataType);

        this.zeroLineValue = zeroLineValue;
        this.waveWidth = waveWidth;
    }

    public final float getZeroLineCoordinate() {
        return zeroLineCoordinate;
    }

    @Override
    protected void saveOriginalData() {
        zeroLineCoordinate = renderPassData.getYCoordinateCalculator().getCoordinate(zeroLineValue);
    }

    /**
     * Sets each point directly: before its threshold it sits on the zero line, and after it at
     * zero + (coordinate - zero) * min(1, (current - threshold) / waveWidth). For example, with
     * waveWidth 0.5, size 4 and i = 2, the threshold is 0.25, so at value 0.5 the point sits
     * halfway from the zero line.
     */
    protected void applyTransformationOnRenderPassDataChanged(FloatValues yCoords) {
        float iterPercent = getCurrentTransformationValue();

        float[] items = yCoords.getItemsArray();
        int size = yCoords.size();
        for (int i = 0; i < size; i++) {
            float width = (1f - waveWidth) * i / size;
            if (width > iterPercent) {
                items[i] = zeroLineCoordinate;
            } else {
                float p = (iterPercent - width) / waveWidth;
                float value = p > 1f ? 1f : p;
                items[i] = zeroLineCoordinate + (items[i] - zeroLineCoordinate) * value;
            }
        }
    }

    @Override
    public void onAnimationStart(float progress) {
        super.onAnimationStart(progress);
        if (!renderPassData.isValid()) return;

        // Preparation undoes what the base start applied, so the start's progress is applied again.
        prepareDataToTransformation();
        applyTransformationInternal(getCurrentTransformationValue());
    }

    protected abstract void prepareDataToTransformation();

    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid()) return;

        applyTransformationInternal(getCurrentDelta());
    }

    protected abstract void applyTransformationInternal(float delta);

    protected void transformValues(float delta, FloatValues values, FloatValues savedValues) {
        float iterPercent = getCurrentTransformationValue();

        float[] items = values.getItemsArray();
        int size = savedValues.size();
        for (int i = 0; i < size; i++) {
            float width = (1f - waveWidth) * i / size;
            if (width > iterPercent) continue;

            // Current minus delta is treated as the previous value. For example, with waveWidth
            // 0.5, size 4, i = 1, value 0.4 and delta 0.1, the previous share is 0.35 and the
            // current share is 0.55, so the point moves 0.2 of its saved distance from the zero
            // line.
            float prevIterPercent = iterPercent - delta;
            float prevOffset = prevIterPercent - width;
            if (prevOffset < 0f) prevOffset = 0f;
            float prevValue = prevOffset / waveWidth;
            if (prevValue > 1f) prevValue = 1f;

            float currentP = (iterPercent - width) / waveWidth;
            float currentValue = currentP > 1f ? 1f : currentP;

            items[i] += (savedValues.get(i) - zeroLineCoordinate) * (currentValue - prevValue);
        }
    }
}
