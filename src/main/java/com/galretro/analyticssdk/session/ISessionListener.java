package com.galretro.analyticssdk.session;

/**
 * The same id may be passed to several start/end pairs when the app returns within the session
 * interval.
 */
public interface ISessionListener
{
    /**
     * @param sessionId - current session ID
     */
    public void onSessionEnded(String sessionId);

    /**
     * @param sessionId - current session ID
     */
    public void onSessionStarted(String sessionId);
}
