/*
 * Root of the render pass data types: holds the X coordinates, a per-instance read lock and the
 * calculator that maps Y values to pixels. Validity rests on X alone, so every subclass counts as
 * holding points whenever xCoords is non-empty, whatever its other arrays hold.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.numerics.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReentrantReadWriteLockWrapper;
import com.ixvevio.core.model.FloatValues;

public class XSeriesRenderPassData implements ISeriesRenderPassData {
    public final FloatValues xCoords = new FloatValues();

    private final IReadWriteLock lock = new ReentrantReadWriteLockWrapper();
    /**
     * Null until set; the tests install a linear mapping here through Charts.newData.
     */
    private ICoordinateCalculator yCoordinateCalculator;

    @Override
    public IReadWriteLock getLock() {
        return lock;
    }

    @Override
    public boolean isValid() {
        return xCoords.size() > 0;
    }

    public ICoordinateCalculator getYCoordinateCalculator() {
        return yCoordinateCalculator;
    }

    public void setYCoordinateCalculator(ICoordinateCalculator yCoordinateCalculator) {
        this.yCoordinateCalculator = yCoordinateCalculator;
    }
}
