package com.ixvevio.core;

/**
 * The chart's services, such as the render pass data of a series, looked up by their type.
 */
public interface IServiceContainer {
    <T> T getService(Class<T> serviceType);
}
