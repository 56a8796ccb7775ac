/*
 * Draws an XY line progressively along its path. totalLength is the sum of the straight distances
 * between consecutive saved points, and each step shows the share of that length given by the
 * current transformation value. The live arrays are cleared down to the first saved point;
 * applyTransformation then copies whole saved points while they fit and adds one interpolated
 * point where the visible length ends. lastCopiedIndex and transformedLength carry over between
 * calls, so each step continues from where the last one stopped.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class SweepXyTransformation<T extends XyRenderPassData> extends BaseRenderPassDataTransformation<T> {

    private final FloatValues savedXCoords = new FloatValues();
    private final FloatValues savedYCoords = new FloatValues();

    private float totalLength;

    /**
     * Length of the fully copied segments and the index of the last whole saved point copied; only
     * prepareDataToTransformation resets them.
     */
    private float transformedLength;
    private int lastCopiedIndex;

    public SweepXyTransformation(Class<T> renderPassDataClass) {
        super(renderPassDataClass);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        if (!renderPassData.isValid())
            return;

        computeTotalLength();
    }

    @Override
    protected void saveOriginalData() {
        if (!renderPassData.isValid())
            return;

        TransformationHelpers.copyData(renderPassData.xCoords, savedXCoords);
        TransformationHelpers.copyData(renderPassData.yCoords, savedYCoords);
    }

    @Override
    public final void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        if (!renderPassData.isValid())
            return;

        prepareDataToTransformation();
    }

    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid())
            return;

        final float visibleLength = totalLength * getCurrentTransformationValue();

        // Example: points (0,0), (3,4) and (6,8) give two segments of 5, so a total of 10. At
        // value 0.7 the visible length is 7, so point 1 is copied and the second segment adds
        // (4.2, 5.6) at fraction 0.4.
        for (int i = lastCopiedIndex + 1, size = savedXCoords.size(); i < size; i++) {
            final float segmentLength = PointUtil.distance(savedXCoords.get(i - 1), savedYCoords.get(i - 1), savedXCoords.get(i), savedYCoords.get(i));

            if (transformedLength + segmentLength > visibleLength) {
                // The partial point sits at index i and lastCopiedIndex stays below it, so the
                // next call starts at i again and overwrites it instead of appending.
                addAdditionalValueToTransformedData(i, (visibleLength - transformedLength) / segmentLength);
                break;
            }

            addValueToTransformedData(i);

            transformedLength += segmentLength;
            lastCopiedIndex = i;
        }
    }

    protected void addAdditionalValueToTransformedData(int idx, float relativeLen) {
        final float pointX = savedXCoords.get(idx - 1);
        final float pointY = savedYCoords.get(idx - 1);

        setPointAt(idx, pointX + (savedXCoords.get(idx) - pointX) * relativeLen, pointY + (savedYCoords.get(idx) - pointY) * relativeLen);
    }

    private void setPointAt(int idx, float pointX, float pointY) {
        // Points are added in index order, so idx equals the size when a new point is reached and
        // is below it when the previous call's partial point is replaced.
        if (renderPassData.xCoords.size() == idx) {
            renderPassData.xCoords.add(pointX);
            renderPassData.yCoords.add(pointY);
        } else {
            renderPassData.xCoords.set(idx, pointX);
            renderPassData.yCoords.set(idx, pointY);
        }
    }

    protected void addValueToTransformedData(int idx) {
        setPointAt(idx, savedXCoords.get(idx), savedYCoords.get(idx));
    }

    @Override
    protected final void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid())
            return;

        prepareDataToTransformation();
        computeTotalLength();
        applyTransformation();
    }

    protected void prepareDataToTransformation() {
        lastCopiedIndex = 0;
        transformedLength = 0f;

        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();

        // Reading index 0 expects at least one saved point.
        renderPassData.xCoords.add(savedXCoords.get(0));
        renderPassData.yCoords.add(savedYCoords.get(0));
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(savedXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(savedYCoords, renderPassData.yCoords);
    }

    private void computeTotalLength() {
        totalLength = 0;

        for (int i = 1, size = savedXCoords.size(); i < size; i++) {
            float x1 = savedXCoords.get(i - 1);
            float y1 = savedYCoords.get(i - 1);

            float x2 = savedXCoords.get(i);
            float y2 = savedYCoords.get(i);

            final float segmentLength = PointUtil.distance(x1, y1, x2, y2);

            totalLength += segmentLength;
        }
    }
}
