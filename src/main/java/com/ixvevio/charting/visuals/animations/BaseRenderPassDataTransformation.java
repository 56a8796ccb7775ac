/*
 * Tracks animation progress for a transformation of render pass data and turns it into per-frame
 * deltas. The animator sets progress through setCurrentProgress, and subclasses read either
 * getCurrentDelta, which consumes the change since the last read, or getCurrentTransformationValue
 * for the absolute value. onAnimationStart applies the first step under the data's read lock.
 * Updates on data changes only pass while the animating flag is set.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.transformation.RenderPassDataTransformationBase;

public abstract class BaseRenderPassDataTransformation<TRenderPassData extends ISeriesRenderPassData>
    extends RenderPassDataTransformationBase<TRenderPassData>
    implements IRenderPassDataTransformation {

    private boolean isAnimating;
    private float currentProgress;
    private float previousProgress;

    protected BaseRenderPassDataTransformation(Class<TRenderPassData> renderPassDataClass) {
        super(renderPassDataClass);
    }

    @Override
    public final void setCurrentProgress(float currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * Consumes the delta: afterwards previousProgress equals currentProgress, so progress 0.3 then
     * 0.7 yields 0.4, and a second call before the next setCurrentProgress yields 0.
     */
    public final float getCurrentDelta() {
        final float delta = currentProgress - previousProgress;
        previousProgress = currentProgress;
        return delta;
    }

    public final float getCurrentTransformationValue() {
        return currentProgress;
    }

    @Override
    public void onAnimationStart(float progress) {
        currentProgress = progress;

        isAnimating = true;

        if (isAttached()) {
            final IReadWriteLock lock = renderPassData.getLock();
            lock.readLock();
            try {
                applyTransformation();
            } finally {
                lock.readUnlock();
            }
        }
    }

    @Override
    public void onAnimationEnd() {
        isAnimating = false;

        if (isAttached()) {
            // Zeroing both values means the next start's first delta equals its starting progress,
            // because onAnimationStart sets only currentProgress.
            currentProgress = 0f;
            previousProgress = 0f;
        }
    }

    @Override
    protected boolean shouldUpdateOnRenderPassDataChanged() {
        return super.shouldUpdateOnRenderPassDataChanged() &&
                isAnimating;
    }

}
