/*
 * Static helpers for FloatValues: copyData replaces one series with another, and the other helpers
 * write straight into the backing array.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.core.model.FloatValues;

import java.util.Arrays;

public class TransformationHelpers {

    public static void copyData(FloatValues src, FloatValues dst) {
        // dst ends with src's size and values; only the first size elements of src's backing array
        // are read.
        dst.clear();
        dst.add(src.getItemsArray(), 0, src.size());
    }

    public static void offsetRelativeToZeroLine(FloatValues data, float zeroLinePx) {
        final float[] dataArray = data.getItemsArray();
        for (int idx = 0, size = data.size(); idx < size; idx++) {
            final float val = dataArray[idx];
            // Adding zero-line minus value leaves each element on the zero line: 250 with a zero
            // line at 80 becomes 250 - 170 = 80.
            dataArray[idx] += zeroLinePx - val;
        }
    }

    public static void offsetData(FloatValues data, float value) {
        final float[] dataArray = data.getItemsArray();
        for (int idx = 0, size = data.size(); idx < size; idx++) {
            dataArray[idx] += value;
        }
    }

    public static void fill(FloatValues data, float val) {
        Arrays.fill(data.getItemsArray(), 0, data.size(), val);
    }

    public static void offsetDataBy(FloatValues data, FloatValues offsetData, float val) {
        final float[] dataArray = data.getItemsArray();
        // The loop runs over offsetData's size, so data's backing array must be at least that
        // long; an offset of 10 at val 0.5 adds 5.
        for (int idx = 0, size = offsetData.size(); idx < size; idx++) {
            final float offset = offsetData.get(idx) * val;
            dataArray[idx] += offset;
        }
    }
}
