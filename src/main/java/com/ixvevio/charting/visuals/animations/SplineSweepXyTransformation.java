/*
 * Animates a spline series by sweeping along its length, so the drawn curve grows from the first
 * point toward the last in step with the summed approximate Bezier lengths of its segments.
 * saveOriginalData copies the point and control-point arrays, computeTotalLength measures them,
 * and prepareDataToTransformation empties the render arrays down to the first point. Each
 * applyTransformation call then resumes from lastTransformedIndex and transformedLength, appending
 * whole segments and splitting the one that crosses the target. Those two fields must be reset
 * before a sweep replays from the start. discardTransformation writes the copies back.
 */
package com.ixvevio.charting.visuals.animations;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;

public class SplineSweepXyTransformation<T extends SplineXyRenderPassData> extends BaseRenderPassDataTransformation<T> {

    /**
     * Saved copies of the series. Point arrays hold one entry per data point, while the a/b
     * control-point arrays are indexed by the segment's starting point, so the segment from point
     * i-1 to point i uses control entry i-1.
     */
    private final FloatValues originalXCoords = new FloatValues();
    private final FloatValues originalYCoords = new FloatValues();
    private final FloatValues originalXaCoords = new FloatValues();
    private final FloatValues originalYaCoords = new FloatValues();
    private final FloatValues originalXbCoords = new FloatValues();
    private final FloatValues originalYbCoords = new FloatValues();

    private final BezierCurveInterpolator curveInterpolator = new BezierCurveInterpolator();
    private final PointF leftCurveStart = new PointF();
    private final PointF leftCurveEnd = new PointF();
    private final PointF rightCurveStart = new PointF();
    private final PointF rightCurveEnd = new PointF();

    /**
     * Sum of the approximate lengths of all original segments; it is 0 when the series has a
     * single point.
     */
    private float totalLength;

    /**
     * Index of the last point whose whole incoming segment is already in the render data, with the
     * summed length of those segments below; both carry progress between frames.
     */
    private int lastTransformedIndex;
    private float transformedLength;

    public SplineSweepXyTransformation(Class<T> renderPassClass) {
        super(renderPassClass);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        if (!renderPassData.isValid()) {
            return;
        }

        computeTotalLength();
    }

    @Override
    protected void saveOriginalData() {
        if (!renderPassData.isValid()) {
            return;
        }

        TransformationHelpers.copyData(renderPassData.xCoords, originalXCoords);
        TransformationHelpers.copyData(renderPassData.yCoords, originalYCoords);

        TransformationHelpers.copyData(renderPassData.xaCoords, originalXaCoords);
        TransformationHelpers.copyData(renderPassData.yaCoords, originalYaCoords);
        TransformationHelpers.copyData(renderPassData.xbCoords, originalXbCoords);
        TransformationHelpers.copyData(renderPassData.ybCoords, originalYbCoords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(originalXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);

        TransformationHelpers.copyData(originalXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(originalYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(originalXbCoords, renderPassData.xbCoords);
        TransformationHelpers.copyData(originalYbCoords, renderPassData.ybCoords);
    }

    @Override
    public final void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        if (!renderPassData.isValid()) {
            return;
        }

        prepareDataToTransformation();
    }

    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid()) {
            return;
        }

        // Example: a totalLength of 100 and a transformation value of 0.4 give a target of 40
        // units of curve to show.
        final float targetLength = totalLength * getCurrentTransformationValue();
        final int dataSeriesLength = originalXCoords.size();

        // Starting after lastTransformedIndex skips segments appended on earlier frames; at index
        // 0 the first segment examined joins points 0 and 1.
        for (int i = lastTransformedIndex + 1; i < dataSeriesLength; i++) {
            curveInterpolator.start.set(originalXCoords.get(i - 1), originalYCoords.get(i - 1));
            curveInterpolator.end.set(originalXCoords.get(i), originalYCoords.get(i));

            curveInterpolator.a.set(originalXaCoords.get(i - 1), originalYaCoords.get(i - 1));
            curveInterpolator.b.set(originalXbCoords.get(i - 1), originalYbCoords.get(i - 1));

            final float curveLength = curveInterpolator.calculateApproximatedLength();

            // The segment crossing the target is cut. With 30 units already shown, a 20-unit
            // segment and a target of 40, the local value is (40-30)/20 = 0.5. The partial segment
            // is not added to transformedLength, so the next frame measures it again. When the
            // target equals the full length, the strict comparison lets every segment be appended
            // whole.
            if (transformedLength + curveLength > targetLength) {
                final float localTransformationValue = (targetLength - transformedLength) / curveLength;
                addAdditionalValueToTransformedData(i, localTransformationValue);
                break;
            }

            addValueToTransformedData(i);

            transformedLength += curveLength;
            lastTransformedIndex = i;
        }
    }

