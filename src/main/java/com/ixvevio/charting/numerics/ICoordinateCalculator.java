/*
 * A single-method interface, so a lambda can serve as the calculator, as the tests do.
 */
package com.ixvevio.charting.numerics;

/**
 * Turns a data value into a pixel coordinate along one axis; the chart's axis hands it in.
 */
public interface ICoordinateCalculator {
    float getCoordinate(double value);
}
