/*
 * Checks each kind of animation on small XY data whose pixels are easy to trace by hand. Each test
 * builds data through the Charts helpers, attaches a transformation through a container holding
 * only that data, then calls onAnimationStart, per-frame setCurrentProgress with transform, and
 * sometimes onAnimationEnd, asserting the coordinates after each step. The expected arrays follow
 * from the mapping in Charts, where value 0 sits at pixel 200 and one value unit is 2 pixels.
 */
package com.ixvevio.charting.visuals.animations;

import static com.ixvevio.charting.visuals.animations.Charts.ZERO_LINE_PX;
import static com.ixvevio.charting.visuals.animations.Charts.items;
import static com.ixvevio.charting.visuals.animations.Charts.newData;
import static com.ixvevio.charting.visuals.animations.Charts.services;
import static com.ixvevio.charting.visuals.animations.Charts.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;

import org.junit.Test;

/**
 * One animation of each kind, driven as the chart drives it.
 */
public class AnimationKindsTest {
    /**
     * Tolerance for float rounding in the interpolation.
     */
    private static final float EPS = 1e-4f;

    /**
     * Mirrors one animator frame: the progress is set first, then transform applies it.
     */
    private static void frame(BaseRenderPassDataTransformation<?> transformation, float progress) {
        transformation.setCurrentProgress(progress);
        transformation.transform();
    }

    /**
     * newData also installs the Y calculator, which the scale and wave kinds use to place the zero
     * line.
     */
    private static XyRenderPassData xy(float[] x, float[] y) throws Exception {
        final XyRenderPassData data = newData(XyRenderPassData.class);
        set(data.xCoords, x);
        set(data.yCoords, y);
        return data;
    }

    @Test
    public void scaleGrowsFromTheZeroLine() throws Exception {
        // Y pixels 120 and 260 are values 40 and -30, one on each side of the zero line.
        final XyRenderPassData data = xy(new float[]{0, 10}, new float[]{120, 260});
        // The second argument is the value 0, which the calculator puts at pixel 200.
        final ScaleXyTransformation<XyRenderPassData> scale = new ScaleXyTransformation<>(XyRenderPassData.class, 0);
        scale.attachTo(services(data));

        // At progress 0 every Y sits on the zero line.
        scale.onAnimationStart(0f);
        assertArrayEquals(new float[]{ZERO_LINE_PX, ZERO_LINE_PX}, items(data.yCoords), EPS);
        // Half way, each Y is midway between 200 and its target: (200 + 120) / 2 = 160 and (200 +
        // 260) / 2 = 230.
        frame(scale, 0.5f);
        assertArrayEquals(new float[]{160, 230}, items(data.yCoords), EPS);
        frame(scale, 1f);
        // The end leaves the original pixels in place.
        scale.onAnimationEnd();
        assertArrayEquals(new float[]{120, 260}, items(data.yCoords), EPS);
    }

    @Test
    public void translateSlidesAlongY() throws Exception {
        final XyRenderPassData data = xy(new float[]{0, 10}, new float[]{120, 260});
        // 50 is a pixel offset: the start shifts Y by -50, so 120 becomes 70 and 260 becomes 210.
        final TranslateXyTransformation<XyRenderPassData> translate = new TranslateXyTransformation<>(XyRenderPassData.class, 50f);
        translate.attachTo(services(data));

        translate.onAnimationStart(0f);
        assertArrayEquals(new float[]{70, 210}, items(data.yCoords), EPS);
        // At 0.5 half the offset is left: 120 - 25 = 95 and 260 - 25 = 235.
        frame(translate, 0.5f);
        assertArrayEquals(new float[]{95, 235}, items(data.yCoords), EPS);
        frame(translate, 1f);
        assertArrayEquals(new float[]{120, 260}, items(data.yCoords), EPS);
        // A Y translation leaves X untouched.
        assertArrayEquals(new float[]{0, 10}, items(data.xCoords), EPS);
    }

    @Test
    public void translateSlidesAlongX() throws Exception {
        final XyRenderPassData data = xy(new float[]{0, 10}, new float[]{120, 260});
        // The start adds 40 to X: 0 becomes 40 and 10 becomes 50.
        final TranslateXTransformation<XyRenderPassData> translate = new TranslateXTransformation<>(XyRenderPassData.class, 40f);
        translate.attachTo(services(data));

        translate.onAnimationStart(0f);
        assertArrayEquals(new float[]{40, 50}, items(data.xCoords), EPS);
        // At 0.25 three quarters of the offset remain: 0 + 40 * 0.75 = 30.
        frame(translate, 0.25f);
        assertArrayEquals(new float[]{30, 40}, items(data.xCoords), EPS);
        frame(translate, 1f);
        assertArrayEquals(new float[]{0, 10}, items(data.xCoords), EPS);
        // An X translation leaves Y untouched.
        assertArrayEquals(new float[]{120, 260}, items(data.yCoords), EPS);
    }

    @Test
    public void waveGrowsPointsInIndexOrder() throws Exception {
        // With a wave width of 0.5 and 4 points, point i starts at 0.125 * i.
        final XyRenderPassData data = xy(new float[]{0, 10, 20, 30}, new float[]{100, 100, 100, 100});
        // Zero-line value 0 and a wave width of 0.5; Y 100 is value 50, so each point grows from
        // 200 down to 100.
        final WaveXyTransformation<XyRenderPassData> wave = new WaveXyTransformation<>(XyRenderPassData.class, 0, 0.5f);
        wave.attachTo(services(data));

        wave.onAnimationStart(0f);
        // Two frames are fed so the progress reaches 0.25 in steps, as an animator would.
        frame(wave, 0.125f);
        frame(wave, 0.25f);
        // Point 0 (start 0) is half through its 0.5 span: 150; point 1 (start 0.125) is a quarter
        // through: 200 - 100 * 0.25 = 175; points 2 and 3 start at 0.25 and 0.375, so they are
        // still on the zero line.
        assertArrayEquals(new float[]{150, 175, 200, 200}, items(data.yCoords), EPS);
        // By 1 even the last point, which runs from 0.375 to 0.875, has reached its value.
        frame(wave, 1f);
        assertArrayEquals(new float[]{100, 100, 100, 100}, items(data.yCoords), EPS);
    }

    @Test
    public void sweepRevealsTheLineAlongItsLength() throws Exception {
        // Three points 10 pixels apart on one flat line: a total length of 20.
        final XyRenderPassData data = xy(new float[]{0, 10, 20}, new float[]{100, 100, 100});
        final SweepXyTransformation<XyRenderPassData> sweep = new SweepXyTransformation<>(XyRenderPassData.class);
        sweep.attachTo(services(data));

        sweep.onAnimationStart(0f);
        // At 0 only the first point is kept.
        assertArrayEquals(new float[]{0}, items(data.xCoords), EPS);
        frame(sweep, 0.25f);
        // A quarter of the length, 5 pixels, ends inside the first segment, so a cut point is
        // added at x = 5.
        assertArrayEquals(new float[]{0, 5}, items(data.xCoords), EPS);
        frame(sweep, 0.75f);
        // Three quarters, 15 pixels, passes the middle point and cuts the second segment at 15.
        assertArrayEquals(new float[]{0, 10, 15}, items(data.xCoords), EPS);
        // The Y array is cut to the same length as X.
        assertEquals(3, data.yCoords.size());
        frame(sweep, 1f);
        assertArrayEquals(new float[]{0, 10, 20}, items(data.xCoords), EPS);
        // At 1 the full data is back and counts as valid.
        assertTrue(data.isValid());
    }
}
