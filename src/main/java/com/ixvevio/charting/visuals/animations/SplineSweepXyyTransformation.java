/*
 * Sweeps a spline band made of two y series that share one x series, so the y curve and the y1
 * curve grow together from the first point toward the last. Progress is measured only on the (x,
 * y) curve: its total length sets the target, and the same local value cuts both curves where a
 * segment crosses it. saveOriginalData copies all eleven arrays, and prepareDataToTransformation
 * clears the render arrays to the first point. applyTransformation then resumes from
 * lastTransformedIndex and transformedLength, which are reset on animation start and on data
 * change. discardTransformation restores the copies.
 */
package com.ixvevio.charting.visuals.animations;

import android.graphics.PointF;

import com.ixvevio.charting.utility.BezierCurveInterpolator;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;

public class SplineSweepXyyTransformation<T extends SplineXyyRenderPassData> extends BaseRenderPassDataTransformation<T> {

    /**
     * Copies of the first curve. Points are indexed by data point, and control points are indexed
     * by the segment's starting point.
     */
    private final FloatValues originalXCoords = new FloatValues();
    private final FloatValues originalYCoords = new FloatValues();
    private final FloatValues originalXaCoords = new FloatValues();
    private final FloatValues originalYaCoords = new FloatValues();
    private final FloatValues originalXbCoords = new FloatValues();
    private final FloatValues originalYbCoords = new FloatValues();

    /**
     * Copies for the y1 curve. It has no x series of its own for points, but it keeps its own
     * control points, both x and y, for each segment.
     */
    private final FloatValues originalY1Coords = new FloatValues();
    private final FloatValues originalXa1Coords = new FloatValues();
    private final FloatValues originalYa1Coords = new FloatValues();
    private final FloatValues originalXb1Coords = new FloatValues();
    private final FloatValues originalYb1Coords = new FloatValues();

    private final BezierCurveInterpolator curveInterpolator = new BezierCurveInterpolator();
    private final PointF leftCurveStart = new PointF();
    private final PointF leftCurveEnd = new PointF();
    private final PointF rightCurveStart = new PointF();
    private final PointF rightCurveEnd = new PointF();

    /**
     * Total length of the (x, y) curve only; the y1 curve's length never affects how fast the
     * sweep advances.
     */
    private float totalLength;

    /**
     * Last point whose whole incoming segment is in the render data, and the summed length of
     * those segments; both persist between frames.
     */
    private int lastTransformedIndex;
    private float transformedLength;

    public SplineSweepXyyTransformation(Class<T> renderPassClass) {
        super(renderPassClass);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);

        if (!renderPassData.isValid()) {
            return;
        }

        // Length is read from the saved copies, which stay intact while the render arrays are
        // cleared and rebuilt.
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

