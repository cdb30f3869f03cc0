/*
 * Posted work item that later invokes the AudioListener's handler with that listener's
 * environment, its context and an argument list prepared in advance.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.List;

final class AudioListenerTask extends Listener {

    private AudioListener outer;

    private List args;

    AudioListenerTask(AudioListener listener, List list) {
        super();
        this.outer = listener;
        args = list;
    }

    @Override
    public final void run() {
        outer.handler.invoke(outer.environment, outer.context, args);
    }
}
