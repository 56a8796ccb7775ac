/*
 * Pairs a series' coordinate data with a read lock and a check for whether it holds points to
 * draw.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.utility.IReadWriteLock;

/**
 * The pixel coordinates of one series for one render pass.
 */
public interface ISeriesRenderPassData {
    IReadWriteLock getLock();

    /**
     * True once the data holds points.
     */
    boolean isValid();
}
