/*
 * Keeps floats in an array that grows by doubling plus a separate count, so clear runs in constant
 * time and reuses the memory. get and set index the backing array directly, and getItemsArray
 * hands that same array out for bulk reads.
 */
package com.ixvevio.core.model;

import java.util.Arrays;

/**
 * A growable list of floats whose backing array is handed out for fast bulk access.
 */
public class FloatValues {
    private float[] items = new float[16];
    private int size;

    public int size() {
        return size;
    }

    public float get(int index) {
        return items[index];
    }

    public void set(int index, float value) {
        items[index] = value;
    }

    public void add(float value) {
        // Grows before writing, so the write at index size is always in bounds.
        ensureCapacity(size + 1);
        items[size++] = value;
    }

    /**
     * Appends count items of the given array, starting at start.
     */
    public void add(float[] values, int start, int count) {
        // Example: size 10 with capacity 16, adding 20 items grows to max(30, 32) = 32.
        ensureCapacity(size + count);
        System.arraycopy(values, start, items, size, count);
        size += count;
    }

    public void clear() {
        // Old values stay in the array; only the count resets.
        size = 0;
    }

    /**
     * The backing array: its first size() items are the values, any further items are spare.
     */
    public float[] getItemsArray() {
        // A later add that grows the list replaces this array, so a reference held across adds can
        // point at the old one.
        return items;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > items.length) {
            // Doubling keeps single appends cheap on average; taking the requested capacity when
            // it is larger covers a bulk add of more than double.
            items = Arrays.copyOf(items, Math.max(capacity, items.length * 2));
        }
    }
}
