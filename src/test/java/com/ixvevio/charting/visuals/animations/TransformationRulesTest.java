/*
 * Checks the life-cycle rules every transformation has to keep, over each pairing of
 * transformation and data type in ALL. Each rule runs the same scenario on every case: data filled
 * by Charts.fill, a transformation attached and driven through startAt, then an event such as a
 * refill, an emptying, a late start or a detach, and snapshots of all coordinate arrays compared
 * field by field. Two more tests pin down single behaviours: how the progress delta is consumed,
 * and where a spline sweep cuts its curve.
 */
package com.ixvevio.charting.visuals.animations;

import static com.ixvevio.charting.visuals.animations.Charts.fill;
import static com.ixvevio.charting.visuals.animations.Charts.items;
import static com.ixvevio.charting.visuals.animations.Charts.newData;
import static com.ixvevio.charting.visuals.animations.Charts.services;
import static com.ixvevio.charting.visuals.animations.Charts.set;
import static com.ixvevio.charting.visuals.animations.Charts.snapshot;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.SplineXyyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyzRenderPassData;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The rules every transformation rests on, checked over every transformation and data type.
 */
public class TransformationRulesTest {
    /**
     * Tolerance for rounding built up over several frames of interpolation.
     */
    private static final float EPS = 1e-3f;

    /**
     * Pairs a data type with a factory for the transformation under test, both tied to the same T.
     */
    private static final class Case<T extends XSeriesRenderPassData> {
        final Class<T> type;
        final Function<Class<T>, BaseRenderPassDataTransformation<T>> create;

        Case(Class<T> type, Function<Class<T>, BaseRenderPassDataTransformation<T>> create) {
            this.type = type;
            this.create = create;
        }
    }

    /**
     * Infers T from the class literal, so each entry in ALL is type-checked against its factory.
     */
    private static <T extends XSeriesRenderPassData> Case<T> of(Class<T> type, Function<Class<T>, BaseRenderPassDataTransformation<T>> create) {
        return new Case<>(type, create);
    }

    /**
     * Zero-line value 0, a Y offset of 50 pixels, an X offset of 40 pixels and a wave width of 0.5
     * match AnimationKindsTest; sweeps take no parameter.
     */
    private static final List<Case<?>> ALL = List.of(
            of(XyRenderPassData.class, t -> new ScaleXyTransformation<>(t, 0)),
            of(XyyRenderPassData.class, t -> new ScaleXyyTransformation<>(t, 0)),
            of(XyzRenderPassData.class, t -> new ScaleXyzTransformation<>(t, 0)),
            of(StackedSeriesRenderPassData.class, t -> new ScaleStackedXyTransformation<>(t, 0)),
            of(HlRenderPassData.class, t -> new ScaleHlTransformation<>(t, 0)),
            of(OhlcRenderPassData.class, t -> new ScaleOhlcTransformation<>(t, 0)),
            of(SplineXyRenderPassData.class, t -> new SplineScaleXyTransformation<>(t, 0)),
            of(SplineXyyRenderPassData.class, t -> new SplineScaleXyyTransformation<>(t, 0)),
            of(XyRenderPassData.class, t -> new TranslateXyTransformation<>(t, 50f)),
            of(XyyRenderPassData.class, t -> new TranslateXyyTransformation<>(t, 50f)),
            of(StackedSeriesRenderPassData.class, t -> new TranslateStackedXyTransformation<>(t, 50f)),
            of(HlRenderPassData.class, t -> new TranslateHlTransformation<>(t, 50f)),
            of(OhlcRenderPassData.class, t -> new TranslateOhlcTransformation<>(t, 50f)),
            of(SplineXyRenderPassData.class, t -> new SplineXyTranslateYTransformation<>(t, 50f)),
            of(SplineXyyRenderPassData.class, t -> new SplineXyyTranslateYTransformation<>(t, 50f)),
            of(XyRenderPassData.class, t -> new TranslateXTransformation<>(t, 40f)),
            of(SplineXyRenderPassData.class, t -> new SplineXyTranslateXTransformation<>(t, 40f)),
            of(SplineXyyRenderPassData.class, t -> new SplineXyyTranslateXTransformation<>(t, 40f)),
            of(XyRenderPassData.class, t -> new WaveXyTransformation<>(t, 0, 0.5f)),
            of(StackedSeriesRenderPassData.class, t -> new WaveStackedXyTransformation<>(t, 0, 0.5f)),
            of(HlRenderPassData.class, t -> new WaveHlTransformation<>(t, 0, 0.5f)),
            of(OhlcRenderPassData.class, t -> new WaveOhlcTransformation<>(t, 0, 0.5f)),
            of(SplineXyRenderPassData.class, t -> new SplineWaveXyTransformation<>(t, 0, 0.5f)),
            of(SplineXyyRenderPassData.class, t -> new SplineWaveXyyTransformation<>(t, 0, 0.5f)),
            of(XyRenderPassData.class, SweepXyTransformation::new),
            of(XyyRenderPassData.class, SweepXyyTransformation::new),
            of(SplineXyRenderPassData.class, SplineSweepXyTransformation::new),
            of(SplineXyyRenderPassData.class, SplineSweepXyyTransformation::new));

