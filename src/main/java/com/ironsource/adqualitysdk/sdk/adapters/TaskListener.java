/*
 * Receives the start and stop notifications that AppTaskMonitor posts through
 * HandlerUtils.postToMain.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

public interface TaskListener {
   void onTaskStarted();

   void onTaskStopped();
}
