/*
 * Plays the chart's part in the tests: builds render pass data with a linear Y calculator, serves
 * it from a container, and fills, reads and snapshots its coordinate arrays. fill and snapshot
 * find the arrays by reflection as the public FloatValues fields of the runtime class, sorted by
 * name, so a coordinate array added to any data type is picked up without touching the tests.
 */
package com.ixvevio.charting.visuals.animations;

import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.FloatValues;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Does the chart's part in the tests: hands a render pass data in and fills its coordinates.
 */
final class Charts {
    /** Value 0 is at pixel 200, and a value unit is 2 pixels up. */
    static final float ZERO_LINE_PX = 200f;

    private Charts() {
    }

    static IServiceContainer services(Object renderPassData) {
        return new IServiceContainer() {
            @Override
            public <T> T getService(Class<T> serviceType) {
                // Answers every lookup with the same object; cast throws ClassCastException when
                // it is not of the asked type.
                return serviceType.cast(renderPassData);
            }
        };
    }

    static <T extends XSeriesRenderPassData> T newData(Class<T> type) throws Exception {
        final T data = type.getDeclaredConstructor().newInstance();
        // Value v maps to 200 - 2v: value 40 is pixel 120 and value -30 is pixel 260.
        data.setYCoordinateCalculator(value -> ZERO_LINE_PX - 2f * (float) value);
        return data;
    }

    static void set(FloatValues values, float... items) {
        // Clearing first makes this replace the contents rather than append.
        values.clear();
        values.add(items, 0, items.length);
    }

    static float[] items(FloatValues values) {
        // Copies only the first size() items, so spare slots of the backing array never reach an
        // assertion.
        return Arrays.copyOf(values.getItemsArray(), values.size());
    }

    /**
     * Refills every coordinate array as the chart does: X grows with the index, the other arrays
     * lie on both sides of the zero line, and a spline's control arrays are one shorter (empty
     * with no points).
     */
    static void fill(XSeriesRenderPassData data, int points) throws IllegalAccessException {
        int fieldIndex = 0;
        for (Field field : coordinateFields(data)) {
            // Matches xaCoords, ybCoords, xa1Coords and the like: the spline control arrays.
            final boolean control = field.getName().matches("[xy][ab]1?Coords");
            final float[] items = new float[control ? Math.max(points - 1, 0) : points];
            for (int i = 0; i < items.length; i++) {
                // X runs 0, 10, 20 … with control X midway at 5, 15 …; the other arrays take one
                // of 120, 157, 194, 231, 268, chosen by index and field, e.g. field 0 at i = 1
                // gives (7 + 0) % 5 = 2, so 194.
                items[i] = field.getName().startsWith("x")
                        ? 10f * i + (control ? 5f : 0f)
                        : 120f + 37f * ((i * 7 + fieldIndex * 3) % 5);
            }
            set((FloatValues) field.get(data), items);
            // Counts fields in name order, so each array gets a different pattern.
            fieldIndex++;
        }
    }

    static Map<String, float[]> snapshot(XSeriesRenderPassData data) throws IllegalAccessException {
        // A TreeMap keeps the keys sorted, so snapshots list their fields in a fixed order.
        final Map<String, float[]> result = new TreeMap<>();
        for (Field field : coordinateFields(data)) {
            result.put(field.getName(), items((FloatValues) field.get(data)));
        }
        return result;
    }

    private static Field[] coordinateFields(XSeriesRenderPassData data) {
        // getFields returns public fields, inherited ones included; sorting by name fixes an order
        // the reflection API does not promise.
        return Arrays.stream(data.getClass().getFields())
                .filter(field -> field.getType() == FloatValues.class)
                .sorted((a, b) -> a.getName().compareTo(b.getName()))
                .toArray(Field[]::new);
    }
}