    /**
     * Builds a new transformation, attaches it, starts it at start and applies each frame in
     * order, leaving it part-way through the animation.
     */
    private static <T extends XSeriesRenderPassData> BaseRenderPassDataTransformation<T> startAt(
            Case<T> c, T data, float start, float... frames) {
        // A new instance per call, so a reference run never shares state with the run under test.
        final BaseRenderPassDataTransformation<T> transformation = c.create.apply(c.type);
        transformation.attachTo(services(data));
        transformation.onAnimationStart(start);
        for (float progress : frames) {
            transformation.setCurrentProgress(progress);
            transformation.transform();
        }
        return transformation;
    }

    /**
     * Compares the field names first, so a missing or extra array fails before any values are
     * compared.
     */
    private static void assertSame(String what, Map<String, float[]> expected, Map<String, float[]> actual) {
        assertEquals(what, expected.keySet(), actual.keySet());
        for (String field : expected.keySet()) {
            // The message names the transformation and the field, pointing straight at the failing
            // case.
            assertArrayEquals(what + " " + field, expected.get(field), actual.get(field), EPS);
        }
    }

    @Test
    public void sameDataArrivingMidAnimationLeavesTheFrameAsItWas() throws Exception {
        for (Case<?> c : ALL) {
            freshDataMidAnimation(c);
        }
    }

    /**
     * Refills the data with identical values part-way through and expects the visible frame not to
     * change, then checks the next frame against an uninterrupted run.
     */
    private static <T extends XSeriesRenderPassData> void freshDataMidAnimation(Case<T> c) throws Exception {
        final T data = newData(c.type);
        // Six points, so the spline control arrays hold five entries.
        fill(data, 6);
        final BaseRenderPassDataTransformation<T> transformation = startAt(c, data, 0f, 0.1f, 0.25f, 0.4f);
        // The frame on screen just before the refill.
        final Map<String, float[]> frame = snapshot(data);

        // Writes the original values again over the animated frame, as the chart does when it
        // rebuilds its data.
        fill(data, 6);
        // To pass, the transformation has to take these as its new originals and reapply its
        // current progress.
        transformation.onRenderPassDataChanged();
        final String name = transformation.getClass().getSimpleName();
        assertSame(name, frame, snapshot(data));

        // The next frame carries on from there as if nothing had arrived.
        transformation.setCurrentProgress(0.7f);
        transformation.transform();
        // The reference runs the same frames on data that was never refilled; equal snapshots mean
        // the refill left no trace.
        final T reference = newData(c.type);
        fill(reference, 6);
        startAt(c, reference, 0f, 0.1f, 0.25f, 0.4f, 0.7f);
        assertSame(name + " next frame", snapshot(reference), snapshot(data));
    }

