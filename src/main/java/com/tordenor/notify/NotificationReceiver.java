/*
 * Passes each received broadcast intent to a new NotificationHandler; any Exception is caught and
 * printed rather than rethrown from onReceive.
 */
package com.tordenor.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent startIntent) {
        try {
            new NotificationHandler().handle(context, startIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