        TransformationHelpers.copyData(renderPassData.y1Coords, originalY1Coords);
        TransformationHelpers.copyData(renderPassData.xa1Coords, originalXa1Coords);
        TransformationHelpers.copyData(renderPassData.ya1Coords, originalYa1Coords);
        TransformationHelpers.copyData(renderPassData.xb1Coords, originalXb1Coords);
        TransformationHelpers.copyData(renderPassData.yb1Coords, originalYb1Coords);
    }

    @Override
    protected void discardTransformation() {
        TransformationHelpers.copyData(originalXCoords, renderPassData.xCoords);
        TransformationHelpers.copyData(originalYCoords, renderPassData.yCoords);
        TransformationHelpers.copyData(originalXaCoords, renderPassData.xaCoords);
        TransformationHelpers.copyData(originalYaCoords, renderPassData.yaCoords);
        TransformationHelpers.copyData(originalXbCoords, renderPassData.xbCoords);
        TransformationHelpers.copyData(originalYbCoords, renderPassData.ybCoords);

        TransformationHelpers.copyData(originalY1Coords, renderPassData.y1Coords);
        TransformationHelpers.copyData(originalXa1Coords, renderPassData.xa1Coords);
        TransformationHelpers.copyData(originalYa1Coords, renderPassData.ya1Coords);
        TransformationHelpers.copyData(originalXb1Coords, renderPassData.xb1Coords);
        TransformationHelpers.copyData(originalYb1Coords, renderPassData.yb1Coords);
    }

    /**
     * Rebuilds from scratch: it resets progress, measures the saved (x, y) curve again and replays
     * both curves up to the current value.
     */
    @Override
    protected void onInternalRenderPassDataChanged() {
        if (!renderPassData.isValid()) {
            return;
        }

        prepareDataToTransformation();
        computeTotalLength();
        applyTransformation();
    }

    /**
     * Clears the render data before the first frame, so the band starts as a single point.
     */
    @Override
    public final void onAnimationStart(float progress) {
        super.onAnimationStart(progress);

        if (!renderPassData.isValid()) {
            return;
        }

        prepareDataToTransformation();
    }

    /**
     * Requires at least one saved point. All eleven render arrays are cleared and seeded with the
     * first x, y and y1, while the control arrays stay empty until the first segment is written at
     * index 0.
     */
    protected void prepareDataToTransformation() {
        lastTransformedIndex = 0;
        transformedLength = 0;

        renderPassData.xCoords.clear();
        renderPassData.yCoords.clear();
        renderPassData.y1Coords.clear();
        renderPassData.xaCoords.clear();
        renderPassData.yaCoords.clear();
        renderPassData.xbCoords.clear();
        renderPassData.ybCoords.clear();
        renderPassData.xa1Coords.clear();
        renderPassData.ya1Coords.clear();
        renderPassData.xb1Coords.clear();
        renderPassData.yb1Coords.clear();

        renderPassData.xCoords.add(originalXCoords.get(0));
        renderPassData.yCoords.add(originalYCoords.get(0));
        renderPassData.y1Coords.add(originalY1Coords.get(0));
    }

    private void computeTotalLength() {
        totalLength = 0f;

        final int dataSeriesLength = originalXCoords.size();

        // The segment from point i-1 to point i uses control entry i-1, so n points give n-1
        // segments and a single point yields length 0.
        for (int i = 1; i < dataSeriesLength; i++) {
            curveInterpolator.start.set(originalXCoords.get(i - 1), originalYCoords.get(i - 1));
            curveInterpolator.end.set(originalXCoords.get(i), originalYCoords.get(i));

            curveInterpolator.a.set(originalXaCoords.get(i - 1), originalYaCoords.get(i - 1));
            curveInterpolator.b.set(originalXbCoords.get(i - 1), originalYbCoords.get(i - 1));

            totalLength += curveInterpolator.calculateApproximatedLength();
        }
    }

    @Override
    protected final void applyTransformation() {
        if (!renderPassData.isValid()) {
            return;
        }

        // Example: with totalLength 200 and a transformation value of 0.25, the sweep shows 50
        // units of the (x, y) curve.
        final float targetLength = totalLength * getCurrentTransformationValue();
        final int dataSeriesLength = originalXCoords.size();

        // Resumes after segments already appended on earlier frames; at index 0 the first segment
        // examined joins points 0 and 1.
        for (int i = lastTransformedIndex + 1; i < dataSeriesLength; i++) {
            curveInterpolator.start.set(originalXCoords.get(i - 1), originalYCoords.get(i - 1));
            curveInterpolator.end.set(originalXCoords.get(i), originalYCoords.get(i));

            curveInterpolator.a.set(originalXaCoords.get(i - 1), originalYaCoords.get(i - 1));
            curveInterpolator.b.set(originalXbCoords.get(i - 1), originalYbCoords.get(i - 1));

            final float curveLength = curveInterpolator.calculateApproximatedLength();

            // Example: with 40 units shown, a 20-unit segment and a target of 50, the local value
            // is (50-40)/20 = 0.5. The cut segment is not added to transformedLength, so it is
            // measured again next frame.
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
     * Splits the segment of each curve at the same progress value, so the y and y1 ends stop at
     * the same place along x.
     */
    protected void addAdditionalValueToTransformedData(int index, float progress) {
        curveInterpolator.start.set(originalXCoords.get(index - 1), originalYCoords.get(index - 1));
        curveInterpolator.end.set(originalXCoords.get(index), originalYCoords.get(index));
        curveInterpolator.a.set(originalXaCoords.get(index - 1), originalYaCoords.get(index - 1));
        curveInterpolator.b.set(originalXbCoords.get(index - 1), originalYbCoords.get(index - 1));

        curveInterpolator.divideCurveAt(progress, leftCurveStart, leftCurveEnd, rightCurveStart, rightCurveEnd);

        // The shared output points are copied into locals because the second divideCurveAt call
        // overwrites them.
        final float leftStartX = leftCurveStart.x;
        final float leftStartY = leftCurveStart.y;

        final float rightEndX = rightCurveEnd.x;
        final float rightEndY = rightCurveEnd.y;

        final float leftCenterX = leftCurveEnd.x;
        final float leftCenterY = leftCurveEnd.y;

        final float rightCenterX = rightCurveStart.x;
        final float rightCenterY = rightCurveStart.y;

        // Now do y1

        curveInterpolator.start.y = originalY1Coords.get(index - 1);
        // Only start.y and end.y are replaced, so start.x and end.x stay from the first curve and
        // both curves use the same x. The control points are swapped for the y1 ones.
        curveInterpolator.end.y = originalY1Coords.get(index);
        curveInterpolator.a.set(originalXa1Coords.get(index - 1), originalYa1Coords.get(index - 1));
        curveInterpolator.b.set(originalXb1Coords.get(index - 1), originalYb1Coords.get(index - 1));

        curveInterpolator.divideCurveAt(progress, leftCurveStart, leftCurveEnd, rightCurveStart, rightCurveEnd);

        // Only the y parts of the y1 endpoints are kept, since point x values come from the first
        // split. The y1 control points keep both x and y.
        final float leftStartY1 = leftCurveStart.y;
        final float rightEndY1 = rightCurveEnd.y;
        final float leftCenterX1 = leftCurveEnd.x;
        final float leftCenterY1 = leftCurveEnd.y;
        final float rightCenterX1 = rightCurveStart.x;
        final float rightCenterY1 = rightCurveStart.y;

        // Apply values
        setYyPointCoords(index - 1, leftStartX, leftStartY, leftStartY1);
        // The left start and right end become the points at index - 1 and index, possibly
        // overwriting a partial point from an earlier frame.
        setYyPointCoords(index, rightEndX, rightEndY, rightEndY1);

        setYyControlPointCoords(index - 1,
                leftCenterX, leftCenterY, rightCenterX, rightCenterY,
                leftCenterX1, leftCenterY1, rightCenterX1, rightCenterY1);
    }

    /**
     * Appends all three values when index equals the current size, otherwise overwrites them, so
     * x, y and y1 stay the same length.
     */
    private void setYyPointCoords(int index, float x, float y, float y1) {
        if (renderPassData.xCoords.size() == index) {
            renderPassData.xCoords.add(x);
            renderPassData.yCoords.add(y);
            renderPassData.y1Coords.add(y1);
        } else {
            renderPassData.xCoords.set(index, x);
            renderPassData.yCoords.set(index, y);
            renderPassData.y1Coords.set(index, y1);
        }
    }

    /**
     * Uses the same append-or-overwrite rule, keyed on xaCoords' size. All eight control arrays
     * are always written together, so they stay equal in length.
     */
    private void setYyControlPointCoords(int index, float xa, float ya, float xb, float yb, float xa1, float ya1, float xb1, float yb1) {
        if (renderPassData.xaCoords.size() == index) {
            renderPassData.xaCoords.add(xa);
            renderPassData.yaCoords.add(ya);
            renderPassData.xbCoords.add(xb);
            renderPassData.ybCoords.add(yb);

            renderPassData.xa1Coords.add(xa1);
            renderPassData.ya1Coords.add(ya1);
            renderPassData.xb1Coords.add(xb1);
            renderPassData.yb1Coords.add(yb1);
        } else {
            renderPassData.xaCoords.set(index, xa);
            renderPassData.yaCoords.set(index, ya);
            renderPassData.xbCoords.set(index, xb);
            renderPassData.ybCoords.set(index, yb);

            renderPassData.xa1Coords.set(index, xa1);
            renderPassData.ya1Coords.set(index, ya1);
            renderPassData.xb1Coords.set(index, xb1);
            renderPassData.yb1Coords.set(index, yb1);
        }
    }

    /**
     * Writes the original end point of both curves and the segment's original control points
     * unchanged.
     */
    protected void addValueToTransformedData(int i) {
        setYyPointCoords(i, originalXCoords.get(i), originalYCoords.get(i), originalY1Coords.get(i));

        setYyControlPointCoords(i - 1,
                originalXaCoords.get(i - 1), originalYaCoords.get(i - 1),
                originalXbCoords.get(i - 1), originalYbCoords.get(i - 1),
                originalXa1Coords.get(i - 1), originalYa1Coords.get(i - 1),
                originalXb1Coords.get(i - 1), originalYb1Coords.get(i - 1));
    }
}