    @Test
    public void dataEmptiedMidAnimationStaysEmpty() throws Exception {
        for (Case<?> c : ALL) {
            emptiedMidAnimation(c);
        }
    }

    /**
     * Empties the data part-way through and expects a further frame to leave every array empty.
     */
    private static <T extends XSeriesRenderPassData> void emptiedMidAnimation(Case<T> c) throws Exception {
        final T data = newData(c.type);
        fill(data, 6);
        final BaseRenderPassDataTransformation<T> transformation = startAt(c, data, 0f, 0.1f, 0.4f);

        // fill(data, 0) empties every array, spline controls included, since max(0 - 1, 0) = 0.
        fill(data, 0);
        transformation.onRenderPassDataChanged();
        transformation.setCurrentProgress(0.7f);
        transformation.transform();
        // A new data object has every array empty, so its snapshot is the expected all-empty
        // state.
        assertSame(transformation.getClass().getSimpleName(), snapshot(newData(c.type)), snapshot(data));
    }

    @Test
    public void aStartPartWayStillEndsOnTheValues() throws Exception {
        for (Case<?> c : ALL) {
            startPartWay(c);
        }
    }

    /**
     * Starting at 0.4 and then jumping straight to 1 has to land exactly on the original
     * coordinates.
     */
    private static <T extends XSeriesRenderPassData> void startPartWay(Case<T> c) throws Exception {
        final T data = newData(c.type);
        fill(data, 6);
        final Map<String, float[]> original = snapshot(data);
        // The only frame after the start is at progress 1.
        final BaseRenderPassDataTransformation<T> transformation = startAt(c, data, 0.4f, 1f);
        assertSame(transformation.getClass().getSimpleName(), original, snapshot(data));
    }

    @Test
    public void detachPutsTheOriginalCoordinatesBack() throws Exception {
        for (Case<?> c : ALL) {
            detachMidAnimation(c);
        }
    }

    /**
     * Detaching part-way has to hand the original coordinates back and clear the attached flag.
     */
    private static <T extends XSeriesRenderPassData> void detachMidAnimation(Case<T> c) throws Exception {
        final T data = newData(c.type);
        fill(data, 6);
        final Map<String, float[]> original = snapshot(data);
        final BaseRenderPassDataTransformation<T> transformation = startAt(c, data, 0f, 0.3f);

        // detach runs discardTransformation while the transformation still holds the data, which
        // writes the originals back.
        transformation.detach();

        assertSame(transformation.getClass().getSimpleName(), original, snapshot(data));
        assertFalse(transformation.isAttached());
    }

    @Test
    public void aDetachedTransformationOnlyRecordsProgress() throws Exception {
        // Every call the chart can make is run on a transformation that was never attached and on
        // one that has been detached; neither may change data, yet both keep recording progress.
        final XyRenderPassData data = newData(XyRenderPassData.class);
        fill(data, 4);
        final Map<String, float[]> original = snapshot(data);
        // never is never attached; detached is attached and then detached, which restores the data
        // and lets it go.
        final ScaleXyTransformation<XyRenderPassData> never = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        final ScaleXyTransformation<XyRenderPassData> detached = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        detached.attachTo(services(data));
        detached.detach();

        for (ScaleXyTransformation<XyRenderPassData> transformation : List.of(never, detached)) {
            transformation.onAnimationStart(0.2f);
            transformation.setCurrentProgress(0.6f);
            transformation.transform();
            transformation.onRenderPassDataChanged();
            transformation.onAnimationEnd();

            // Exact comparison: the value read back is the progress set, 0.6.
            assertEquals(0.6f, transformation.getCurrentTransformationValue(), 0f);
        }
        // The data detached once held stays as filled, because after detach the transformation
        // works on its own empty instance.
        assertSame("detached", original, snapshot(data));
    }

