/*
 * Generic contract for a queue that accepts items and can be flushed.
 */
package com.ironsource.analyticssdk.queue;

public interface IISAnalyticsQueueActions <T>{
    void add(T obj);
    void flush();
}
