/*
 * Callback for the end of a send: it reports whether the batch went through and hands back the
 * events to store again.
 */
package com.ironsource.analyticssdkeventsmodule;

import java.util.ArrayList;

public interface IEventsSenderResultListener {

    /**
     * @param failedRequestList the events of a failed send, to keep for a later try
     * @param success           whether the server took the batch
     */
    void onEventsSenderResult(ArrayList<EventData> failedRequestList, boolean success);
}
