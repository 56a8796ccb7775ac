/*
 * Lets an animator drive a transformation: start it, feed each frame's progress, then end it.
 */
package com.ixvevio.charting.visuals.animations;

/**
 * What the chart's animator calls: the start, the progress of each frame (0..1) and the end.
 */
public interface IRenderPassDataTransformation {
    void setCurrentProgress(float progress);

    void onAnimationStart(float progress);

    void onAnimationEnd();
}