    @Test
    public void theDeltaIsConsumed() throws Exception {
        final XyRenderPassData data = newData(XyRenderPassData.class);
        set(data.xCoords, 0, 10);
        set(data.yCoords, 120, 260);
        final ScaleXyTransformation<XyRenderPassData> scale = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        // Progress is set with no data attached; the delta is the change since the last read.
        scale.setCurrentProgress(0.3f);
        // First read: 0.3 - 0 = 0.3.
        assertEquals(0.3f, scale.getCurrentDelta(), 1e-6f);
        // Reading consumes the delta, so the second read is exactly 0.
        assertEquals(0f, scale.getCurrentDelta(), 0f);
        scale.setCurrentProgress(0.5f);
        // 0.5 - 0.3 = 0.2.
        assertEquals(0.2f, scale.getCurrentDelta(), 1e-6f);

        // Once attached, a frame with no new progress moves nothing.
        scale.onAnimationEnd();
        scale.attachTo(services(data));
        // The start puts both Y values on the zero line at 200.
        scale.onAnimationStart(0f);
        scale.setCurrentProgress(0.5f);
        // The first transform applies the 0.5 step; the repeat finds a delta of 0.
        scale.transform();
        scale.transform();
        // Midway from 200 to 120 and 260: 160 and 230, the same as after one half-way frame.
        assertArrayEquals(new float[]{160, 230}, items(data.yCoords), 1e-4f);
    }

    @Test
    public void aSplineSweepsSplitPointLiesOnTheCurve() throws Exception {
        // One segment from (0,0) to (100,0) whose controls (0,100) and (100,100) bow it upward, to
        // y = 75 at its middle.
        final SplineXyRenderPassData data = newData(SplineXyRenderPassData.class);
        final float[] x = {0, 100}, y = {0, 0}, xa = {0}, ya = {100}, xb = {100}, yb = {100};
        set(data.xCoords, x);
        set(data.yCoords, y);
        set(data.xaCoords, xa);
        set(data.yaCoords, ya);
        set(data.xbCoords, xb);
        set(data.ybCoords, yb);
        final SplineSweepXyTransformation<SplineXyRenderPassData> sweep = new SplineSweepXyTransformation<>(SplineXyRenderPassData.class);
        sweep.attachTo(services(data));
        sweep.onAnimationStart(0f);
        // Progress 0.3 stops the sweep part-way along the single segment.
        sweep.setCurrentProgress(0.3f);
        sweep.transform();

        // The start point plus the split point.
        assertEquals(2, data.xCoords.size());
        final float splitX = data.xCoords.get(1), splitY = data.yCoords.get(1);
        // Control points a and b stand at 0 and 100, so the curve reaches x = 50 only in its middle.
        assertTrue(splitX > 1f && splitX < 50f);
        // Samples the curve densely and keeps the closest distance to the split point; the start
        // term of the Bernstein form is left out because the start is (0,0).
        float nearest = Float.MAX_VALUE;
        // 10001 samples, with t in steps of 0.0001.
        for (int i = 0; i <= 10000; i++) {
            final float t = i / 10000f, u = 1 - t;
            final float cx = 3 * u * u * t * xa[0] + 3 * u * t * t * xb[0] + t * t * t * x[1];
            final float cy = 3 * u * u * t * ya[0] + 3 * u * t * t * yb[0] + t * t * t * y[1];
            nearest = Math.min(nearest, (float) Math.hypot(cx - splitX, cy - splitY));
        }
        // Within 0.05 pixels, so the split point lies on the curve rather than on its chord, which
        // runs along y = 0.
        assertEquals(0f, nearest, 0.05f);
        // The partial segment's control points bend it the same way: both lie above its chord.
        assertTrue(data.yaCoords.get(0) > 0 && data.ybCoords.get(0) > 0);
    }
}
