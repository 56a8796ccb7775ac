/*
 * Runs the attach, transform and detach cycle shared by transformations of one render pass data
 * type. attachTo swaps the placeholder for the chart's instance and snapshots it through
 * saveOriginalData; transform calls applyTransformation each frame while attached;
 * onRenderPassDataChanged snapshots again after a refill; detach restores through
 * discardTransformation and returns to a fresh empty instance. Subclasses supply the four abstract
 * steps and read and write renderPassData directly.
 */
package com.ixvevio.charting.visuals.renderableSeries.transformation;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.core.IServiceContainer;

/**
 * Changes a series' render pass data in place. Until attachTo, and again after detach, the data is
 * an empty instance of the given class, so nothing is drawn from it.
 */
public abstract class RenderPassDataTransformationBase<T extends ISeriesRenderPassData> {
    /**
     * Kept so the container can be asked for this type and an empty instance can be made again on
     * detach.
     */
    private final Class<T> renderPassDataClass;
    private boolean isAttached;

    /**
     * Holds a placeholder made by the constructor until attachTo replaces it.
     */
    protected T renderPassData;

    protected RenderPassDataTransformationBase(Class<T> renderPassDataClass) {
        this.renderPassDataClass = renderPassDataClass;
        // Because this runs in the constructor, a data class that cannot be instantiated fails at
        // construction, not at attach.
        this.renderPassData = createEmptyRenderPassData();
    }

    /**
     * Takes the chart's render pass data and saves its original coordinates.
     */
    public void attachTo(IServiceContainer services) {
        // The lookup uses the class given to the constructor, so the container has to answer for
        // exactly that type.
        renderPassData = services.getService(renderPassDataClass);
        // Set before saveOriginalData, so a subclass checking isAttached while saving already sees
        // true.
        isAttached = true;
        saveOriginalData();
    }

    /**
     * Gives the chart's data its original coordinates back and lets it go.
     */
    public void detach() {
        // Runs while renderPassData still points at the chart's data, so the originals go back
        // into the chart's arrays; swapping first would restore into the placeholder.
        discardTransformation();
        renderPassData = createEmptyRenderPassData();
        isAttached = false;
    }

    public final boolean isAttached() {
        return isAttached;
    }

    /**
     * Applies the current frame; the chart calls it once per frame.
     */
    public void transform() {
        // While detached, a frame changes nothing.
        if (isAttached) applyTransformation();
    }

    /**
     * The chart calls this after it refilled the render pass data.
     */
    public void onRenderPassDataChanged() {
        // Subclasses may override the condition; by default only an attached transformation takes
        // a new snapshot.
        if (!shouldUpdateOnRenderPassDataChanged()) return;

        // Snapshot first so onInternalRenderPassDataChanged works from the freshly refilled
        // originals.
        saveOriginalData();
        onInternalRenderPassDataChanged();
    }

    protected boolean shouldUpdateOnRenderPassDataChanged() {
        return isAttached;
    }

    protected abstract void saveOriginalData();

    protected abstract void applyTransformation();

    protected abstract void discardTransformation();

    protected abstract void onInternalRenderPassDataChanged();

    private T createEmptyRenderPassData() {
        try {
            // Any reflective failure, such as an abstract class, a missing or inaccessible
            // constructor, or a constructor that throws, becomes an IllegalArgumentException
            // carrying the cause.
            return renderPassDataClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(renderPassDataClass + " has no public no-arg constructor", e);
        }
    }
}
