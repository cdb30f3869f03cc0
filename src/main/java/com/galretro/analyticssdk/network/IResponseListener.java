/*
 * Callback for ISARequestRunnable: success on a 2xx status, otherwise failure with that status
 * code.
 */
package com.galretro.analyticssdk.network;

public interface IResponseListener {

    void onResponseSuccess();

    void onResponseFailed(int responseCode);
}
