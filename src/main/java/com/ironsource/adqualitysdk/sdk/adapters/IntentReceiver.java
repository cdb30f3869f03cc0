/*
 * A broadcast receiver that hands every received intent to ActivityTracker.handleIntent and does
 * not use the context.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IntentReceiver extends BroadcastReceiver {
    IntentReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ActivityTracker.handleIntent(intent);
    }
}
