/*
 * Holds the four points of one cubic Bezier segment in public mutable fields and computes two
 * things from them: an approximate arc length and the first part of the curve split at a parameter
 * t. Callers set start, a, b and end before calling either method, and can reuse one instance for
 * many segments by setting them again. Both methods only read those fields; divideCurveAt writes
 * its results into points the caller passes in.
 */
package com.ixvevio.charting.utility;

import android.graphics.PointF;

import com.ixvevio.drawing.utility.PointUtil;

/**
 * A cubic Bezier curve from start to end with the control points a and b.
 */
public class BezierCurveInterpolator {
    /**
     * More steps give a closer length at more cost, since each step adds one sampled point and one
     * distance.
     */
    private static final int LENGTH_STEPS = 16;

    public final PointF start = new PointF();
    public final PointF end = new PointF();
    public final PointF a = new PointF();
    public final PointF b = new PointF();

    /**
     * The length of a polyline through LENGTH_STEPS + 1 points of the curve.
     */
    public float calculateApproximatedLength() {
        float length = 0f;
        float prevX = start.x;
        float prevY = start.y;
        for (int i = 1; i <= LENGTH_STEPS; i++) {
            // t runs 1/16, 2/16 … 16/16, so the last sample is exactly end and the polyline closes
            // on the curve's end point.
            final float t = (float) i / LENGTH_STEPS;
            final float x = pointAt(t, start.x, a.x, b.x, end.x);
            final float y = pointAt(t, start.y, a.y, b.y, end.y);
            length += PointUtil.distance(prevX, prevY, x, y);
            prevX = x;
            prevY = y;
        }
        return length;
    }

    /**
     * Writes the part of the curve from 0 to t (de Casteljau): its start, its two control points
     * and its end, the point at t.
     */
    public void divideCurveAt(float t, PointF curveStart, PointF controlA, PointF controlB, PointF curveEnd) {
        // Example at t = 0.5 with start (0,0), a (0,100), b (100,100), end (100,0): controlA =
        // (0,50), ab = (50,100), bEnd = (100,50), right = (75,75), controlB = (25,75), curveEnd =
        // (50,75), which is the curve's point at t = 0.5.
        final float abX = lerp(a.x, b.x, t);
        final float abY = lerp(a.y, b.y, t);
        controlA.set(lerp(start.x, a.x, t), lerp(start.y, a.y, t));
        final float bEndX = lerp(b.x, end.x, t);
        final float bEndY = lerp(b.y, end.y, t);
        final float rightX = lerp(abX, bEndX, t);
        final float rightY = lerp(abY, bEndY, t);
        // Each step reads the point written just before it, so the order of these set calls must
        // stay and the output points should be distinct objects.
        controlB.set(lerp(controlA.x, abX, t), lerp(controlA.y, abY, t));
        curveEnd.set(lerp(controlB.x, rightX, t), lerp(controlB.y, rightY, t));
        curveStart.set(start.x, start.y);
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    /**
     * Bernstein form of the cubic: t = 0 gives p0 and t = 1 gives p3.
     */
    private static float pointAt(float t, float p0, float p1, float p2, float p3) {
        final float u = 1f - t;
        return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
    }
}