    /**
     * Rebuilds the same segment as the loop and splits it at the local value. Of the four outputs,
     * the left start and right end become the points at index - 1 and index, and the two inner
     * ones become that segment's control points.
     */
    protected void addAdditionalValueToTransformedData(int index, float localTransformationValue) {
        curveInterpolator.start.set(originalXCoords.get(index - 1), originalYCoords.get(index - 1));
        curveInterpolator.end.set(originalXCoords.get(index), originalYCoords.get(index));

        curveInterpolator.a.set(originalXaCoords.get(index - 1), originalYaCoords.get(index - 1));
        curveInterpolator.b.set(originalXbCoords.get(index - 1), originalYbCoords.get(index - 1));

        curveInterpolator.divideCurveAt(localTransformationValue, leftCurveStart, leftCurveEnd, rightCurveStart, rightCurveEnd);

        setPointCoords(index - 1, leftCurveStart.x, leftCurveStart.y);
        setPointCoords(index, rightCurveEnd.x, rightCurveEnd.y);
        setControlPointCoords(index - 1, leftCurveEnd.x, leftCurveEnd.y, rightCurveStart.x, rightCurveStart.y);
    }

    /**
     * Appends when index equals the current size, as happens when the sweep reaches a new point.
     * Otherwise it overwrites, for example a partial end point written on an earlier frame.
     */
    private void setPointCoords(int index, float x, float y) {
        if (renderPassData.xCoords.size() == index) {
            renderPassData.xCoords.add(x);
            renderPassData.yCoords.add(y);
        } else {
            renderPassData.xCoords.set(index, x);
            renderPassData.yCoords.set(index, y);
        }
    }

    private void setControlPointCoords(int index, float xa, float ya, float xb, float yb) {
        if (renderPassData.xaCoords.size() == index) {
            renderPassData.xaCoords.add(xa);
            renderPassData.yaCoords.add(ya);
            renderPassData.xbCoords.add(xb);
            renderPassData.ybCoords.add(yb);
        } else {
            renderPassData.xaCoords.set(index, xa);
            renderPassData.yaCoords.set(index, ya);
            renderPassData.xbCoords.set(index, xb);
            renderPassData.ybCoords.set(index, yb);
        }
    }

    /**
     * Writes the original end point and the segment's original control points, replacing any
     * partial values left at those indexes.
     */
    protected void addValueToTransformedData(int i) {
        setPointCoords(i, originalXCoords.get(i), originalYCoords.get(i));
        setControlPointCoords(i - 1, originalXaCoords.get(i - 1), originalYaCoords.get(i - 1),
                originalXbCoords.get(i - 1), originalYbCoords.get(i - 1));
    }

    /**
     * Rebuilds from scratch: it clears progress, measures the saved series again and replays the
     * sweep up to the current transformation value.
     */
    @Override
    protected final void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        prepareDataToTransformation();
        computeTotalLength();
        applyTransformation();
    }

    /**
     * Requires at least one saved point. It leaves the render data with that point and no control
     * points, which matches lastTransformedIndex 0.
     */
    protected void prepareDataToTransformation() {
        lastTransformedIndex = 0;
        transformedLength = 0;

        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();
        renderPassData.xaCoords.clear();
        renderPassData.yaCoords.clear();
        renderPassData.xbCoords.clear();
        renderPassData.ybCoords.clear();

        renderPassData.xCoords.add(originalXCoords.get(0));
        renderPassData.yCoords.add(originalYCoords.get(0));
    }

    private void computeTotalLength() {

        totalLength = 0f;

        final int dataSeriesLength = originalXCoords.size();

        for (int i = 1; i < dataSeriesLength; i++) {
            curveInterpolator.start.set(originalXCoords.get(i - 1), originalYCoords.get(i - 1));
            curveInterpolator.end.set(originalXCoords.get(i), originalYCoords.get(i));

            curveInterpolator.a.set(originalXaCoords.get(i - 1), originalYaCoords.get(i - 1));
            curveInterpolator.b.set(originalXbCoords.get(i - 1), originalYbCoords.get(i - 1));

            totalLength += curveInterpolator.calculateApproximatedLength();
        }
    }
}
