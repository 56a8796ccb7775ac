/*
 * Base for Y-scale animations that grow series coordinates out of a horizontal zero line.
 * saveOriginalData turns offsetYAt into a screen coordinate. onAnimationStart prepares the data
 * and applies the starting progress, applyTransformation adds each frame's delta, and
 * applyTransformationOnRenderPassDataChanged rescales newly supplied coordinates by the absolute
 * progress. Subclasses choose which coordinate arrays move and keep their snapshots.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;

public abstract class ScaleTransformationBase<T extends XSeriesRenderPassData>
        extends BaseRenderPassDataTransformation<T> {
    /**
     * Screen coordinate of offsetYAt, refreshed in saveOriginalData, from which every transform
     * measures distances.
     */
    private       float  zeroLineCoordinate;
    private final double offsetYAt;

    protected ScaleTransformationBase(final Class<T> renderPassDataClass, double offsetYAt) {
        super(renderPassDataClass);
        this.offsetYAt = offsetYAt;
    }

    public final float getZeroLineCoordinate() {
        return zeroLineCoordinate;
    }

    @Override
    protected void saveOriginalData() {
        zeroLineCoordinate = renderPassData.getYCoordinateCalculator().getCoordinate(offsetYAt);
    }

    protected void applyTransformationOnRenderPassDataChanged(FloatValues iCoords) {
        final float currentTransformationStep = getCurrentTransformationValue();

        final float[] items = iCoords.getItemsArray();
        final int size = iCoords.size();

        for (int i = 0; i < size; i++) {
            final float originalY = items[i];
            final float offset = (originalY - zeroLineCoordinate) * currentTransformationStep;
            items[i] = zeroLineCoordinate + offset;
        }
    }

    //===========================================================
    // Public Methods
    //===========================================================
    @Override
    public final void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        // Runs after the base start has already applied a transformation, so the start's progress
        // is applied again to the prepared data. Preparation is skipped for invalid data.
        if (!renderPassData.isValid()) {
            return;
        }

        prepareDataToTransformation();
        // Passes the absolute progress, not a delta; getCurrentDelta has already advanced
        // previousProgress to it, so the next frame's delta counts from here.
        applyTransformationInternal(getCurrentTransformationValue());
    }

    //===========================================================
    // Protected Methods
    //===========================================================
    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid()) {
            return;
        }

        // Each call consumes the delta, so it must run once per progress update, or the skipped
        // change is lost.
        applyTransformationInternal(getCurrentDelta());
    }

    protected void transformValues(float iDelta, FloatValues iCoordsToModify, FloatValues iSourceCoords) {
        final float[] items = iCoordsToModify.getItemsArray();

        // Loops over the source's size and writes by index into the target's array, so the target
        // must be at least as long. Each value grows by the source's distance from the zero line
        // times the delta.
        final int size = iSourceCoords.size();
        for (int i = 0; i < size; i++) {
            final float originalY = iSourceCoords.get(i) - zeroLineCoordinate;

            items[i] += originalY * iDelta;
        }
    }

    //===========================================================
    // Abstract Methods
    //===========================================================
    protected abstract void prepareDataToTransformation();

    protected abstract void applyTransformationInternal(float iDelta);
}
