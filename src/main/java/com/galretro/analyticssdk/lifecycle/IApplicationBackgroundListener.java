/*
 * Callbacks fired by ISABackgroundManager when the app moves between foreground and background.
 */
package com.galretro.analyticssdk.lifecycle;

public interface IApplicationBackgroundListener {

    void appMovedToBackground();
    void appMovedToForeground();
}
